/*
 * Mutable data holder for the reported state of one pen: id, color id, power, charging state,
 * type, version, signal level and voltage. Listener events carry it as their payload, either as a
 * single instance or as a list in ListenerAllPen. Every field keeps the Java default (0, 0f or
 * null) until its setter is called, and nothing checks ranges.
 */
package com.renvivex.smartpen.sp20.model.data;

public class SmartPen20 {

    private int mChargingState;
    private int mPenColorId;
    private String mPenId;
    private int mPenPower;
    private int mPenSignalLevel;
    private int mPenType;
    /**
     * Voltage is the only float field; the power and signal values are ints.
     */
    private float mPenVoltage;
    private String mVersion;

    public int getChargingState() {
        return mChargingState;
    }

    public int getPenColorId() {
        return mPenColorId;
    }

    public String getPenId() {
        return mPenId;
    }

    public int getPenPower() {
        return mPenPower;
    }

    public int getPenSignalLevel() {
        return mPenSignalLevel;
    }

    public int getPenType() {
        return mPenType;
    }

    public float getPenVoltage() {
        return mPenVoltage;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setChargingState(int chargingState) {
        mChargingState = chargingState;
    }

    public void setPenColorId(int penColorId) {
        mPenColorId = penColorId;
    }

    public void setPenId(String penId) {
        mPenId = penId;
    }

    public void setPenPower(int penPower) {
        mPenPower = penPower;
    }

    public void setPenSignalLevel(int penSignalLevel) {
        mPenSignalLevel = penSignalLevel;
    }

    public void setPenType(int penType) {
        mPenType = penType;
    }

    public void setPenVoltage(float penVoltage) {
        mPenVoltage = penVoltage;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    @Override
    public String toString() {
        // Prints all eight fields in a fixed order that differs from the declaration order. The
        // two strings are wrapped in single quotes so their boundaries show, and an unset id
        // prints as 'null'.
        return "SmartPen20{" +
                "mPenId='" + mPenId + '\'' +
                ", mPenColorId=" + mPenColorId +
                ", mPenPower=" + mPenPower +
                ", mChargingState=" + mChargingState +
                ", mPenType=" + mPenType +
                ", mVersion='" + mVersion + '\'' +
                ", mPenSignalLevel=" + mPenSignalLevel +
                ", mPenVoltage=" + mPenVoltage +
                '}';
    }
}
