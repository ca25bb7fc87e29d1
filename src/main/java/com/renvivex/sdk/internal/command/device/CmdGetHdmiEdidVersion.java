/*
 * Holds one InputSource in a public field; the public constructor chains to the private empty one
 * before setting it.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdGetHdmiEdidVersion implements SDKParsable {

    public InputSource mSourceItem;

    private CmdGetHdmiEdidVersion() {
    }

    public CmdGetHdmiEdidVersion(InputSource sourceItem) {
        this();
        this.mSourceItem = sourceItem;
    }
}
