// Stand-in for the Moqi ad SDK (com.moqi.sdk), which no registry serves: its reward video loader, of which the app
// only releases an instance it may hold. It loads nothing, so there is nothing to release.
package com.moqi.sdk.manager;

public class MQRewardVideoLoader {
    public void onDestroy() {
    }
}
