/*
 * Carries a system reset request whose single clearData flag is set by the constructor and can be
 * read with isClearData or changed with setClearData.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdResetSystem implements SDKParsable {
    private boolean clearData;

    private CmdResetSystem(){}

    public boolean isClearData() {
        return clearData;
    }

    public void setClearData(boolean clearData) {
        this.clearData = clearData;
    }

    public CmdResetSystem(boolean clearData) {
        this();
        this.clearData = clearData;
    }
}
