/*
 * Pooled command that carries a PC-remote type plus optional data. obtain draws an instance from a
 * static pool shared by the class, or constructs one when the pool yields null, and sets its type;
 * recycle returns it to the pool.
 */
package com.renvivex.sdk.internal.command.pcremote;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.util.pool.Pool;
import com.renvivex.sdk.util.pool.Poolable;
import com.renvivex.sdk.util.pool.Pools;

public class CmdPcRemote extends CmdBase implements Poolable {

    private SDKPcRemoteType type;

    private static Pool<CmdPcRemote> pool = Pools.create();

    /**
     * Private, so obtain is the only way in; the base is built with null.
     */
    private CmdPcRemote() {
        super(null);
    }

    @Override
    public void clear() {
        super.clear();
        this.type = null;
    }

    /**
     * A null from acquire leads to a new instance; the requested type always overwrites the old
     * one.
     */
    public static CmdPcRemote obtain(SDKPcRemoteType type) {
        CmdPcRemote cmd = pool.acquire();
        if (null == cmd) {
            cmd = new CmdPcRemote();
        }
        cmd.setType(type);
        return cmd;
    }

    public static CmdPcRemote obtain(SDKPcRemoteType type, Object data) {
        CmdPcRemote cmd = obtain(type);
        cmd.setData(data);

        return cmd;
    }

    public SDKPcRemoteType getType() {
        return type;
    }

    public void setType(SDKPcRemoteType type) {
        this.type = type;
    }

    /**
     * Returns this instance to the shared pool, so the caller must drop its reference.
     */
    @Override
    public void recycle() {
        pool.release(this);
    }
}
