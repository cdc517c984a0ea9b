/*
 * Keeps one integer per int key in the ad_num_show table. setNum writes a row by key and getNum
 * reads it back. Each public update method fixes its key, so callers only pass the value. The
 * instance and its DbHelper belong to the current BaseApplication.
 */
package com.ys.resemble.data.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * How often each ad was shown, stored under the key its caller reads back with getNum: splash 100,
 * interstitials home 107, rank 153, channel 163, mine 173, search 183, pause 193, short video 203,
 * detail short video 223.
 */
public class AdNumShowDao {
    private static AdNumShowDao instance;
    private final BaseApplication app;
    private final DbHelper helper;

    private AdNumShowDao(BaseApplication app) {
        this.app = app;
        this.helper = new DbHelper(app);
    }

    public static synchronized AdNumShowDao getInstance() {
        // A new instance and helper are built when none exists or when BaseApplication.getInstance
        // returns a different object. synchronized makes the check and the replacement one step.
        if (instance == null || instance.app != BaseApplication.getInstance()) {
            instance = new AdNumShowDao(BaseApplication.getInstance());
        }
        return instance;
    }

    /** The count stored under key, 0 when none is. */
    public int getNum(int key) {
        // The key is bound as a string argument, and try-with-resources closes the cursor even if
        // reading throws.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT num FROM ad_num_show WHERE num_key = ?",
                new String[]{String.valueOf(key)})) {
            // Only the first row is read, and a missing key also gives 0, so a stored 0 and no row
            // look the same.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private void setNum(int key, int num) {
        ContentValues v = new ContentValues();
        v.put("num_key", key);
        v.put("num", num);
        // With CONFLICT_REPLACE, a row that clashes with an existing one on a table constraint
        // replaces it. num is written as an absolute value, not added to the stored one.
        helper.getWritableDatabase().insertWithOnConflict("ad_num_show", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateSplashGoogleNum(int num) {
        setNum(100, num);
    }

    public void updateInterstitialHomeGoogle(int num) {
        setNum(107, num);
    }

    public void updateInterstitialRankGoogle(int num) {
        setNum(153, num);
    }

    public void updateInterstitialChannelGoogle(int num) {
        setNum(163, num);
    }

    public void updateInterstitialMineGoogle(int num) {
        setNum(173, num);
    }

    public void updateInterstitialSearchGoogle(int num) {
        setNum(183, num);
    }

    public void updateInterstitialPauseGoogle(int num) {
        setNum(193, num);
    }

    public void updateInterstitialShortVideoGoogle(int num) {
        setNum(203, num);
    }

    public void updateInterstitialDetailShortVideoGoogle(int num) {
        setNum(223, num);
    }
}
