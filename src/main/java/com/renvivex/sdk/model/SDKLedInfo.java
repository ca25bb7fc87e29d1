/*
 * Pairs an LED status with an int period; either the setters or the constructors fill them in.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

public class SDKLedInfo implements SDKParsable {
    private SDKLedStatus ledStatus;
    private int period;

    public SDKLedInfo() {
    }

    public SDKLedStatus getLedStatus() {
        return ledStatus;
    }

    public int getPeriod() {
        return period;
    }

    public void setLedStatus(SDKLedStatus ledStatus) {
        this.ledStatus = ledStatus;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * Delegates with a period of 0, the same value the no-arg constructor leaves in place.
     */
    public SDKLedInfo(SDKLedStatus ledStatus) {
        this(ledStatus, 0);
    }

    public SDKLedInfo(SDKLedStatus ledStatus, int period) {
        this.ledStatus = ledStatus;
        this.period = period;
    }
}
