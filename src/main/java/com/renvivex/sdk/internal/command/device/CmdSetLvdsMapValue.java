/*
 * Holds one int value that starts at 0. The public no-argument constructor therefore yields 0
 * until setValue or the one-argument constructor supplies another.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetLvdsMapValue implements SDKParsable {

    private int value = 0;

    public CmdSetLvdsMapValue() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public CmdSetLvdsMapValue(int value) {
        this.value = value;
    }
}
