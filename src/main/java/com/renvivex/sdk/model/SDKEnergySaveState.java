package com.renvivex.sdk.model;

/**
 * Energy saving state. Only the constants this code uses are listed.
 */
public enum SDKEnergySaveState {
}
