/*
 * Opens the app's SQLite file and, only when the file does not exist yet, creates both tables in
 * one onCreate pass; VideoLookHistoryDao builds its own helper over this same file.
 */
package com.ys.resemble.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local store: the watch history and the ad show counts.
 */
class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "hyspdy.db";
    private static final int DB_VERSION = 1;

    DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names here must match the SELECT list and ContentValues keys in
        // VideoLookHistoryDao, and id as INTEGER PRIMARY KEY allows one row per title.
        db.execSQL("CREATE TABLE video_look_history (id INTEGER PRIMARY KEY, name TEXT, cover_url TEXT,"
                + " video_desc TEXT, video_type INTEGER, collection INTEGER, update_time INTEGER,"
                + " current INTEGER, content_position INTEGER, duration INTEGER, video_is_selected INTEGER)");
        db.execSQL("CREATE TABLE ad_num_show (num_key INTEGER PRIMARY KEY, num INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
