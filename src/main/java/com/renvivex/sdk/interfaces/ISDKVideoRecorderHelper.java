/*
 * Holds the recorder's network settings as four plain strings in a nested SDKParsable class. Its
 * public no-arg constructor allows reflective creation of an empty instance before the fields are
 * filled.
 */
package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

public interface ISDKVideoRecorderHelper {

    public class SDKVideoRecorderNetworkInfo implements SDKParsable {
        public String ip;
        public String mask;
        public String gateWay;
        public String dns;

        public SDKVideoRecorderNetworkInfo() {
        }

        public SDKVideoRecorderNetworkInfo(final String ip, final String mask, final String
                gateWay, final String dns) {
            this.ip = ip;
            this.mask = mask;
            this.gateWay = gateWay;
            this.dns = dns;
        }
    }
}
