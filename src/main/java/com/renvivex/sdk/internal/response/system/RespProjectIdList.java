/*
 * Holds a list of project info entries by reference, so getList returns the very list given to the
 * constructor or setter.
 */
package com.renvivex.sdk.internal.response.system;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKProjectInfo;

import java.util.List;

/**
 * @Desc RespProjectIdList
 */

public class RespProjectIdList implements SDKParsable {
    private List<SDKProjectInfo> list;

    /**
     * Leaves list null rather than empty.
     */
    private RespProjectIdList() {
    }

    public List<SDKProjectInfo> getList() {
        return list;
    }

    public void setList(List<SDKProjectInfo> list) {
        this.list = list;
    }

    public RespProjectIdList(List<SDKProjectInfo> list) {
        this.list = list;
    }
}
