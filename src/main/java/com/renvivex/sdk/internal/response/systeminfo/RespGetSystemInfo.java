/*
 * Holds one system info object as the reply payload, stored by the constructor or setter and
 * returned unchanged by getInfo.
 */
package com.renvivex.sdk.internal.response.systeminfo;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKSystemInfo;

/**
 * @Desc RespGetSystemInfo
 */

public class RespGetSystemInfo implements SDKParsable {
    private SDKSystemInfo info;

    /**
     * Leaves info null until setInfo runs.
     */
    private RespGetSystemInfo() {
    }

    public SDKSystemInfo getInfo() {
        return info;
    }

    public void setInfo(SDKSystemInfo info) {
        this.info = info;
    }

    public RespGetSystemInfo(SDKSystemInfo info) {
        this.info = info;
    }
}
