/*
 * Holds the package name of the app to uninstall, supplied to the constructor and exposed by a
 * getter and setter.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdUninstallAPK implements SDKParsable {
    private String packageName;

    private CmdUninstallAPK(){}

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public CmdUninstallAPK(String packageName) {
        this();
        this.packageName = packageName;
    }
}
