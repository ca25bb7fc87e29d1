/*
 * Holds a single UsbType in a public field, set by the only public constructor.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdGetUsbSource implements SDKParsable {

    public UsbType type;

    private CmdGetUsbSource() {
    }

    public CmdGetUsbSource(UsbType type) {
        this();
        this.type = type;
    }
}
