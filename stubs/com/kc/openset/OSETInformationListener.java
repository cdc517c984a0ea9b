// Stand-in for the OSET ad SDK (com.kc.openset), which no registry serves: the listener of its feed ads.
package com.kc.openset;

import android.view.View;

import com.kc.openset.listener.OSETNativeAd;

public interface OSETInformationListener {
    void loadSuccess(OSETNativeAd ad);

    void onClick(View view);

    void onClose(View view);

    void onError(String code, String message);

    void onRenderFail(View view);

    void onRenderSuccess(View view);

    void onShow(View view);

    void onVideoPlayError(View view, String code, String message);
}
