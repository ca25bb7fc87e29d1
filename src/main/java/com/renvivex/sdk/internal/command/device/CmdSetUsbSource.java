/*
 * Pairs a UsbType with an SDKUSBSource in public fields; the only public constructor sets both
 * together.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKUSBSource;

public class CmdSetUsbSource implements SDKParsable {

    public UsbType usbType;

    public SDKUSBSource usbSource;

    private CmdSetUsbSource() {
    }

    public CmdSetUsbSource(UsbType usbType, SDKUSBSource usbSource) {
        this();
        this.usbType = usbType;
        this.usbSource = usbSource;
    }
}
