// Stand-in for the OSET ad SDK (com.kc.openset), which no registry serves: its full-screen video ad, shown as a
// plain placeholder dialog. No ad network is contacted.
package com.kc.openset;

import android.app.Activity;

public class OSETFullVideo {
    private static final OSETFullVideo INSTANCE = new OSETFullVideo();
    private OSETPlaceholder placeholder;

    public static OSETFullVideo getInstance() {
        return INSTANCE;
    }

    /** Loads and shows at once; an empty posId gets onError instead. */
    public void show(Activity activity, String posId, OSETVideoListener listener) {
        destroy();
        if (OSETPlaceholder.rejectEmpty(posId, () -> listener.onError("-1", "posId is empty"))) {
            return;
        }
        placeholder = OSETPlaceholder.showVideo(activity, "全屏视频广告", false, listener);
    }

    public void destroy() {
        if (placeholder != null) {
            placeholder.destroy();
            placeholder = null;
        }
    }
}
