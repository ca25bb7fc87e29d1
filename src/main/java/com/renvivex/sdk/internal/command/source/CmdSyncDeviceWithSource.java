/*
 * Holds one InputSource in a public field, set through the constructor, as the payload of a
 * sync-with-source command.
 */
package com.renvivex.sdk.internal.command.source;

import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSyncDeviceWithSource implements SDKParsable {
    public InputSource sourceItem;

    private CmdSyncDeviceWithSource(){}

    public CmdSyncDeviceWithSource(InputSource sourceItem) {
        this();
        this.sourceItem = sourceItem;
    }
}
