package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Hardware info of one part (a network interface, the PC). This code reads none of its fields.
 */
public class HardwareInfo implements SDKParsable {
}
