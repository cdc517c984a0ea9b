/*
 * Keeps a play state machine over an abstract playback engine that a subclass supplies. Public
 * calls such as start, pause and suspend call the engine hooks and move currentPlayState, and the
 * engine's callbacks (onPlaybackStateChanged, onError) move it further. Every change goes through
 * setPlayState, which skips repeats and forwards the new state to the attached TikTokController
 * for its components. The render view is created on the first prepare and removed on release, and
 * suspendPosition carries the position across a release so that the next start() can go on from
 * there.
 */
package com.ys.resemble.exo.dkPlayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.od.render.RenderViewFactory;
import com.ys.resemble.player.controller.TikTokController;

/**
 * Player view: holds the render view and the controller, keeps the play state and passes every
 * change to the controller. The engine underneath (ExoVideoView) prepares and plays the media and
 * reports back through onPlaybackStateChanged, onVideoSizeChanged and onError.
 */
public abstract class VideoView extends FrameLayout {
    /**
     * Play states held in currentPlayState and passed to the controller; they are separate from
     * the engine's Player.STATE_* values, which onPlaybackStateChanged maps onto them.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public interface OnPlayExceptionListener {
        void onPlayException(ExoPlaybackException exception);
    }

    protected String url;
    protected boolean looping;
    protected boolean cacheEnabled;
    protected RenderViewFactory.RenderView renderView;
    private RenderViewFactory renderViewFactory;
    private TikTokController videoController;
    private OnPlayExceptionListener onPlayExceptionListener;
    private int currentPlayState = STATE_IDLE;
    /** True from prepare until the media is first ready; buffering reports are not passed on meanwhile. */
    private boolean preparing;
    /** Position kept by suspend() for the next start(). */
    private long suspendPosition;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // engine
    protected abstract void preparePlayer(String url, long position);

    protected abstract void startPlayer();

    protected abstract void pausePlayer();

    protected abstract void stopPlayer(boolean reset);

    protected abstract void releasePlayer();

    protected abstract void setPlayerLooping(boolean looping);

    protected abstract boolean isPlayerPlaying();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract void seekTo(long position);

    /**
     * A new url drops the saved resume position, so the next prepare from idle starts at zero; the
     * url itself takes effect only on the next startPrepare.
     */
    public void setUrl(String url) {
        this.url = url;
        suspendPosition = 0;
    }

