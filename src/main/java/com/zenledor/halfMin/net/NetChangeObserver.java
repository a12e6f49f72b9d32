/*
 * Callback pair reporting a network connection, with its NetUtils.NetType, and a disconnection.
 */
package com.zenledor.halfMin.net;

public interface NetChangeObserver {
    public void onNetConnected(NetUtils.NetType type);

    public void onNetDisConnect();
}
