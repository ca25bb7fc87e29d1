package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Colour range quantisation: full, limited or automatic.
 */
public enum ISDKPictureHelper$EnumPictureColorRange implements SDKParsable {
    COLOR_RANGE_FULL,
    COLOR_RANGE_LIMIT,
    COLOR_RANGE_AUTO
}