    /**
     * The flag is also stored because startPrepare applies it again on every new prepare.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        setPlayerLooping(looping);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        this.renderViewFactory = renderViewFactory;
    }

    /**
     * Only one controller is kept as a child: the old one is removed before the new one is linked
     * to this player and laid over the whole view. Passing null just detaches the current
     * controller.
     */
    public void setVideoController(TikTokController controller) {
        if (videoController != null) {
            removeView(videoController);
        }
        videoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnPlayExceptionListener(OnPlayExceptionListener listener) {
        this.onPlayExceptionListener = listener;
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }

    /**
     * From idle prepares the url and plays it as soon as it is ready; from a prepared state goes on
     * playing.
     */
    public void start() {
        // From idle the engine is prepared and started at suspendPosition, which is zero unless
        // suspend() saved a position. In PREPARING or ERROR nothing happens.
        if (currentPlayState == STATE_IDLE) {
            startPrepare(suspendPosition);
        } else if (isInPlaybackState()) {
            startPlayer();
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        // Pausing during PREPARING is allowed; the PAUSED state then stops onPlaybackStateChanged
        // from announcing PREPARED and PLAYING when the media becomes ready.
        if (currentPlayState == STATE_PREPARING || (isInPlaybackState() && isPlayerPlaying())) {
            pausePlayer();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        // Unlike start(), this skips a completed video and does nothing if the engine is already
        // playing.
        if (isInPlaybackState() && currentPlayState != STATE_PLAYBACK_COMPLETED && !isPlayerPlaying()) {
            startPlayer();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Prepares the url again, from the start or from the current position. */
    public void replay(boolean resetPosition) {
        // Reads the position before stopPlayer(true) resets the engine; the new prepare then goes
        // on from that position.
        long position = resetPosition ? 0 : getCurrentPosition();
        stopPlayer(true);
        startPrepare(position);
    }

    /** Stops playing; the media stays set. */
    public void stopPlayback() {
        stopPlayer(false);
        // Clearing preparing means that a late READY from the engine while IDLE changes nothing,
        // because onPlaybackStateChanged then acts only on BUFFERING.
        preparing = false;
        setPlayState(STATE_IDLE);
    }

    /** Stops playing and clears the media and position. */
    public void resetPlayer() {
        stopPlayer(true);
        preparing = false;
        // Unlike stopPlayback, this also drops the saved position, so the next start() begins at
        // zero.
        suspendPosition = 0;
        setPlayState(STATE_IDLE);
    }

    /** Frees the player while the view is hidden; the next start() goes on from the same position. */
    public void suspend() {
        // Only a player that is prepared or later has a position worth keeping; otherwise the
        // earlier suspendPosition stays.
        if (isInPlaybackState()) {
            suspendPosition = getCurrentPosition();
        }
        release();
    }

    public void release() {
        // The render view is removed so that the next startPrepare builds a new one, and the state
        // returns to IDLE so that start() prepares again.
        releasePlayer();
        if (renderView != null) {
            removeView(renderView);
            renderView = null;
        }
        preparing = false;
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return isInPlaybackState() && isPlayerPlaying();
    }

    protected boolean isInPlaybackState() {
        // Prepared or later: PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED, BUFFERING or BUFFERED.
        return currentPlayState != STATE_ERROR && currentPlayState != STATE_IDLE && currentPlayState != STATE_PREPARING;
    }

    private void startPrepare(long position) {
        // Without a url nothing is prepared and the state stays where it was, so start() from idle
        // silently does nothing.
        if (url == null || url.length() == 0) {
            return;
        }
        // The render view goes in at index 0 so that it sits below the controller added by
        // setVideoController. The injected factory is used if one is set, otherwise
        // RenderViewFactory.create().
        if (renderView == null) {
            RenderViewFactory factory = renderViewFactory != null ? renderViewFactory : RenderViewFactory.create();
            renderView = factory.createRenderView(getContext());
            addView(renderView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        }
        preparing = true;
        // Looping is applied after preparePlayer and the engine is started at once, so the video
        // plays as soon as it is ready without another start().
        preparePlayer(url, position);
        setPlayerLooping(looping);
        startPlayer();
        setPlayState(STATE_PREPARING);
    }

    private void setPlayState(int playState) {
        // Repeated states are dropped, so the controller and its components only hear real
        // changes.
        if (currentPlayState == playState) {
            return;
        }
        currentPlayState = playState;
        if (videoController != null) {
            videoController.setPlayState(playState);
        }
    }

    /** Player.STATE_* from the engine. */
    protected void onPlaybackStateChanged(int state) {
        // The end of a prepare is announced as PREPARED and then PLAYING, unless pause() ran
        // meanwhile. Later READY reports only close a buffering spell.
        if (state == Player.STATE_READY) {
            if (preparing) {
                preparing = false;
                if (currentPlayState != STATE_PAUSED) {
                    setPlayState(STATE_PREPARED);
                    setPlayState(STATE_PLAYING);
                }
            } else if (currentPlayState == STATE_BUFFERING) {
                setPlayState(STATE_BUFFERED);
            }
        } else if (state == Player.STATE_BUFFERING) {
            // Buffering is reported only after the first READY, in a playback state, and when not
            // paused. For example, a stall while PLAYING gives BUFFERING, and the next READY gives
            // BUFFERED.
            if (!preparing && isInPlaybackState() && currentPlayState != STATE_PAUSED) {
                setPlayState(STATE_BUFFERING);
            }
        } else if (state == Player.STATE_ENDED) {
            if (isInPlaybackState()) {
                setPlayState(STATE_PLAYBACK_COMPLETED);
            }
        }
    }

    protected void onVideoSizeChanged(int width, int height) {
        if (renderView != null) {
            renderView.setVideoSize(width, height);
        }
    }

    protected void onError(ExoPlaybackException error) {
        // The state becomes ERROR first, so the controller cancels its progress ticks and fade-out
        // before the components and the listener see the error.
        preparing = false;
        setPlayState(STATE_ERROR);
        if (videoController != null) {
            videoController.onPlayError(error);
        }
        if (onPlayExceptionListener != null) {
            onPlayExceptionListener.onPlayException(error);
        }
    }
}
