/*
 * Resolution choices: automatic, 1080, 4K or 720.
 */
package com.renvivex.sdk.interfaces;

public enum ResolutionMode {
    RESOLUTION_AUTO,
    RESOLUTION_1080,
    RESOLUTION_4K,
    RESOLUTION_720
}
