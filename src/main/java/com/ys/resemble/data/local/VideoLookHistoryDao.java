/*
 * Reads and writes the video_look_history table that DbHelper creates. getInstance hands out one
 * shared DAO bound to the current application object, queryItemHistory turns matching rows into
 * VideoLookHistoryEntry objects, and insertHistory writes one back. Both methods get the database
 * from the helper on every call, so the DAO keeps no connection state of its own.
 */
package com.ys.resemble.data.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ys.resemble.entity.table.VideoLookHistoryEntry;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * Watch history, one record per title (id): a new record of a title replaces the old one.
 */
public class VideoLookHistoryDao {
    private static VideoLookHistoryDao instance;
    private final BaseApplication app;
    private final DbHelper helper;

    private VideoLookHistoryDao(BaseApplication app) {
        this.app = app;
        this.helper = new DbHelper(app);
    }

    public static synchronized VideoLookHistoryDao getInstance() {
        // A new DAO, with a new DbHelper, is built whenever BaseApplication.getInstance() returns
        // an object other than the one the current DAO was made with, so an old application
        // reference is not reused.
        if (instance == null || instance.app != BaseApplication.getInstance()) {
            instance = new VideoLookHistoryDao(BaseApplication.getInstance());
        }
        return instance;
    }

    /** The records of the title vodId, newest first. */
    public ArrayList<VideoLookHistoryEntry> queryItemHistory(int vodId) {
        // Stays empty when no row has this id.
        ArrayList<VideoLookHistoryEntry> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // id is the table's primary key, so at most one row matches and the list holds zero or one
        // entry; try-with-resources closes the cursor even if a getter throws.
        try (Cursor c = db.rawQuery("SELECT id, name, cover_url, video_desc, video_type, collection, update_time,"
                + " current, content_position, duration, video_is_selected FROM video_look_history"
                + " WHERE id = ? ORDER BY update_time DESC", new String[]{String.valueOf(vodId)})) {
            while (c.moveToNext()) {
                VideoLookHistoryEntry e = new VideoLookHistoryEntry();
                // Indexes 0 to 10 follow the order of the SELECT list, so adding or moving a
                // column there means shifting every index below.
                e.setId(c.getInt(0));
                e.setName(c.getString(1));
                e.setCoverUrl(c.getString(2));
                e.setVideoDesc(c.getString(3));
                e.setVideoType(c.getInt(4));
                e.setCollection(c.getInt(5));
                e.setUpdateTime(c.getLong(6));
                e.setCurrent(c.getInt(7));
                e.setContentPosition(c.getLong(8));
                e.setDuration(c.getLong(9));
                e.setVideo_is_selected(c.getInt(10));
                list.add(e);
            }
        }
        return list;
    }

    public void insertHistory(VideoLookHistoryEntry entry) {
        ContentValues v = new ContentValues();
        v.put("id", entry.getId());
        v.put("name", entry.getName());
        v.put("cover_url", entry.getCoverUrl());
        v.put("video_desc", entry.getVideoDesc());
        v.put("video_type", entry.getVideoType());
        v.put("collection", entry.getCollection());
        v.put("update_time", entry.getUpdateTime());
        v.put("current", entry.getCurrent());
        v.put("content_position", entry.getContentPosition());
        v.put("duration", entry.getDuration());
        v.put("video_is_selected", entry.getVideo_is_selected());
        // CONFLICT_REPLACE deletes any existing row with the same id before inserting, so saving
        // title 42 twice leaves one row holding the second entry's values.
        helper.getWritableDatabase().insertWithOnConflict("video_look_history", null, v,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
