/*
 * Singleton source-control facade with one getter that forwards a channel-list command to
 * VmanMiddleWare and returns its int reply.
 */
package com.evrebex.vman.impl;

import com.evrebex.vman.SourceCtrl;
import com.evrebex.vman.VmanMiddleWare;
import com.evrebex.vman.instance.InvokeCmd;

public class SourceCtrlManager extends SourceCtrl{

    private static SourceCtrlManager mSourceCtrlManager;
    public static final String TAG = "Cvte@SourceCtrlManager";

    private SourceCtrlManager(){
    }

    /**
     * Static synchronized, so concurrent first calls share one lazily built instance.
     */
    public static synchronized SourceCtrlManager getInstance(){
        if(mSourceCtrlManager == null){
            synchronized (SourceCtrlManager.class){
                if(mSourceCtrlManager == null){
                    mSourceCtrlManager = new SourceCtrlManager();
                }
            }
        }
        return mSourceCtrlManager;
    }

    @Override
    public int getChannelList(){
        // Returns the channel list result as an int.
        return VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SOURCE_GET_CHANNEL_LIST);
    }

}
