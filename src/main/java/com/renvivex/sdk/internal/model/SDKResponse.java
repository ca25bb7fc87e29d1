package com.renvivex.sdk.internal.model;

/**
 * The service's answer (or a pushed event): a status, the result's class name and the result as
 * JSON.
 */
public class SDKResponse {

    public enum Status {
        SUCCESS,
        SERVICE_NOT_FOUND,
        SDK_NOT_CONNECTED
    }

    /**
     * Null after the no-arg constructor until the parser or setStatus fills it.
     */
    private Status status;
    private String responseName;
    private String paramsJson;

    /**
     * For the JSON parser.
     */
    public SDKResponse() {
    }

    /**
     * Leaves responseName and paramsJson null, as for a status with no result.
     */
    public SDKResponse(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getResponseName() {
        return responseName;
    }

    public void setResponseName(String responseName) {
        this.responseName = responseName;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }
}
