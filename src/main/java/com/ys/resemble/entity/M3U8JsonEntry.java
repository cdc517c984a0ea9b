/*
 * Holds an episode name plus a selection flag. Only check has a setter, so a list can move the
 * selection without touching the names.
 */
package com.ys.resemble.entity;

import java.io.Serializable;

/**
 * One episode of the selector: zname is its name, check marks the selected one.
 */
public class M3U8JsonEntry implements Serializable {
    private String zname;
    private boolean check;

    public String getZname() {
        return zname;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
