/*
 * Describes one audio card as an id, a name, playback and capture flags, and a flag marking the
 * current microphone. equals and hashCode both rest on cardId alone, so sets and maps keep one
 * entry per card whatever its other fields hold.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * 麦克风设备类型
 */
public class SDKMicroPhoneDevice implements SDKParsable {

    public static final int SYSTEM_BUILD_IN_MIC_ID = 15;
    private int cardId;
    private boolean hasPlayback;//是否支持播放音频
    private boolean hasCapture;//是否支持录制声音
    private String deviceName;
    /**
     * No constructor sets this, so it stays false until setCurrentMic is called.
     */
    private boolean currentMic;

    public SDKMicroPhoneDevice() {
    }

    public SDKMicroPhoneDevice(int cardId, boolean hasPlayback, boolean hasCapture, String deviceName) {
        this.cardId = cardId;
        this.hasPlayback = hasPlayback;
        this.hasCapture = hasCapture;
        this.deviceName = deviceName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Checks for the exact class rather than using instanceof, so a subclass instance never
        // equals a plain one.
        if (o == null || SDKMicroPhoneDevice.class != o.getClass()) return false;

        SDKMicroPhoneDevice that = (SDKMicroPhoneDevice) o;

        // Only cardId counts here: two devices with the same id but different names or flags are
        // equal.
        return cardId == that.cardId;
    }

    public int getCardId() {
        return cardId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public int hashCode() {
        // Returns cardId itself, which keeps hashCode in step with equals; for example, card 3
        // hashes to 3.
        return cardId;
    }

    public boolean isCurrentMic() {
        return currentMic;
    }

    public boolean isHasCapture() {
        return hasCapture;
    }

    public boolean isHasPlayback() {
        return hasPlayback;
    }

    /**
     * Because hashCode is cardId, change this only on devices not yet stored in a hash-based
     * collection.
     */
    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCurrentMic(boolean currentMic) {
        this.currentMic = currentMic;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHasCapture(boolean hasCapture) {
        this.hasCapture = hasCapture;
    }

    public void setHasPlayback(boolean hasPlayback) {
        this.hasPlayback = hasPlayback;
    }

    @Override
    public String toString() {
        return "MicroPhoneDevice{" +
                "cardId=" + cardId +
                ", hasPlayback=" + hasPlayback +
                ", hasCapture=" + hasCapture +
                ", deviceName='" + deviceName + '\'' +
                ", isCurrentMic=" + currentMic +
                '}';
    }
}
