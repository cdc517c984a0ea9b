// Stand-in for the OSET ad SDK (com.kc.openset), which no registry serves: its insert (interstitial) ad, shown as a
// plain placeholder dialog. No ad network is contacted.
package com.kc.openset.ad;

import android.app.Activity;
import android.view.View;

import com.kc.openset.OSETListener;
import com.kc.openset.OSETPlaceholder;

public class OSETInsertCache {
    private static final OSETInsertCache INSTANCE = new OSETInsertCache();
    private OSETListener listener;
    private OSETPlaceholder placeholder;

    public static OSETInsertCache getInstance() {
        return INSTANCE;
    }

    public OSETInsertCache setOSETListener(OSETListener listener) {
        this.listener = listener;
        return this;
    }

    protected String label() {
        return "插屏广告";
    }

    /** onShow once the dialog is up, onClick on a tap, onClose when it is closed or its time is up. */
    public void showAd(Activity activity) {
        if (placeholder != null) {
            placeholder.destroy();
        }
        OSETListener l = listener;
        placeholder = new OSETPlaceholder(activity, label(), new OSETPlaceholder.Events() {
            @Override
            public void onClick(View view) {
                l.onClick();
            }

            @Override
            public void onClose(View view) {
                l.onClose();
            }
        });
        placeholder.showAsDialog(activity, l::onShow, true);
    }
}
