/*
 * Receives the same four values as IMcuDataCallback, without RemoteException.
 */
package com.renvivex.sdk.mcu;

public interface McuDataListener
{
    void onGetMcuData(int source, byte type, byte main, byte[] data);
}
