/*
 * Pooled command that carries a module type plus optional data. Instances come from obtain, which
 * reuses one from a static pool shared by the class or builds a new one, and go back through
 * recycle.
 */
package com.renvivex.sdk.internal.command.module;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.util.pool.Pool;
import com.renvivex.sdk.util.pool.Poolable;
import com.renvivex.sdk.util.pool.Pools;

public class CmdModule extends CmdBase implements Poolable {

    private SDKModuleType type;

    private static Pool<CmdModule> pool = Pools.create();

    /**
     * Private, so obtain is the only entry point; the base is built with null.
     */
    private CmdModule() {
        super(null);
    }

    @Override
    public void clear() {
        super.clear();
        this.type = null;
    }

    /**
     * A null from acquire means a fresh instance is built; the given type always replaces the
     * previous one.
     */
    public static CmdModule obtain(SDKModuleType type) {
        CmdModule cmd = pool.acquire();
        if (null == cmd) {
            cmd = new CmdModule();
        }
        cmd.setType(type);
        return cmd;
    }

    public static CmdModule obtain(SDKModuleType type, Object data) {
        CmdModule cmd = obtain(type);
        cmd.setData(data);

        return cmd;
    }

    public SDKModuleType getType() {
        return type;
    }

    public void setType(SDKModuleType type) {
        this.type = type;
    }

    /**
     * Releases this instance to the shared pool, after which it may be handed to another caller.
     */
    @Override
    public void recycle() {
        pool.release(this);
    }
}
