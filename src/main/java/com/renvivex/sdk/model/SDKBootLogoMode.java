package com.renvivex.sdk.model;

/**
 * Boot logo mode. Only the constants this code uses are listed.
 */
public enum SDKBootLogoMode {
}
