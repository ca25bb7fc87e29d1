package com.renvivex.sdk.model;

/**
 * HDMI out format on the MTK9950 chip path. Only the constants this code uses are listed.
 */
public enum SDKHDMIOutFormat9950 {
}
