/*
 * Holds one network info object as the reply payload, stored by the constructor or setter and
 * returned unchanged by getInfo.
 */
package com.renvivex.sdk.internal.response.systeminfo;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKNetworkInfo;

/**
 * @Desc RespGetNetworkInfo
 */

public class RespGetNetworkInfo implements SDKParsable {
    private SDKNetworkInfo info;

    /**
     * Leaves info null until setInfo runs.
     */
    private RespGetNetworkInfo() {
    }

    public SDKNetworkInfo getInfo() {
        return info;
    }

    public void setInfo(SDKNetworkInfo info) {
        this.info = info;
    }

    public RespGetNetworkInfo(SDKNetworkInfo info) {
        this.info = info;
    }
}
