package com.renvivex.sdk.model;

/**
 * Screenshot content: the video layer only or the OSD only. Only the constants this code uses
 * are listed.
 */
public enum SDKShotType {
    /**
     * VIDEO_ONLY is ordinal 0 and OSD_ONLY is 1.
     */
    VIDEO_ONLY,
    OSD_ONLY
}
