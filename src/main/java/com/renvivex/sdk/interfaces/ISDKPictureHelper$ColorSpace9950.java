package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * HDMI infoframe colour spaces as used with the MTK9950 chip path.
 */
public enum ISDKPictureHelper$ColorSpace9950 implements SDKParsable {
    /**
     * UNKNOW is kept as spelled, since the name itself is what gets serialized.
     */
    HDMI_IF_CLRSPC_UNKNOW,
    HDMI_IF_CLRSPC_YC444_601,                       /// < YCbCr 444
    HDMI_IF_CLRSPC_YC422_601,                       /// < YCbCr 422
    HDMI_IF_CLRSPC_YC420_601,                       /// < YCbCr 420
    HDMI_IF_CLRSPC_YC444_709,
    HDMI_IF_CLRSPC_YC422_709,
    HDMI_IF_CLRSPC_YC420_709,
    HDMI_IF_CLRSPC_XVYC444_601,                     /// < xvYCC 444
    HDMI_IF_CLRSPC_XVYC422_601,                     /// < xvYCC 422
    HDMI_IF_CLRSPC_XVYC420_601,
    HDMI_IF_CLRSPC_XVYC444_709,
    HDMI_IF_CLRSPC_XVYC422_709,
    HDMI_IF_CLRSPC_XVYC420_709,
    HDMI_IF_CLRSPC_sYCC444_601,                     /// < sYCC444
    HDMI_IF_CLRSPC_sYCC422_601,
    HDMI_IF_CLRSPC_sYCC420_601,
    HDMI_IF_CLRSPC_Adobe_YCC444_601,                /// < AdobeYCC444
    HDMI_IF_CLRSPC_Adobe_YCC422_601,
    HDMI_IF_CLRSPC_Adobe_YCC420_601,
    /**
     * Entries are in a fixed order; inserting one shifts every later ordinal.
     */
    HDMI_IF_CLRSPC_YUV_NO_DATA,
    HDMI_IF_CLRSPC_Adobe_sYUV,
    HDMI_IF_CLRSPC_RGB,
    HDMI_IF_CLRSPC_Adobe_RGB,
    HDMI_IF_CLRSPC_BT_2020_RGB_non_const_luminous,
    HDMI_IF_CLRSPC_BT_2020_RGB_const_luminous,
    HDMI_IF_CLRSPC_BT_2020_YCC444_non_const_luminous,
    HDMI_IF_CLRSPC_BT_2020_YCC422_non_const_luminous,
    HDMI_IF_CLRSPC_BT_2020_YCC420_non_const_luminous,
    HDMI_IF_CLRSPC_BT_2020_YCC444_const_luminous,
    HDMI_IF_CLRSPC_BT_2020_YCC422_const_luminous,
    HDMI_IF_CLRSPC_BT_2020_YCC420_const_luminous,
}
