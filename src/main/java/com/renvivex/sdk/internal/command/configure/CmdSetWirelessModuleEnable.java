/*
 * Wraps a single boolean enable flag. The public constructor chains to the private empty one and
 * then sets it, and the setter allows later changes.
 */
package com.renvivex.sdk.internal.command.configure;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetWirelessModuleEnable implements SDKParsable {

    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    private CmdSetWirelessModuleEnable() {
    }

    public CmdSetWirelessModuleEnable(boolean enable) {
        this();
        this.enable = enable;
    }
}
