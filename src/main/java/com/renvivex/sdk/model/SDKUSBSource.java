package com.renvivex.sdk.model;

/**
 * Source a USB port is assigned to. Only the constants this code uses are listed.
 */
public enum SDKUSBSource {
}
