/*
 * Holds the two ints every event carries: a mode that separates send events from listener events,
 * and a type that names the event within that mode.
 */
package com.renvivex.smartpen.sp20.model;

public abstract class BaseEvent {

    private int mMode;
    private int mType;

    public int getMode() {
        return mMode;
    }

    public int getType() {
        return mType;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setType(int type) {
        mType = type;
    }

}
