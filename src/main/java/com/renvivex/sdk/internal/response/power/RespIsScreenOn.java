/*
 * Holds a single screen-on flag, set through the public constructor or setOn and read back with
 * isOn.
 */
package com.renvivex.sdk.internal.response.power;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * @Desc RespIsScreenOn
 */

public class RespIsScreenOn implements SDKParsable {
    private boolean on;

    /**
     * Leaves on at its default false; only this class or reflection can call it.
     */
    private RespIsScreenOn() {}

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public RespIsScreenOn(boolean on) {
        this.on = on;
    }
}
