// Stand-in for the OSET ad SDK (com.kc.openset), which no registry serves: a loaded feed ad, here always a
// template ad whose view is the placeholder.
package com.kc.openset.listener;

import android.view.View;

public class OSETNativeAd {
    private final View expressView;

    public OSETNativeAd(View expressView) {
        this.expressView = expressView;
    }

    public boolean isTemplate() {
        return true;
    }

    public View getExpressView() {
        return expressView;
    }
}
