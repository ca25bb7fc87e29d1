package com.renvivex.sdk.interfaces;

/**
 * Where audio output is routed.
 */
public enum AudioOutputRoute {
    // 仅内部有效
    INTERNAL,
    // 仅外部有效
    EXTERNAL,
    // 内外部同时有效
    BOTH,
    // 外部有效，并开启LineOut
    LINE_OUT
}
