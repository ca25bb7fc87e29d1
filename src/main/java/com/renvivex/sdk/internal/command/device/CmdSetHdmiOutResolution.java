/*
 * Holds one ResolutionMode in a public field; the private empty constructor is used only through
 * chaining from the public one.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.interfaces.ResolutionMode;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetHdmiOutResolution implements SDKParsable {

    public ResolutionMode resolution;

    private CmdSetHdmiOutResolution() {
    }

    public CmdSetHdmiOutResolution(ResolutionMode resolution) {
        this();
        this.resolution = resolution;
    }
}
