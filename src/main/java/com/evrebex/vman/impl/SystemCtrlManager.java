package com.evrebex.vman.impl;

import com.evrebex.vman.SystemCtrl;
import com.evrebex.vman.VmanMiddleWare;
import com.evrebex.vman.types.EnumSelinuxMode;
import com.evrebex.vman.types.EnumTempType;
import com.evrebex.vman.utils.CLog;

/**
 * Singleton for system controls; setters use odd command codes and the matching getters the next
 * even code, e.g. set 1 and get 2, set 7 and get 8.
 */
public class SystemCtrlManager extends SystemCtrl{

    private static SystemCtrlManager mSystemCtrlManager;
    public static final String TAG = "Cvte@SystemCtrlManager";

    private SystemCtrlManager(){
    }

    public static synchronized SystemCtrlManager getInstance(){
        if(mSystemCtrlManager == null){
            synchronized(SystemCtrlManager.class){
                if(mSystemCtrlManager == null){
                    mSystemCtrlManager =  new SystemCtrlManager();
                }
            }
        }
        return mSystemCtrlManager;
    }

    @Override
    public EnumSelinuxMode getSelinuxMode(){
        // Defaults to ENFORCING, so any reply other than 1, 2 or 3 is reported as ENFORCING.
        EnumSelinuxMode mode = EnumSelinuxMode.ENFORCING;
        int selinux_mode = VmanMiddleWare.getInstance().excuteCommandSet_int(2);
        switch(selinux_mode){
            case 1:
                mode = EnumSelinuxMode.DISABLE;
                break;
            case 2:
                mode = EnumSelinuxMode.PERMISSIVE;
                break;
            case 3:
                mode = EnumSelinuxMode.ENFORCING;
                break;
            default:
                break;
        }
        return mode;
    }

    @Override
    public void setSelinuxMode(EnumSelinuxMode mode){
        // Codes 1, 2, 3 must match those decoded in getSelinuxMode; a null mode throws here.
        switch(mode){
            case DISABLE:
                VmanMiddleWare.getInstance().excuteCommandSet_int(1,1);
                break;
            case PERMISSIVE:
                VmanMiddleWare.getInstance().excuteCommandSet_int(1,2);
                break;
            case ENFORCING:
                VmanMiddleWare.getInstance().excuteCommandSet_int(1,3);
                break;
            default:
                CLog.e("have no this selinux mode ,set failed !");
                break;
        }
    }

    @Override
    public int getTempThreshold(EnumTempType type){
        // This local is never read.
        EnumTempType temp = EnumTempType.TEMP_TYPE_NONE;
        // Sub-codes 1 and 2 select the threshold kind; any other type yields -1 without a
        // middleware call.
        int tempsearch = -1;
        switch(type){
            case TEMP_TYPE_BRIGHT:
                tempsearch = 1;
                break;
            case TEMP_TYPE_POWEROFF:
                tempsearch = 2;
                break;
            default:
                tempsearch = -1;
                break;
        }
        if(tempsearch > 0){
            tempsearch = VmanMiddleWare.getInstance().excuteCommandSet_int(4, tempsearch);
            return tempsearch;
        }else{
            return tempsearch;
        }
    }

    @Override
    public boolean setTempThreshold(EnumTempType type,int value){
        int result = -1;
        // Negative values are refused before reaching the middleware.
        if(value < 0){
            return false;
        }else{
            switch(type){
                case TEMP_TYPE_BRIGHT:
                    result = VmanMiddleWare.getInstance().excuteCommandSet_int(3, 1, value);
                    break;
                case TEMP_TYPE_POWEROFF:
                    result = VmanMiddleWare.getInstance().excuteCommandSet_int(3, 2, value);
                    break;
                default:
                    result = -1;
                    break;
            }
            // Only a middleware result of exactly 0 counts as success; an unknown type leaves -1
            // and returns false.
            if(result == 0){
                return true;
            }else{
                return false;
            }
        }
    }

    @Override
    public int getOtaUpgradeStatus(){
        return VmanMiddleWare.getInstance().excuteCommandSet_int(6);
    }

    @Override
    public boolean setOtaUpgradeStatus(int status){
        CLog.i("setOtaUpgradeStatus = " + status);
        // Command 5 sets and 6 reads the status; 0 from the middleware means success.
        int result = VmanMiddleWare.getInstance().excuteCommandSet_int(5, status);
        if(result == 0){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int getFactoryResetStatus(){
        return VmanMiddleWare.getInstance().excuteCommandSet_int(8);
    }

    @Override
    public boolean setFactoryResetStatus(int status){
        CLog.i("setFactoryResetStatus = " + status);
        // Command 7 sets and 8 reads the status; 0 means success.
        int result = VmanMiddleWare.getInstance().excuteCommandSet_int(7, status);
        if(result == 0){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int getSystemSetting(){
        return VmanMiddleWare.getInstance().excuteCommandSet_int(9);
    }
}
