/*
 * Carries an on flag plus two flags, isAllowIntercept and isMute, that both start true. The
 * one-argument constructor keeps both defaults, and the two-argument one can replace only isMute.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetScreenStatusMute implements SDKParsable {

    /**
     * No constructor takes this flag, so it stays true unless setIsAllowIntercept changes it.
     */
    private boolean isAllowIntercept = true;
    private boolean isMute = true;
    private boolean on;

    public boolean isIsAllowIntercept() {
        return isAllowIntercept;
    }

    public boolean isIsMute() {
        return isMute;
    }

    public boolean isOn() {
        return on;
    }

    public void setIsAllowIntercept(boolean isAllowIntercept) {
        this.isAllowIntercept = isAllowIntercept;
    }

    public void setIsMute(boolean isMute) {
        this.isMute = isMute;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    private CmdSetScreenStatusMute() {
    }

    public CmdSetScreenStatusMute(boolean on) {
        this();
        this.on = on;
    }

    public CmdSetScreenStatusMute(boolean on, boolean isMute) {
        this();
        this.on = on;
        this.isMute = isMute;
    }
}
