// Stand-in for the OSET ad SDK (com.kc.openset), which no registry serves: its cached reward video, shown as a
// plain placeholder dialog. No ad network is contacted.
package com.kc.openset.ad;

import android.app.Activity;

import com.kc.openset.OSETPlaceholder;
import com.kc.openset.OSETVideoListener;

public class OSETRewardVideoCache {
    private static final OSETRewardVideoCache INSTANCE = new OSETRewardVideoCache();
    private OSETVideoListener listener;
    private OSETPlaceholder placeholder;

    public static OSETRewardVideoCache getInstance() {
        return INSTANCE;
    }

    public OSETRewardVideoCache setOSETVideoListener(OSETVideoListener listener) {
        this.listener = listener;
        return this;
    }

    public void showAd(Activity activity) {
        if (placeholder != null) {
            placeholder.destroy();
        }
        placeholder = OSETPlaceholder.showVideo(activity, "激励视频广告", true, listener);
    }
}
