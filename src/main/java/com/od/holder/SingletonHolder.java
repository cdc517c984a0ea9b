/*
 * Process-wide holder that lazily creates a single ClientConfig and returns that same instance to
 * every caller of getInstance().getOrCreate().
 */
package com.od.holder;

import java.util.concurrent.atomic.AtomicReference;

public final class SingletonHolder {

    private static final SingletonHolder INSTANCE = new SingletonHolder();

    private final AtomicReference<ClientConfig> reference = new AtomicReference< >();

    SingletonHolder() {
    }

    /**
     * Returns the singleton instance of this class.
     *
     * @return The singleton instance.
     */
    public static SingletonHolder getInstance() {
        return INSTANCE;
    }

    public ClientConfig getOrCreate() {
        if (reference.get() == null) {
            // compareAndSet stores only the first value. A thread that loses the race still calls
            // create(), but its result is dropped and the final get returns the stored winner.
            reference.compareAndSet(null, ClientConfig.create());
        }

        return reference.get();
    }

}
