/*
 * Holds one self-check info object as the reply payload, stored by the constructor or setter and
 * returned unchanged by getInfo.
 */
package com.renvivex.sdk.internal.response.systeminfo;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKSelfCheckInfo;

/**
 * @Desc RespGetSelfCheckInfo
 */

public class RespGetSelfCheckInfo implements SDKParsable {
    private SDKSelfCheckInfo info;

    /**
     * Leaves info null; only this class or reflection can call it.
     */
    private RespGetSelfCheckInfo() {
    }

    public SDKSelfCheckInfo getInfo() {
        return info;
    }

    public void setInfo(SDKSelfCheckInfo info) {
        this.info = info;
    }

    public RespGetSelfCheckInfo(SDKSelfCheckInfo info) {
        this.info = info;
    }
}
