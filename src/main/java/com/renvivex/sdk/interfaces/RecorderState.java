/*
 * Recorder lifecycle states, from OFF through booting and recording to completion, closing or
 * ERROR.
 */
package com.renvivex.sdk.interfaces;

public enum RecorderState {
    OFF,
    BOOTING,
    ON,
    STARTING,
    START,
    PAUSE,
    COMPLETED,
    CLOSING,
    ERROR
}
