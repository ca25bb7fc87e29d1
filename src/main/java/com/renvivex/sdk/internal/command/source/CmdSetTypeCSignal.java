/*
 * Holds a single int selection for a signal setting; with no constructor declared, selected starts
 * at 0 until setSelected is called.
 */
package com.renvivex.sdk.internal.command.source;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetTypeCSignal implements SDKParsable {
    private int selected;

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
