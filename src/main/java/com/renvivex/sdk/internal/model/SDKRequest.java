package com.renvivex.sdk.internal.model;

/**
 * One request to the OpenSDK service: the command's class name and its parameters as JSON.
 */
public class SDKRequest {

    /**
     * Both fields are null until set by the caller.
     */
    private String requestName;
    /**
     * Already serialized; this class does no JSON work.
     */
    private String paramsJson;

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }
}
