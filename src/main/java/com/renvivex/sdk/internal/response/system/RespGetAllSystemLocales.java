/*
 * Carries a list of locale entries; the constructor and setter store the given reference and
 * getList returns it as is, null included.
 */
package com.renvivex.sdk.internal.response.system;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKLocaleInfo;

import java.util.List;

/**
 * @Desc RespGetAllSystemLocales
 */

public class RespGetAllSystemLocales implements SDKParsable {
    private List<SDKLocaleInfo> list;

    /**
     * Leaves list null; reachable only from this class or by reflection.
     */
    private RespGetAllSystemLocales() {
    }

    public List<SDKLocaleInfo> getList() {
        return list;
    }

    public void setList(List<SDKLocaleInfo> list) {
        this.list = list;
    }

    public RespGetAllSystemLocales(List<SDKLocaleInfo> list) {
        this.list = list;
    }
}
