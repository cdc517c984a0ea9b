/*
 * Bundles a VideoView with its TikTokController so that a control component can both drive
 * playback and manage the controller's progress ticks and fade-out timer through one object.
 * Playback calls go straight to the player, while progress and fade-out calls go to the
 * controller. TikTokController.setMediaPlayer builds this wrapper and hands it to every component.
 */
package com.ys.resemble.exo.dkPlayer.controller;

import com.ys.resemble.exo.dkPlayer.player.VideoView;
import com.ys.resemble.player.controller.TikTokController;

/**
 * The player and the controller joined, as handed to each control component.
 */
public class ControlWrapper {
    private final VideoView player;
    private final TikTokController controller;

    public ControlWrapper(VideoView player, TikTokController controller) {
        this.player = player;
        this.controller = controller;
    }

    /**
     * Decides by player.isPlaying(), which is false while preparing, so a tap during preparation
     * calls start(), and start() does nothing in that state.
     */
    public void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    public void startProgress() {
        controller.startProgress();
    }

    public void stopProgress() {
        controller.stopProgress();
    }

    public void startFadeOut() {
        controller.startFadeOut();
    }

    public void stopFadeOut() {
        controller.stopFadeOut();
    }
}
