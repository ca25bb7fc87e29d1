package com.renvivex.sdk.model;

/**
 * IR notification state. Only the constants this code uses are listed.
 */
public enum SDKIrNotifyState {
}
