/*
 * Settings for a screen recording: an output path, flags for capturing system audio and the
 * microphone, a volume for each, and a resolution code. The constructors set the path and the
 * flags, and only the four-argument one sets the resolution; the volumes come only through
 * setters.
 */
package com.renvivex.sdk.model;

/**
 * 录屏类
 */
public class SDKScreenRecordConfig {
    private String path;
    private boolean recordAudio;
    private boolean recordMicrophone;

    /**
     * Both volumes start at 0, and no constructor sets them, so they stay 0 unless the setters are
     * called.
     */
    private int systemVolume;
    private int microphoneVolume;

    public static final int RESOLUTION_720P = 0;
    public static final int RESOLUTION_1080P = 1;

    /**
     * Starts at -1, which is neither RESOLUTION_720P nor RESOLUTION_1080P, so a config from the
     * no-arg or three-argument constructor carries no chosen resolution.
     */
    private int resolution = -1;

    public SDKScreenRecordConfig() {
    }

    public int getMicrophoneVolume() {
        return microphoneVolume;
    }

    public String getPath() {
        return path;
    }

    public int getResolution() {
        return resolution;
    }

    public int getSystemVolume() {
        return systemVolume;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    public boolean isRecordMicrophone() {
        return recordMicrophone;
    }

    public void setMicrophoneVolume(int microphoneVolume) {
        this.microphoneVolume = microphoneVolume;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRecordAudio(boolean recordAudio) {
        this.recordAudio = recordAudio;
    }

    public void setRecordMicrophone(boolean recordMicrophone) {
        this.recordMicrophone = recordMicrophone;
    }

    /**
     * Accepts any int; values other than 0 and 1 match neither resolution constant.
     */
    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setSystemVolume(int systemVolume) {
        this.systemVolume = systemVolume;
    }

    @Override
    public String toString() {
        // Prints isRecordAudio, isRecordMicrophone and mResolution as the labels for the
        // recordAudio, recordMicrophone and resolution fields.
        return "SDKScreenRecordConfig{" +
                "path='" + path + '\'' +
                ", isRecordAudio=" + recordAudio +
                ", isRecordMicrophone=" + recordMicrophone +
                ", systemVolume=" + systemVolume +
                ", microphoneVolume=" + microphoneVolume +
                ", mResolution=" + resolution +
                '}';
    }

    public SDKScreenRecordConfig(String path,
                                 boolean recordAudio,
                                 boolean recordMicrophone) {
        this.path = path;
        this.recordAudio = recordAudio;
        this.recordMicrophone = recordMicrophone;
    }

    public SDKScreenRecordConfig(String path,
                                 boolean recordAudio,
                                 boolean recordMicrophone,
                                 int resolution) {
        this.path = path;
        this.recordAudio = recordAudio;
        this.recordMicrophone = recordMicrophone;
        this.resolution = resolution;
    }
}
