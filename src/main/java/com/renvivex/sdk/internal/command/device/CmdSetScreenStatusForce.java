/*
 * Carries an on flag and an isAllowIntercept flag, both with getters and setters. The intercept
 * flag starts true because its initializer runs in the private constructor that both public
 * constructors chain to.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetScreenStatusForce implements SDKParsable {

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

    private CmdSetScreenStatusForce() {
    }

    public CmdSetScreenStatusForce(boolean on) {
        this();
        this.on = on;
    }

    /**
     * The explicit value replaces the true default after chaining, so passing false here disables
     * intercept.
     */
    public CmdSetScreenStatusForce(boolean on, boolean isAllowIntercept) {
        this();
        this.on = on;
        this.isAllowIntercept = isAllowIntercept;
    }
}
