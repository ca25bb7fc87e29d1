/*
 * Holds a user name and a second string, ps, set through the constructor or the setters; with the
 * no-arg constructor both start null.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * PC用户信息model
 */
public class SDKPCUser implements SDKParsable {
    private String userName;
    private String ps;

    public SDKPCUser() {
    }

    public String getPs() {
        return ps;
    }

    public String getUserName() {
        return userName;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public SDKPCUser(String userName, String ps) {
        this.userName = userName;
        this.ps = ps;
    }
}
