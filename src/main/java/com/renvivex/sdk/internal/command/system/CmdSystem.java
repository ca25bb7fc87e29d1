/*
 * Pooled command pairing a system type with optional data from CmdBase. obtain hands out a pooled
 * instance or a new one and sets its type; clear resets base state and the type, and recycle
 * returns the instance to the static pool.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.util.pool.Pool;
import com.renvivex.sdk.util.pool.Poolable;
import com.renvivex.sdk.util.pool.Pools;
import com.renvivex.sdk.internal.command.CmdBase;

public class CmdSystem extends CmdBase implements Poolable {
    private SDKSystemType type;
    private static Pool<CmdSystem> pool = Pools.create();

    private CmdSystem() {
        super(null);
    }

    public static CmdSystem obtain(SDKSystemType type) {
        CmdSystem system = pool.acquire();
        // When the pool has nothing to give, acquire returns null and a new instance is made, so
        // callers always get an object.
        if (system == null) {
            system = new CmdSystem();
        }
        system.setType(type);

        return system;
    }

    /**
     * 从缓存中获取一个CmdSystem对象，并附加数据。
     *
     * @param type 指令类型
     * @param data 指令数据
     * @return 指令对象
     */
    public static CmdSystem obtain(SDKSystemType type, Object data) {
        CmdSystem system = obtain(type);
        system.setData(data);

        return system;
    }

    @Override
    public void clear() {
        super.clear();
        type = null;
    }

    public SDKSystemType getType() {
        return type;
    }

    @Override
    public void recycle() {
        pool.release(this);
    }

    public void setType(SDKSystemType type) {
        this.type = type;
    }



}
