/*
 * Carries an on flag plus an isAllowIntercept flag that defaults to true. The one-argument
 * constructor keeps that default, while the two-argument one overrides it; for example, (true,
 * false) yields on true and intercept false.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetScreenStatus implements SDKParsable {

    private boolean isAllowIntercept = true;
    private boolean on;

    public boolean isIsAllowIntercept() {
        return isAllowIntercept;
    }

    public boolean isOn() {
        return on;
    }

    public void setIsAllowIntercept(boolean isAllowIntercept) {
        this.isAllowIntercept = isAllowIntercept;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    private CmdSetScreenStatus() {
    }

    public CmdSetScreenStatus(boolean on) {
        this();
        this.on = on;
    }

    public CmdSetScreenStatus(boolean on, boolean isAllowIntercept) {
        this();
        this.on = on;
        this.isAllowIntercept = isAllowIntercept;
    }
}
