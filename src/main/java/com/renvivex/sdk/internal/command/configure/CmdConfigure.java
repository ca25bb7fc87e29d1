/*
 * Recyclable configure command kept in a static pool. obtain reuses a pooled instance when acquire
 * yields one, otherwise creates it, and always overwrites its type. The two-argument form adds the
 * payload, and recycle releases the instance back to the same pool.
 */
package com.renvivex.sdk.internal.command.configure;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.util.pool.Pool;
import com.renvivex.sdk.util.pool.Poolable;
import com.renvivex.sdk.util.pool.Pools;

public class CmdConfigure extends CmdBase implements Poolable {

    private static Pool<CmdConfigure> pool = Pools.create();
    private SDKConfigureType type;

    private CmdConfigure() {
        super(null);
    }

    public static CmdConfigure obtain(SDKConfigureType type) {
        CmdConfigure configure = pool.acquire();
        if (configure == null) {
            configure = new CmdConfigure();
        }
        configure.type = type;
        return configure;
    }

    public static CmdConfigure obtain(SDKConfigureType type, Object data) {
        CmdConfigure configure = obtain(type);
        configure.setData(data);
        return configure;
    }

    /**
     * Nulls both the payload held by CmdBase and the configure type, leaving the instance empty.
     */
    @Override
    public void clear() {
        super.clear();
        type = null;
    }

    public SDKConfigureType getType() {
        return type;
    }

    @Override
    public void recycle() {
        pool.release(this);
    }

    public void setType(SDKConfigureType type) {
        this.type = type;
    }
}
