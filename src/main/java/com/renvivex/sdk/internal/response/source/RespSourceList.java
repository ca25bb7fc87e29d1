/*
 * Keeps a list of source models, stored and returned by reference with no copy, so callers share
 * the list with this holder.
 */
package com.renvivex.sdk.internal.response.source;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKSourceModel;

import java.util.List;

/**
 * @Desc RespSourceList
 */

public class RespSourceList implements SDKParsable {
    private List<SDKSourceModel> list;

    /**
     * Leaves list null rather than empty.
     */
    private RespSourceList() {

    }

    public List<SDKSourceModel> getList() {
        return list;
    }

    public void setList(List<SDKSourceModel> list) {
        this.list = list;
    }

    public RespSourceList(List<SDKSourceModel> list) {
        this.list = list;
    }
}
