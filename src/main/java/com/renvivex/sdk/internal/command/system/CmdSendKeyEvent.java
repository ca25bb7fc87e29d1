/*
 * Wraps one key code for a key-event command; the int is stored exactly as given to the
 * constructor, with no range checking.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSendKeyEvent implements SDKParsable {
    private int keyCode;

    private CmdSendKeyEvent(){}

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public CmdSendKeyEvent(int keyCode) {
        this();
        this.keyCode = keyCode;
    }
}
