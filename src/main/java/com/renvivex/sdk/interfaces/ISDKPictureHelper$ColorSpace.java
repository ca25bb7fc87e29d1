package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Colour spaces; the REC709 group follows the BT-series entries, and ordinal order matters if
 * values travel as numbers.
 */
public enum ISDKPictureHelper$ColorSpace implements SDKParsable {
    UNKNOWN,
    BT601_YUV_LIMITED,
    BT601_YUV_FULL,
    BT601_RGB_LIMITED,
    BT601_RGB_FULL,
    NTSC1953,
    BT470_SYSTEM_M,
    BT470_SYSTEM_BG,
    BT709_YUV_LIMITED,
    BT709_YUV_FULL,
    BT709_RGB_LIMITED,
    BT709_RGB_FULL,
    BT2020_YUV_LIMITED,
    BT2020_YUV_FULL,
    BT2020_RGB_LIMITED,
    BT2020_RGB_FULL,

    REC709,
    SMPT170M,
    SMPT240M,
    BT878,
    XVYCC,
    JPEG,
    RGB,
    DCI_P3,
    SRGB,
    ADOBE
}
