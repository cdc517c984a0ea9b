// Stand-in for the video library's player manager (chuangyuan.ycj.videolibrary.video.OooO00o), written from the
// app's callers: OooOoO() gives the player's information text (library version, view size, resize mode).
package chuangyuan.ycj.videolibrary.video;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class OooO00o {
    private final VideoPlayerView playerView;

    public OooO00o(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    public String OooOoO() {
        return ExoPlayerLibraryInfo.VERSION_SLASHY + " " + playerView.getWidth() + "x" + playerView.getHeight()
                + " resize=" + playerView.getResizeMode();
    }
}
