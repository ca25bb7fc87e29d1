/*
 * Pairs a package name with an enable flag; the two-argument constructor sets both, and each also
 * has its own getter and setter.
 */
package com.renvivex.sdk.internal.command.configure;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetAppEnable implements SDKParsable {

    private String packageName;
    /**
     * Left at the Java default of false only when an instance comes from the private empty
     * constructor.
     */
    private boolean enable;

    public String getPackageName() {
        return packageName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private CmdSetAppEnable() {
    }

    public CmdSetAppEnable(String packageName, boolean enable) {
        this.packageName = packageName;
        this.enable = enable;
    }
}
