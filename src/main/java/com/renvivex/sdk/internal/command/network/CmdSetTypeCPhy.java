package com.renvivex.sdk.internal.command.network;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Parsable request holding one on/off flag; it starts false until setEnable is called.
 */
public class CmdSetTypeCPhy implements SDKParsable {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
