package com.renvivex.sdk.model;

/**
 * Boot mode. Only the constants this code uses are listed.
 */
public enum SDKBootMode {
}
