/*
 * Contract for views driven by TikTokController. attach hands over the ControlWrapper, either when
 * the component is added or when a player is set. The controller then calls the state, progress,
 * visibility and error methods on every component, in the order the components were added.
 */
package com.ys.resemble.exo.dkPlayer.controller;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * A view that the controller keeps informed of the player: play states (VideoView.STATE_*),
 * progress ticks and errors.
 */
public interface IControlComponent {

    void attach(@NonNull ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    /** Both in milliseconds. */
    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);

    void onExceptionPlayError(ExoPlaybackException error);
}
