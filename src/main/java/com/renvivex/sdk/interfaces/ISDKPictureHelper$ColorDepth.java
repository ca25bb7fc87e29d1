package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Colour bit depth per channel; UNKNOWN when it cannot be read.
 */
public enum ISDKPictureHelper$ColorDepth implements SDKParsable {
    UNKNOWN,
    BIT_WIDTH_8,
    BIT_WIDTH_10,
    BIT_WIDTH_12,
    BIT_WIDTH_16
}
