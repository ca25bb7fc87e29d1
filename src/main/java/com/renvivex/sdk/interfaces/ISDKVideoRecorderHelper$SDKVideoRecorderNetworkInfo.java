package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Recorder network settings as strings.
 */
public class ISDKVideoRecorderHelper$SDKVideoRecorderNetworkInfo implements SDKParsable {
    public String ip;
    public String mask;
    public String gateWay;
    public String dns;

    /**
     * The public no-arg constructor allows JSON parsing and createInstance to build it.
     */
    public ISDKVideoRecorderHelper$SDKVideoRecorderNetworkInfo() {
    }

    public ISDKVideoRecorderHelper$SDKVideoRecorderNetworkInfo(final String ip, final String mask, final String
            gateWay, final String dns) {
        this.ip = ip;
        this.mask = mask;
        this.gateWay = gateWay;
        this.dns = dns;
    }
}
