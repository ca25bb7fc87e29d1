package com.renvivex.sdk.model;

/**
 * LED state. Only the constants this code uses are listed.
 */
public enum SDKLedStatus {
}
