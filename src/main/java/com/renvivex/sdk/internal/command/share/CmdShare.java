/*
 * Pooled command carrying a share type plus optional data inherited from CmdBase. Callers get
 * instances from obtain, which reuses a pooled object when one is available, and hand them back
 * with recycle; clear resets the base state and then the type.
 */
package com.renvivex.sdk.internal.command.share;

import com.renvivex.sdk.util.pool.Pool;
import com.renvivex.sdk.util.pool.Poolable;
import com.renvivex.sdk.util.pool.Pools;
import com.renvivex.sdk.internal.command.CmdBase;

public class CmdShare extends CmdBase implements Poolable {

    private SDKShareType type;
    private static Pool<CmdShare> pool = Pools.create();

    private CmdShare() {
        super(null);
    }

    public static CmdShare obtain(SDKShareType type) {
        CmdShare record = pool.acquire();
        // When acquire returns null a new instance is built, so obtain never returns null.
        if (record == null) {
            record = new CmdShare();
        }
        record.setType(type);

        return record;
    }

    public static CmdShare obtain(SDKShareType type, Object data) {
        CmdShare record = obtain(type);
        record.setData(data);

        return record;
    }

    @Override
    public void clear() {
        super.clear();
        type = null;
    }

    public SDKShareType getType() {
        return type;
    }

    @Override
    public void recycle() {
        pool.release(this);
    }

    public void setType(SDKShareType type) {
        this.type = type;
    }
}
