/*
 * Holds one audio card's description: its card id, whether it can play back and capture, a display
 * name, and a flag for being the current microphone. Equality and hash code use only the card id,
 * so two objects for the same card match in sets and maps even when their names or flags differ.
 */
package com.renvivex.vcommons.model;

public class MicroPhoneDevice {

    /**
     * Fixed card id exposed for callers to compare against getCardId; nothing in this class reads
     * it.
     */
    public static final int SYSTEM_BUILD_IN_MIC_ID = 15;

    private int cardId;

    // 是否支持输出
    private boolean hasPlayback;

    // 是否支持输入
    private boolean hasCapture;

    private String deviceName;

    /**
     * Not set by the constructor, so it starts false until setCurrentMic is called.
     */
    private boolean isCurrentMic;


    public MicroPhoneDevice(int cardId, boolean hasPlayback, boolean hasCapture, String deviceName) {
        this.cardId = cardId;
        this.hasPlayback = hasPlayback;
        this.hasCapture = hasCapture;
        this.deviceName = deviceName;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means an instance of a subclass is
        // never equal to a MicroPhoneDevice.
        if (obj == null || MicroPhoneDevice.class != obj.getClass()) {
            return false;
        }
        MicroPhoneDevice that = (MicroPhoneDevice) obj;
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
        return cardId;
    }

    public boolean isCurrentMic() {
        return isCurrentMic;
    }

    public boolean isHasCapture() {
        return hasCapture;
    }

    public boolean isHasPlayback() {
        return hasPlayback;
    }

    /**
     * The hash code is the card id, so changing it while the object sits in a hash-based set or
     * map leaves it filed under the old bucket.
     */
    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCurrentMic(boolean isCurrentMic) {
        this.isCurrentMic = isCurrentMic;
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
                ", isCurrentMic=" + isCurrentMic +
                '}';
    }
}
