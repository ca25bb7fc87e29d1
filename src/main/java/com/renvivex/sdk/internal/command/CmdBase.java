/*
 * Holds one untyped payload object for pooled command subclasses: setData fills it, clear nulls it
 * and toString renders it through ParseUtil.toJson. recycle does nothing here, so subclasses that
 * keep their own pool override it.
 */
package com.renvivex.sdk.internal.command;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.util.ParseUtil;
import com.renvivex.sdk.util.pool.Poolable;

public class CmdBase implements SDKParsable, Poolable {

    private Object data;

    public CmdBase(Object data) {
        this.data = data;
    }

    @Override
    public void clear() {
        data = null;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void recycle() {
        // NO operation
    }

    @Override
    public String toString() {
        return " [data] " + ParseUtil.toJson(data);
    }
}
