/*
 * Tag text and a selection flag, both settable, so tags can be built locally and then toggled.
 */
package com.ys.resemble.entity;

import java.io.Serializable;

/**
 * A feedback tag: title is its text, check marks the selected one.
 */
public class VodFeedbackEntry implements Serializable {
    private String title;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
