/*
 * Detaches a view from the ViewGroup that holds it.
 */
package com.od.player;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for the player view that is moved from page to page.
 */
public class VideoPlayerManager {

    /** Takes the view out of its parent, so that it can be added to another one. */
    public static void removeViewFromParent(View view) {
        // Does nothing for a null view or for one whose parent is not a ViewGroup, such as a view
        // never added.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
