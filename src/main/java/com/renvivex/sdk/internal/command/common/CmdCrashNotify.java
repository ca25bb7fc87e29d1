/*
 * Carries a package name as its only field. The public constructor chains to the private empty one
 * and then sets it, and the setter allows later changes.
 */
package com.renvivex.sdk.internal.command.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdCrashNotify implements SDKParsable {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private CmdCrashNotify() {
    }

    public CmdCrashNotify(String packageName) {
        this();
        this.packageName = packageName;
    }
}
