/*
 * Callbacks for signal changes: strong and weak carry a name and a reading, and disConnect carries
 * nothing.
 */
package com.ys.resemble.util;

//监控网络信号强弱变化的监听器
public interface SignalStrengthListener {
    /**
     * name identifies the network and signal gives its strength reading.
     */
    void strong(String name, int signal);

    void weak(String name, int signal);

    void disConnect();
}
