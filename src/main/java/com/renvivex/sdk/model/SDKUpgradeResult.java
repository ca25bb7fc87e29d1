package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Result of a system upgrade. This code reads none of its fields.
 */
public class SDKUpgradeResult implements SDKParsable {
}
