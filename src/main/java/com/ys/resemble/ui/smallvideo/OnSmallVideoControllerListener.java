package com.ys.resemble.ui.smallvideo;

/**
 * Listener of ShortTikTokView's controls.
 */
public interface OnSmallVideoControllerListener {
}
