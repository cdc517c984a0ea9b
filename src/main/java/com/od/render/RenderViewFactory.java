/*
 * create and createRenderView return a new object on each call. A RenderView remembers the last
 * positive video size set on it, and onMeasure uses that size to shape itself.
 */
package com.od.render;

import android.content.Context;
import android.view.TextureView;

/**
 * Makes the view the video is drawn on: a TextureView that keeps the video's aspect ratio and
 * fits it inside the space it is given.
 */
public class RenderViewFactory {

    public static RenderViewFactory create() {
        return new RenderViewFactory();
    }

    public RenderView createRenderView(Context context) {
        return new RenderView(context);
    }

    public static class RenderView extends TextureView {
        /**
         * Both stay 0 until setVideoSize receives positive sizes; while either is 0, onMeasure
         * keeps the default size unchanged.
         */
        private int videoWidth;
        private int videoHeight;

        public RenderView(Context context) {
            super(context);
        }

        public void setVideoSize(int width, int height) {
            // Non-positive sizes are ignored, and an unchanged size does not request another
            // layout pass.
            if (width > 0 && height > 0 && (width != videoWidth || height != videoHeight)) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // getDefaultSize uses the video size only for an UNSPECIFIED spec; for AT_MOST and
            // EXACTLY it takes the spec's size, which becomes the box.
            int width = getDefaultSize(videoWidth, widthMeasureSpec);
            int height = getDefaultSize(videoHeight, heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0) {
                // the wider side of the box limits the video: 1080x1920 box, 1280x720 video gives 1080x607
                if ((long) videoWidth * height > (long) width * videoHeight) {
                    height = (int) ((long) width * videoHeight / videoWidth);
                } else {
                    // Otherwise the box height limits the video: a 1080x1920 box with a 720x1440
                    // video compares 1382400 with 1555200, takes this branch and gives 960x1920.
                    width = (int) ((long) height * videoWidth / videoHeight);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
