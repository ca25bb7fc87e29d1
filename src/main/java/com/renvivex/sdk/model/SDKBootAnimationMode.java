package com.renvivex.sdk.model;

/**
 * Boot animation mode. Only the constants this code uses are listed.
 */
public enum SDKBootAnimationMode {
}
