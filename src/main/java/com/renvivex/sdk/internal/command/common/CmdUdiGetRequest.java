/*
 * Holds a single url string, set through the constructor or the setter; the public no-argument
 * constructor leaves it null until set.
 */
package com.renvivex.sdk.internal.command.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdUdiGetRequest implements SDKParsable {

    private String url;

    public CmdUdiGetRequest() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public CmdUdiGetRequest(String url) {
        this.url = url;
    }

}
