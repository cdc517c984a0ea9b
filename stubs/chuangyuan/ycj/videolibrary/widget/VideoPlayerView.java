// Stand-in for the video library's player view (chuangyuan.ycj.videolibrary.widget.VideoPlayerView), written from
// the app's callers: a FrameLayout that keeps the resize mode of ExoPlayer's AspectRatioFrameLayout
// (0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom).
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoPlayerView extends FrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;

    private int resizeMode = RESIZE_MODE_FIT;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }
}
