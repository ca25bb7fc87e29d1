package com.renvivex.sdk.model;

/**
 * State of the built-in PC. Only the constants this code uses are listed.
 */
public enum SDKPCStatus {
}
