/*
 * Singleton touch facade that forwards one command to VmanMiddleWare and hands back the reply
 * Parcel without reading it.
 */
package com.evrebex.vman.impl;

import android.os.Parcel;

import com.evrebex.vman.EasyTouch;
import com.evrebex.vman.VmanMiddleWare;
import com.evrebex.vman.instance.InvokeCmd;

/**
 * Singleton that fetches touch log data from VmanMiddleWare as a Parcel.
 */
public class EasyTouchManager extends EasyTouch{

    private static EasyTouchManager mEasyTouchManager;
    public static final String TAG = "Cvte@EasyTouchManager";

    private EasyTouchManager(){
    }

    /**
     * Lazily builds the single instance under the class lock held by this static synchronized
     * method, so it is created once.
     */
    public static synchronized EasyTouchManager getInstance(){
        if(mEasyTouchManager == null){
            synchronized (EasyTouchManager.class){
                if(mEasyTouchManager == null){
                    mEasyTouchManager = new EasyTouchManager();
                }
            }
        }
        return mEasyTouchManager;
    }

    @Override
    public Parcel getEasyTouchLogInfo(){
        // The caller reads the returned Parcel; this method neither parses nor alters it.
        return VmanMiddleWare.getInstance().excuteCommandSet_Parcel(InvokeCmd.CMD_EASYTOUCH_GET_LOGINFO);
    }
}
