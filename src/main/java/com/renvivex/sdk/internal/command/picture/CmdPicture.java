/*
 * Pooled command that carries a picture type plus optional data. Instances come from obtain, which
 * reuses one from a static pool shared by the class or makes one, and return through recycle.
 */
package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.util.pool.Pool;
import com.renvivex.sdk.util.pool.Poolable;
import com.renvivex.sdk.util.pool.Pools;

public class CmdPicture extends CmdBase implements Poolable {

    private SDKPictureType type;

    private static Pool<CmdPicture> pool = Pools.create();

    /**
     * Private, so obtain is the only creator; the base is built with null.
     */
    private CmdPicture() {
        super(null);
    }

    @Override
    public void clear() {
        super.clear();
        this.type = null;
    }

    /**
     * Builds a new instance when acquire yields null; the type is always replaced.
     */
    public static CmdPicture obtain(SDKPictureType type) {
        CmdPicture cmd = pool.acquire();
        if (null == cmd) {
            cmd = new CmdPicture();
        }
        cmd.setType(type);
        return cmd;
    }

    public static CmdPicture obtain(SDKPictureType type, Object data) {
        CmdPicture cmd = obtain(type);
        cmd.setData(data);

        return cmd;
    }

    public SDKPictureType getType() {
        return type;
    }

    public void setType(SDKPictureType type) {
        this.type = type;
    }

    /**
     * Releases this instance to the shared pool, so it may be given out again by obtain.
     */
    @Override
    public void recycle() {
        pool.release(this);
    }
}
