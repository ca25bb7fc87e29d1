/*
 * Pairs an InputSource with an integer mode in public fields, returned by the accessors
 * HdmiEdidSource and HdmiEdidMode. Any int is accepted as mode, since no range check is made.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetHdmiEdidVersion implements SDKParsable {

    public InputSource mSourceItem;

    public int mMode;

    public int HdmiEdidMode() {
        return mMode;
    }

    public InputSource HdmiEdidSource() {
        return mSourceItem;
    }

    private CmdSetHdmiEdidVersion() {
    }

    public CmdSetHdmiEdidVersion(InputSource sourceItem, int mode) {
        this();
        this.mSourceItem = sourceItem;
        this.mMode = mode;
    }
}
