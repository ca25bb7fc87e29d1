/*
 * Carries one package name. The public constructor sets it directly without chaining, and the
 * private empty one leaves it null.
 */
package com.renvivex.sdk.internal.command.configure;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdIsAppEnable implements SDKParsable {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private CmdIsAppEnable() {
    }

    public CmdIsAppEnable(String packageName) {
        this.packageName = packageName;
    }
}
