/*
 * Describes a scheduled power on and power off, with an enabled flag and the name of an input
 * source to force. Constructors chain from fewest to most arguments, and the field initializer
 * sets forceChannel before any constructor body runs.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.internal.model.SDKParsable;

public class SDKPowerControlTask implements SDKParsable {
    public boolean isEnabled;
    /**
     * Defaults to the name of InputSource.NONE; only the four-argument constructor or a direct
     * assignment changes it.
     */
    public String forceChannel = InputSource.NONE.name();
    public SDKTimeTable powerOnTimeTable;
    public SDKTimeTable powerOffTimeTable;

    private SDKPowerControlTask() {
    }

    @Override
    public String toString() {
        // forceChannel is not part of this text.
        return " ENABLE: " + isEnabled + "\n" +
                "POWER ON: " + powerOnTimeTable + "\n" +
                "POWER OFF: " + powerOffTimeTable;
    }

    public SDKPowerControlTask(final SDKTimeTable powerOn,
                               final SDKTimeTable powerOff) {
        // A task built from just the two timetables starts enabled.
        this(true, powerOn, powerOff);
    }

    public SDKPowerControlTask(final boolean enable,
                               final SDKTimeTable powerOn,
                               final SDKTimeTable powerOff) {
        this();
        this.isEnabled = enable;
        this.powerOnTimeTable = powerOn;
        this.powerOffTimeTable = powerOff;
    }

    public SDKPowerControlTask(boolean enable,
                               SDKTimeTable powerOn,
                               SDKTimeTable powerOff,
                               String forceChannel) {
        this(enable, powerOn, powerOff);
        this.forceChannel = forceChannel;
    }
}
