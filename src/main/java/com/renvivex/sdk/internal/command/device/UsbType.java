/*
 * Enumerates the eight UsbType constants that CmdGetUsbSource and CmdSetUsbSource carry.
 */
package com.renvivex.sdk.internal.command.device;

public enum UsbType {
    FRONT,
    LEFT,
    RIGHT,
    FUNCTION_1,
    FUNCTION_2,
    WIFI,
    MIC,
    SIDE;
}
