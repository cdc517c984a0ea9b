// Stand-in for the OSET ad SDK (com.kc.openset), which no registry serves: its landscape insert ad (the one
// shown over the player), the same plain placeholder dialog as OSETInsertCache.
package com.kc.openset.ad;

public class OSETInsertHorizontal extends OSETInsertCache {
    private static final OSETInsertHorizontal INSTANCE = new OSETInsertHorizontal();

    public static OSETInsertHorizontal getInstance() {
        return INSTANCE;
    }

    @Override
    protected String label() {
        return "横屏插屏广告";
    }
}
