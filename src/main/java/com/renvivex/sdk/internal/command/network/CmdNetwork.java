/*
 * Pooled command that carries a network type plus optional data. obtain takes an instance from a
 * static pool shared by the class, or creates one, and sets its type; recycle returns it to that
 * pool.
 */
package com.renvivex.sdk.internal.command.network;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.util.pool.Pool;
import com.renvivex.sdk.util.pool.Poolable;
import com.renvivex.sdk.util.pool.Pools;

public class CmdNetwork extends CmdBase implements Poolable {

    private SDKNetworkType type;

    private static Pool<CmdNetwork> pool = Pools.create();

    /**
     * Private, so instances only come from obtain; the base is built with null.
     */
    private CmdNetwork() {
        super(null);
    }

    @Override
    public void clear() {
        super.clear();
        this.type = null;
    }

    /**
     * Falls back to a new instance when acquire yields null; the type is set on every call.
     */
    public static CmdNetwork obtain(SDKNetworkType type) {
        CmdNetwork cmd = pool.acquire();
        if (null == cmd) {
            cmd = new CmdNetwork();
        }
        cmd.setType(type);
        return cmd;
    }

    public static CmdNetwork obtain(SDKNetworkType type, Object data) {
        CmdNetwork cmd = obtain(type);
        cmd.setData(data);

        return cmd;
    }

    public SDKNetworkType getType() {
        return type;
    }

    public void setType(SDKNetworkType type) {
        this.type = type;
    }

    /**
     * Puts this instance back in the shared pool; it must not be used after this call.
     */
    @Override
    public void recycle() {
        pool.release(this);
    }
}
