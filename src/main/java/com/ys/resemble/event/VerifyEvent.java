/*
 * Bundles the check page url, the server's vid and the reporting type into one message.
 */
package com.ys.resemble.event;

/**
 * 验证事件：type 为服务器返回的 vid（1 滑动验证页面，2 验证码），verifyType 为请求合集时的上报类型
 */
public class VerifyEvent {
    public String url;
    public int type;
    public int verifyType;

    public VerifyEvent(String url, int type, int verifyType) {
        this.url = url;
        this.type = type;
        this.verifyType = verifyType;
    }
}
