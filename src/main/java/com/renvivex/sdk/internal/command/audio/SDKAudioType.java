package com.renvivex.sdk.internal.command.audio;

/**
 * Audio command type carried by CmdAudio. Only the constants this code uses are listed.
 */
public enum SDKAudioType {
}
