/*
 * Neither callback takes arguments or returns a value, so implementers get no detail about the
 * click.
 */
package com.ys.resemble.widgets.dialog;

/**
 * Two separate callbacks, click1 and click2; implementers must supply both.
 */
public interface PrivacyPolicyClickListener {
    void click1();
    void click2();
}
