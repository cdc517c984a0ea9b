/*
 * Three click callbacks without arguments; the implementer supplies any video context itself.
 */
package com.ys.resemble.ui.smallvideo;

/**
 * Listener of ShortLookTikTokView's share, collection and comment controls.
 */
public interface OnVideoControllerListener {

    void onShareClick();

    void onCollectionClick();

    void onCommentClick();
}
