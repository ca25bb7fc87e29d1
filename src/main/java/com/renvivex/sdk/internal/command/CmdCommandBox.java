/*
 * Pairs a request name with its parameters, which are carried as a plain string, so one generic
 * command can carry any request name.
 */
package com.renvivex.sdk.internal.command;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdCommandBox implements SDKParsable {

    private String requestName;
    private String paramsJson;

    public String getParamsJson() {
        return paramsJson;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    /**
     * Leaves both fields null; outside code must go through the two-argument constructor, which
     * chains here first and then sets both.
     */
    private CmdCommandBox() {
    }

    public CmdCommandBox(String requestName, String paramsJson) {
        this();
        this.requestName = requestName;
        this.paramsJson = paramsJson;
    }
}
