/*
 * Pooled command that carries a media type plus optional data. Callers get instances through
 * obtain, which reuses one from a static pool shared by all instances or builds a new one, and
 * return them with recycle.
 */
package com.renvivex.sdk.internal.command.media;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.util.pool.Pool;
import com.renvivex.sdk.util.pool.Poolable;
import com.renvivex.sdk.util.pool.Pools;

public class CmdMedia extends CmdBase implements Poolable {

    private SDKMediaType type;

    private static Pool<CmdMedia> pool = Pools.create();

    /**
     * Private, so obtain is the only way to create one; the base is built with null.
     */
    private CmdMedia() {
        super(null);
    }

    @Override
    public void clear() {
        super.clear();
        this.type = null;
    }

    /**
     * If acquire yields null, a new instance is built; either way the type is overwritten.
     */
    public static CmdMedia obtain(SDKMediaType type) {
        CmdMedia cmd = pool.acquire();
        if (null == cmd) {
            cmd = new CmdMedia();
        }
        cmd.setType(type);
        return cmd;
    }

    public static CmdMedia obtain(SDKMediaType type, Object data) {
        CmdMedia cmd = obtain(type);
        cmd.setData(data);

        return cmd;
    }

    public SDKMediaType getType() {
        return type;
    }

    public void setType(SDKMediaType type) {
        this.type = type;
    }

    /**
     * Hands this instance back to the shared pool; the caller should not use it afterwards.
     */
    @Override
    public void recycle() {
        pool.release(this);
    }
}
