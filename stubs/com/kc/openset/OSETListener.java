// Stand-in for the OSET ad SDK (com.kc.openset), which no registry serves: the listener of its splash and insert ads.
package com.kc.openset;

public interface OSETListener {
    void onClick();

    void onClose();

    void onError(String code, String message);

    void onShow();
}
