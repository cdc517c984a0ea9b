/*
 * Instances come only from create, and the class holds no state.
 */
package com.od.holder;

/**
 * The client configuration that SingletonHolder keeps one of.
 */
public final class ClientConfig {

    private ClientConfig() {
    }

    public static ClientConfig create() {
        return new ClientConfig();
    }
}
