/*
 * Carries three strings from a check, with getters only; any of them reads as null if it was never
 * set.
 */
package com.ys.resemble.entity;

import java.io.Serializable;

/**
 * The slide check result the verify page hands to the app.
 */
public class VideoDetailVerifyEntry implements Serializable {
    private String session_id;
    private String sig;
    private String nc_token;

    public String getSession_id() {
        return session_id;
    }

    public String getSig() {
        return sig;
    }

    public String getNc_token() {
        return nc_token;
    }
}
