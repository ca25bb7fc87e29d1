package com.renvivex.sdk.sensor;

import android.util.Log;

/**
 * Sensor access of the OpenSDK; SDKManager has it reconnect whenever the service (re)connects.
 */
public class SDKSensorManager {
    /**
     * Created on the first getInstance call and kept for the process.
     */
    private static SDKSensorManager instance;

    private SDKSensorManager() {
    }

    public static SDKSensorManager getInstance() {
        if (null == instance) {
            instance = new SDKSensorManager();
        }
        return instance;
    }

    /**
     * Nothing is registered through this class, so there is nothing to register again.
     */
    public void reConnect() {
        // Only logs, so calling it any number of times changes nothing.
        Log.i("SDKSensorManager", "reConnect: ");
    }
}
