/*
 * Carries a single enable flag for a UART setting, fixed at construction and adjustable later
 * through setEnable.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetUart implements SDKParsable {
    private boolean enable;

    private CmdSetUart(){}

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public CmdSetUart(boolean enable) {
        this();
        this.enable = enable;
    }
}
