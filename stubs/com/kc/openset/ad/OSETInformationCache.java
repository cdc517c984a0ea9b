// Stand-in for the OSET ad SDK (com.kc.openset), which no registry serves: its feed (information) ad, whose view
// is a plain placeholder that the caller places. No ad network is contacted.
package com.kc.openset.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETPlaceholder;
import com.kc.openset.listener.OSETNativeAd;

public class OSETInformationCache {
    private static final OSETInformationCache INSTANCE = new OSETInformationCache();
    private int width;
    private int height;
    private String posId;
    private OSETInformationListener listener;

    public static OSETInformationCache getInstance() {
        return INSTANCE;
    }

    public OSETInformationCache setWidth(int width) {
        this.width = width;
        return this;
    }

    public OSETInformationCache setHeight(int height) {
        this.height = height;
        return this;
    }

    public OSETInformationCache setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public OSETInformationCache setOSETVideoListener(OSETInformationListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * loadSuccess with the placeholder view (sized by width and height; 0 means fill / wrap), then onRenderSuccess
     * and onShow; a tap is onClick and its close button onClose. An empty posId gets onError.
     */
    public void loadAd(Activity activity) {
        OSETInformationListener l = listener;
        if (OSETPlaceholder.rejectEmpty(posId, () -> l.onError("-1", "posId is empty"))) {
            return;
        }
        OSETPlaceholder placeholder = new OSETPlaceholder(activity, "信息流广告", new OSETPlaceholder.Events() {
            @Override
            public void onClick(View view) {
                l.onClick(view);
            }

            @Override
            public void onClose(View view) {
                l.onClose(view);
            }
        });
        View view = placeholder.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        placeholder.show(() -> {
            l.loadSuccess(new OSETNativeAd(view));
            l.onRenderSuccess(view);
            l.onShow(view);
        }, false);
    }
}
