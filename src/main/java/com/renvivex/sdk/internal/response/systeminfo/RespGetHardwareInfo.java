/*
 * Holds one hardware info object as the reply payload, set by the constructor or setter and
 * returned as stored by getInfo.
 */
package com.renvivex.sdk.internal.response.systeminfo;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKHardwareInfo;

/**
 * @Desc RespGetHardwareInfo
 */

public class RespGetHardwareInfo implements SDKParsable {
    private SDKHardwareInfo info;

    /**
     * Leaves info null until setInfo runs.
     */
    private RespGetHardwareInfo() {
    }

    public SDKHardwareInfo getInfo() {
        return info;
    }

    public void setInfo(SDKHardwareInfo info) {
        this.info = info;
    }

    public RespGetHardwareInfo(SDKHardwareInfo info) {
        this.info = info;
    }
}
