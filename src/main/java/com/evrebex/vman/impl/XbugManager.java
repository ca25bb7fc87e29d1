/*
 * Singleton that lets callers add and remove VmanMiddleWare listeners keyed by an int command,
 * keeping no listener state of its own.
 */
package com.evrebex.vman.impl;

import com.evrebex.vman.VmanMiddleWare;
import com.evrebex.vman.Xbug;
import com.evrebex.vman.listener.IVmanListener;

public class XbugManager extends Xbug{

    private static XbugManager mXbugManager;
    public static final String TAG = "Cvte@XbugManager";

    private XbugManager(){
    }

    /**
     * Static synchronized, so only one instance is ever created.
     */
    public static synchronized XbugManager getInstance(){
        if(mXbugManager == null){
            synchronized (XbugManager.class){
                if(mXbugManager == null){
                    mXbugManager = new XbugManager();
                }
            }
        }
        return mXbugManager;
    }

    /**
     * Delegates straight to the middleware; to undo it, call unregisterXbugListener with the same
     * command and listener.
     */
    public void registerXbugListener(int command,IVmanListener listener){
        VmanMiddleWare.getInstance().registerListener(command,listener);
    }  

    public void unregisterXbugListener(int command,IVmanListener listener){
        VmanMiddleWare.getInstance().unregisterListener(command,listener);
    }
}
