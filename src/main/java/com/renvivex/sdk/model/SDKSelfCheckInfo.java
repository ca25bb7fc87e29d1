package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Self-check info. This code reads none of its fields.
 */
public class SDKSelfCheckInfo implements SDKParsable {
}
