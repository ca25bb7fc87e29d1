package com.renvivex.sdk.model;

/**
 * Capacitive touch upgrade type. Only the constants this code uses are listed.
 */
public enum SDKCapTouchUpgradeType {
}
