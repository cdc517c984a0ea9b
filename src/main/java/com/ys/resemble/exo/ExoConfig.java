/*
 * Builds one shared ExoPlayer disk cache on the first init. getCache returns null until then, and
 * ExoVideoView then plays without a cache.
 */
package com.ys.resemble.exo;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * App-wide player setup: the media cache that ExoVideoView reads through when caching is on.
 */
public class ExoConfig {
    /**
     * 512 MiB, which is 536870912 bytes; past that, the least recently used data is evicted.
     */
    private static final long MAX_CACHE_BYTES = 512L * 1024 * 1024;
    private static Cache cache;

    public static synchronized void init(Context context) {
        // SimpleCache allows only one instance per folder, so this null check stops repeated init
        // calls from opening a second one.
        if (cache == null) {
            Context app = context.getApplicationContext();
            cache = new SimpleCache(new File(app.getCacheDir(), "exo"),
                    new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES), new ExoDatabaseProvider(app));
        }
    }

    static synchronized Cache getCache() {
        return cache;
    }
}
