/*
 * Callback that receives a signal strength and a network type as ints.
 */
package com.ys.resemble.util;

// 监控移动网络信号强度变化的监听器
public interface MobileSignalListener {
    void signal(int strength, int networkType);
}
