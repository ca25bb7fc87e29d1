/*
 * Singleton device-control facade whose two getters each forward one command code to
 * VmanMiddleWare and return its int reply unchanged, keeping no state besides the instance.
 */
package com.evrebex.vman.impl;

import com.evrebex.vman.DeviceCtrl;
import com.evrebex.vman.VmanMiddleWare;
import com.evrebex.vman.instance.InvokeCmd;

public class DeviceCtrlManager extends DeviceCtrl{

    private static DeviceCtrlManager mDeviceCtrlManager;
    public static final String TAG = "Cvte@DeviceCtrlManager";

    private DeviceCtrlManager(){
    }

    /**
     * Creates the instance on the first call; since this static synchronized method holds the
     * class lock, concurrent first callers still get one shared object.
     */
    public static synchronized DeviceCtrlManager getInstance(){
        if(mDeviceCtrlManager == null){
            synchronized (DeviceCtrlManager.class){
                if(mDeviceCtrlManager == null){
                    mDeviceCtrlManager = new DeviceCtrlManager();
                }
            }
        }
        return mDeviceCtrlManager;
    }

    @Override
    public int getDeviceList(){
        // Returns the primary list result as an int; getSecondDeviceList below is its secondary
        // counterpart.
        return VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_DEVICE_GET_DEVICE_LIST);
    }
    
    @Override
    public int getSecondDeviceList(){
        return VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_DEVICE_GET_SECOND_DEVICE_LIST);
    }
}
