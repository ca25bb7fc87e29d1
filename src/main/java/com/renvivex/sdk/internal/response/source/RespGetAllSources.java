/*
 * Holds a list of source models by reference, so getList returns the very list given to the
 * constructor or setter and changes through either are shared.
 */
package com.renvivex.sdk.internal.response.source;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKSourceModel;

import java.util.List;

/**
 * @Desc RespGetAllSources
 */

public class RespGetAllSources implements SDKParsable {
    private List<SDKSourceModel> list;

    /**
     * Leaves list null, not empty.
     */
    private RespGetAllSources() {
    }

    public List<SDKSourceModel> getList() {
        return list;
    }

    public void setList(List<SDKSourceModel> list) {
        this.list = list;
    }

    public RespGetAllSources(List<SDKSourceModel> list) {
        this.list = list;
    }
}
