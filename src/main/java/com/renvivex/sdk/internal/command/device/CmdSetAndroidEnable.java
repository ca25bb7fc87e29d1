/*
 * Carries two independent flags, androidEnable and toolbarEnable, each with its own getter and
 * setter. The public no-argument constructor leaves both false, so a caller using it must set each
 * flag it needs.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetAndroidEnable implements SDKParsable {

    private boolean androidEnable;
    private boolean toolbarEnable;

    public CmdSetAndroidEnable() {
    }

    public boolean isAndroidEnable() {
        return androidEnable;
    }

    public boolean isToolbarEnable() {
        return toolbarEnable;
    }

    public void setAndroidEnable(boolean androidEnable) {
        this.androidEnable = androidEnable;
    }

    public void setToolbarEnable(boolean toolbarEnable) {
        this.toolbarEnable = toolbarEnable;
    }

    public CmdSetAndroidEnable(boolean androidEnable, boolean toolbarEnable) {
        this.androidEnable = androidEnable;
        this.toolbarEnable = toolbarEnable;
    }
}
