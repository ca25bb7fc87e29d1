package com.renvivex.sdk.model;

/**
 * Kind of system upgrade. Only the constants this code uses are listed.
 */
public enum SDKUpgradeType {
}
