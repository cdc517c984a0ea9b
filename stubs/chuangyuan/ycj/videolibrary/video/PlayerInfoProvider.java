// Stand-in for the video library's player information (chuangyuan.ycj.videolibrary.video.PlayerInfoProvider),
// written from the app's callers: getPlayerInfo() gives the player's information text (library version, view size,
// resize mode).
package chuangyuan.ycj.videolibrary.video;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class PlayerInfoProvider {
    private final VideoPlayerView playerView;

    public PlayerInfoProvider(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    public String getPlayerInfo() {
        return ExoPlayerLibraryInfo.VERSION_SLASHY + " " + playerView.getWidth() + "x" + playerView.getHeight()
                + " resize=" + playerView.getResizeMode();
    }
}
