/*
 * Pairs an int type with a String value.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

public class SDKSystemData implements SDKParsable {
    private int  type;
    private String value;

    private SDKSystemData() {
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Runs the private constructor first, then stores both values as given; outside code has to
     * use this constructor to create an instance.
     */
    public SDKSystemData(int type, String value) {
        this();
        this.type = type;
        this.value = value;
    }
}
