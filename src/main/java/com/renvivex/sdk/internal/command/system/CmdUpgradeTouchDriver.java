/*
 * Holds one int type for a driver upgrade request; the public no-argument constructor leaves it at
 * 0 until setType is called.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdUpgradeTouchDriver implements SDKParsable {
    private int type;

    public CmdUpgradeTouchDriver() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CmdUpgradeTouchDriver(int type) {
        this.type = type;
    }
}
