/*
 * Fans the VideoView's play states, errors and progress out to a set of IControlComponents kept in
 * insertion order. It also runs two timers on this view's message queue: showProgress pushes
 * position and duration to every component and reposts itself while the state is playing or
 * buffering, and fadeOut hides all components after FADE_OUT_TIMEOUT. Components start both timers
 * through the ControlWrapper, and setPlayState cancels them when playback goes idle, fails or
 * completes.
 */
package com.ys.resemble.player.controller;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.ys.resemble.exo.dkPlayer.controller.ControlWrapper;
import com.ys.resemble.exo.dkPlayer.controller.IControlComponent;
import com.ys.resemble.exo.dkPlayer.player.VideoView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Controller set on the video view. It passes play states, errors and, while playing, a progress
 * tick every second to its components. Private components live in the page layout; the others
 * are added on top of the video.
 */
public class TikTokController extends FrameLayout {
    private static final int FADE_OUT_TIMEOUT = 4000;

    /**
     * Maps each component to its private flag. The LinkedHashMap keeps the order of addition,
     * which is the order of notification, and adding the same component again keeps its place.
     */
    private final Map<IControlComponent, Boolean> controlComponents = new LinkedHashMap<>();
    private VideoView player;
    private ControlWrapper controlWrapper;
    private int playState = VideoView.STATE_IDLE;

    private final Runnable showProgress = new Runnable() {
        @Override
        public void run() {
            int position = setProgress();
            // In any other state, such as PAUSED, the ticks stop on their own and startProgress
            // has to be called again. For example, a position of 2350 ms posts the next tick after
            // 650 ms, landing on 3000.
            if (playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERING
                    || playState == VideoView.STATE_BUFFERED) {
                // next tick on the next whole second of the video
                postDelayed(this, 1000 - position % 1000);
            }
        }
    };

    private final Runnable fadeOut = new Runnable() {
        @Override
        public void run() {
            // Every component gets the same 300 ms fade animation and decides for itself how to
            // hide.
            Animation hide = new AlphaAnimation(1f, 0f);
            hide.setDuration(300);
            for (IControlComponent component : controlComponents.keySet()) {
                component.onVisibilityChanged(false, hide);
            }
        }
    };

    public TikTokController(Context context) {
        super(context);
    }

    public void setMediaPlayer(VideoView player) {
        // The wrapper is rebuilt for the new player and attached again to every component already
        // added, so components added earlier also reach it.
        this.player = player;
        controlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : controlComponents.keySet()) {
            component.attach(controlWrapper);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        controlComponents.put(component, isPrivate);
        if (controlWrapper != null) {
            component.attach(controlWrapper);
        }
        // Private components are only attached and notified, and their views stay where the page
        // layout put them. The others go in at index 0, below existing children, and only if they
        // have no parent yet.
        if (!isPrivate && component.getView().getParent() == null) {
            addView(component.getView(), 0);
        }
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        // These states end playback, so the progress ticks and fade-out timer are cancelled before
        // the components hear of the state.
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            stopProgress();
            stopFadeOut();
        }
        for (IControlComponent component : controlComponents.keySet()) {
            component.onPlayStateChanged(playState);
        }
    }

    public void onPlayError(ExoPlaybackException error) {
        for (IControlComponent component : controlComponents.keySet()) {
            component.onExceptionPlayError(error);
        }
    }

    public void startProgress() {
        // Removing first keeps a single tick chain running, and post runs the first tick on the
        // next turn of the message loop.
        removeCallbacks(showProgress);
        post(showProgress);
    }

    public void stopProgress() {
        removeCallbacks(showProgress);
    }

    public void startFadeOut() {
        // Restarts the 4-second countdown, so each call pushes the hide further off.
        removeCallbacks(fadeOut);
        postDelayed(fadeOut, FADE_OUT_TIMEOUT);
    }

    public void stopFadeOut() {
        removeCallbacks(fadeOut);
    }

    private int setProgress() {
        // Positions and durations are cut to int milliseconds. Without a player nothing is sent
        // and 0 is returned, so the next tick, if any, waits a full second.
        if (player == null) {
            return 0;
        }
        int position = (int) player.getCurrentPosition();
        int duration = (int) player.getDuration();
        for (IControlComponent component : controlComponents.keySet()) {
            component.setProgress(duration, position);
        }
        return position;
    }
}
