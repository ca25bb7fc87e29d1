/*
 * Picture presets, from normal and dynamic through vivid, soft, user and retail.
 */
package com.renvivex.sdk.interfaces;

public enum PictureMode {
    PICTURE_NORMAL,
    PICTURE_DYNAMIC,
    PICTURE_VIVID,
    PICTURE_SOFT,
    PICTURE_USER,
    PICTURE_RETAIL
}
