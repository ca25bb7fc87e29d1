/*
 * Recorder status values covering start, finish, interruption, disk space warnings, heartbeat and
 * acknowledgement.
 */
package com.renvivex.sdk.interfaces;

public enum RecorderStatus {
    RECORD_STARTED,
    SHORTAGE_OF_DISK_SPACE,
    SERIOUS_SHORTAGE_OF_DISK_SPACE,
    RECORD_FINISH,
    RECORD_INTERRUPT,
    RECORD_HEART_BEAT,
    RECORDER_ACK,
}
