/*
 * Pairs a url with a body string. Both start null after the public no-argument constructor, and
 * each can then be set through its setter; the two-argument constructor sets both at once.
 */
package com.renvivex.sdk.internal.command.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdUdiPostRequest implements SDKParsable {

    private String url;
    private String body;

    public CmdUdiPostRequest() {
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public CmdUdiPostRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }
}
