/*
 * Wraps one video recorder network info object in a public field, so callers read or replace info
 * directly, with no accessors.
 */
package com.renvivex.sdk.internal.response.recorder;

import com.renvivex.sdk.interfaces.ISDKVideoRecorderHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * @Desc RespGetVideoRecorderNetworkInfo
 */

public class RespGetVideoRecorderNetworkInfo implements SDKParsable {
    public ISDKVideoRecorderHelper.SDKVideoRecorderNetworkInfo info;

    /**
     * Leaves info null; callable only from inside this class or by reflection.
     */
    private RespGetVideoRecorderNetworkInfo() {
    }

    public RespGetVideoRecorderNetworkInfo(ISDKVideoRecorderHelper.SDKVideoRecorderNetworkInfo info) {
        this.info = info;
    }
}
