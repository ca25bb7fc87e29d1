package com.renvivex.sdk.model;

/**
 * How the built-in PC is booted. Only the constants this code uses are listed.
 */
public enum SDKPcBootStrategy {
}
