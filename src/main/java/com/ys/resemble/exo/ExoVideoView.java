/*
 * Adapts ExoPlayer to the VideoView base class. The base drives playback through the protected
 * prepare, start, pause, stop and release hooks, and a single listener forwards the player's
 * state, error and size changes back to the base. The player is built lazily on the first prepare
 * and kept for later urls until releasePlayer drops it, so every control hook does nothing while
 * no player exists.
 */
package com.ys.resemble.exo;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.ys.resemble.exo.dkPlayer.player.VideoView;

/**
 * The VideoView on ExoPlayer: one SimpleExoPlayer per prepared url, fetched over HTTP (through
 * ExoConfig's cache when caching is on) and drawn on the render view.
 */
public class ExoVideoView extends VideoView {
    private SimpleExoPlayer player;

    /**
     * Kept in a field so that releasePlayer can remove the same listener instance it added.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            ExoVideoView.this.onPlaybackStateChanged(state);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            ExoVideoView.this.onError(error);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            ExoVideoView.this.onVideoSizeChanged(videoSize.width, videoSize.height);
        }
    };

    public ExoVideoView(Context context) {
        super(context);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void preparePlayer(String url, long position) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            // The listener is attached only when the player is created, so it is never added
            // twice.
            player.addListener(playerListener);
        }
        // Set on every prepare, so the player always draws onto the base class's current
        // renderView.
        player.setVideoTextureView(renderView);
        // DefaultDataSourceFactory reads local and content uris itself and hands http(s) requests
        // to the HTTP factory.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getContext(), new DefaultHttpDataSource.Factory());
        Cache cache = ExoConfig.getCache();
        // The cache wraps the upstream factory, so data missing from the cache is fetched over the
        // network and stored. Without init, or with caching off, playback reads upstream directly.
        if (cacheEnabled && cache != null) {
            dataSourceFactory = new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(dataSourceFactory);
        }
        // position is the start position in milliseconds, so 0 plays from the beginning.
        player.setMediaSource(new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url)), position);
        player.prepare();
    }

    @Override
    protected void startPlayer() {
        if (player != null) {
            player.play();
        }
    }

    @Override
    protected void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void stopPlayer(boolean reset) {
        if (player != null) {
            player.stop();
            if (reset) {
                // reset also drops the media item, so playing again needs a new preparePlayer.
                player.clearMediaItems();
            }
        }
    }

    @Override
    protected void releasePlayer() {
        if (player != null) {
            player.removeListener(playerListener);
            player.release();
            // With the field nulled, the next preparePlayer builds a fresh player.
            player = null;
        }
    }

    @Override
    protected void setPlayerLooping(boolean looping) {
        if (player != null) {
            // REPEAT_MODE_ONE restarts the current item at its end instead of reaching the ended
            // state.
            player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    protected boolean isPlayerPlaying() {
        // set to play counts while it buffers too, so that a pause then still stops it
        if (player == null || !player.getPlayWhenReady()) {
            return false;
        }
        int state = player.getPlaybackState();
        // The idle and ended states report false even when play has been requested.
        return state == Player.STATE_READY || state == Player.STATE_BUFFERING;
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // ExoPlayer reports an unknown duration as a negative constant, which the max turns into
        // 0.
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    @Override
    public int getBufferedPercentage() {
        // Ranges from 0 to 100.
        return player == null ? 0 : player.getBufferedPercentage();
    }

    @Override
    public void seekTo(long position) {
        if (player != null) {
            // Without a player the seek is dropped, not kept for the next prepare.
            player.seekTo(position);
        }
    }
}
