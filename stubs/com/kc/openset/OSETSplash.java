// Stand-in for the OSET ad SDK (com.kc.openset), which no registry serves: its splash ad, shown as a plain
// placeholder in the given container. No ad network is contacted.
package com.kc.openset;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class OSETSplash {
    private static final OSETSplash INSTANCE = new OSETSplash();
    private OSETPlaceholder placeholder;

    public static OSETSplash getInstance() {
        return INSTANCE;
    }

    /** onShow once placed, onClick on a tap, onClose when closed or after its time; onError for an empty posId. */
    public void show(Activity activity, ViewGroup container, String posId, OSETListener listener) {
        destroy();
        if (OSETPlaceholder.rejectEmpty(posId, () -> listener.onError("-1", "posId is empty"))) {
            return;
        }
        placeholder = new OSETPlaceholder(activity, "开屏广告", new OSETPlaceholder.Events() {
            @Override
            public void onClick(View view) {
                listener.onClick();
            }

            @Override
            public void onClose(View view) {
                listener.onClose();
            }
        });
        container.addView(placeholder.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        placeholder.show(listener::onShow, true);
    }

    public void destroy() {
        if (placeholder != null) {
            placeholder.destroy();
            placeholder = null;
        }
    }
}
