package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * HDR type; OFF means no HDR.
 */
public enum ISDKPictureHelper$HdrType implements SDKParsable {
    OFF,
    HDR_10,
    HDR_DOLBY
}
