/*
 * Wraps the network settings for a video recorder in a parsable command; the public info field
 * holds the value given to the constructor.
 */
package com.renvivex.sdk.internal.command.recorder;

import com.renvivex.sdk.interfaces.ISDKVideoRecorderHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetVideoRecorderIP implements SDKParsable {
    public ISDKVideoRecorderHelper.SDKVideoRecorderNetworkInfo info;
    private CmdSetVideoRecorderIP(){}

    public CmdSetVideoRecorderIP(ISDKVideoRecorderHelper.SDKVideoRecorderNetworkInfo info) {
        this();
        this.info = info;
    }
}
