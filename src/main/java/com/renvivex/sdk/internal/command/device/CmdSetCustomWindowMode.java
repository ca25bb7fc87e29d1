/*
 * Holds an enable flag plus two integers, total and value, in public fields. toString prints all
 * three: new CmdSetCustomWindowMode(true, 4, 2) gives CmdSetCustomWindowMode{isEnable=true,
 * total=4, value=2}.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetCustomWindowMode implements SDKParsable {

    public boolean isEnable;
    public int total;
    public int value;

    private CmdSetCustomWindowMode() {
    }

    public CmdSetCustomWindowMode(boolean isEnable, int total, int value) {
        this();
        this.isEnable = isEnable;
        this.total = total;
        this.value = value;
    }

    @Override
    public String toString() {
        return "CmdSetCustomWindowMode{" +
                "isEnable=" + isEnable +
                ", total=" + total +
                ", value=" + value +
                '}';
    }
}
