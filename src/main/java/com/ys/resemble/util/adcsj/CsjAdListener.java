/*
 * Holds no state, so destroy can be called any number of times with no effect.
 */
package com.ys.resemble.util.adcsj;

/**
 * 穿山甲激励视频广告：本应用不带这个SDK，不加载任何广告，destroy没有要释放的东西
 */
public class CsjAdListener {

    public void destroy() {
    }
}
