/*
 * Chooses between two audio output kinds, EARPHONE and LINE_OUT.
 */
package com.renvivex.sdk.interfaces;

public enum AudioOutputType {
    EARPHONE,
    LINE_OUT
}
