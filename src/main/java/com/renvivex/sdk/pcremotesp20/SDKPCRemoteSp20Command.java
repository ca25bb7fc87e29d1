package com.renvivex.sdk.pcremotesp20;

import android.util.Log;

/**
 * PC remote (SP20) commands of the OpenSDK; SDKManager has it reconnect whenever the service
 * (re)connects.
 */
public class SDKPCRemoteSp20Command {
    /**
     * Created on the first getInstance call and kept for the process.
     */
    private static SDKPCRemoteSp20Command instance;

    private SDKPCRemoteSp20Command() {
    }

    public static SDKPCRemoteSp20Command getInstance() {
        if (null == instance) {
            instance = new SDKPCRemoteSp20Command();
        }
        return instance;
    }

    /**
     * Nothing is registered through this class, so there is nothing to register again.
     */
    public void reConnect() {
        // Only logs, so calling it any number of times changes nothing.
        Log.i("SDKPCRemoteSp20Command", "reConnect: ");
    }
}
