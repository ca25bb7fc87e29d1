/*
 * Holds one NightModeType in a public field; the private no-argument constructor is reached only
 * by chaining from the public one.
 */
package com.renvivex.sdk.internal.command.audio;

import com.renvivex.sdk.interfaces.NightModeType;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetTotalVolumeMode implements SDKParsable {

    public NightModeType mode;

    private CmdSetTotalVolumeMode() {
    }

    public CmdSetTotalVolumeMode(NightModeType mode) {
        this();
        this.mode = mode;
    }
}
