/*
 * Singleton system-control facade that turns SELinux modes, temperature thresholds, OTA upgrade
 * status, factory reset status and a system setting into middleware commands. Switches encode enum
 * arguments into PraCall codes before each call and decode int replies back into enums. The
 * boolean setters treat a reply of 0 as success and anything else as failure. getOtaUpgradeStatus,
 * getFactoryResetStatus and getSystemSetting return the raw int reply. No state is kept apart from
 * the instance.
 */
package com.evrebex.vman.impl;

import com.evrebex.vman.SystemCtrl;
import com.evrebex.vman.VmanMiddleWare;
import com.evrebex.vman.instance.InvokeCmd;
import com.evrebex.vman.instance.PraCall;
import com.evrebex.vman.types.EnumSelinuxMode;
import com.evrebex.vman.types.EnumTempType;
import com.evrebex.vman.utils.CLog;

/**
 * Singleton for system controls; each setter's command code is followed by its getter's, e.g.
 * CMD_SYSTEMCTRL_SET_FACTORY_RESET and CMD_SYSTEMCTRL_GET_FACTORY_RESET.
 */
public class SystemCtrlManager extends SystemCtrl{

    private static SystemCtrlManager mSystemCtrlManager;
    public static final String TAG = "Cvte@SystemCtrlManager";

    private SystemCtrlManager(){
    }

    /**
     * The static synchronized lock guarantees one instance even when first calls race.
     */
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
        // Defaults to ENFORCING, so any reply other than DISABLE, PERMISSIVE or ENFORCING is
        // reported as ENFORCING.
        EnumSelinuxMode mode = EnumSelinuxMode.ENFORCING;
        int selinuxMode = VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SYSTEMCTRL_GET_SELINUXMODE);
        switch(selinuxMode){
            case PraCall.CALL_PRM_SELINUX_DISABLE:
                mode = EnumSelinuxMode.DISABLE;
                break;
            case PraCall.CALL_PRM_SELINUX_PERMISSIVE:
                mode = EnumSelinuxMode.PERMISSIVE;
                break;
            case PraCall.CALL_PRM_SELINUX_ENFORCING:
                mode = EnumSelinuxMode.ENFORCING;
                break;
            default:
                break;
        }
        return mode;
    }

    @Override
    public void setSelinuxMode(EnumSelinuxMode mode){
        // The codes must match those decoded in getSelinuxMode; a null mode throws here.
        switch(mode){
            case DISABLE:
                VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SYSTEMCTRL_SET_SELINUXMODE, PraCall.CALL_PRM_SELINUX_DISABLE);
                break;
            case PERMISSIVE:
                VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SYSTEMCTRL_SET_SELINUXMODE, PraCall.CALL_PRM_SELINUX_PERMISSIVE);
                break;
            case ENFORCING:
                VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SYSTEMCTRL_SET_SELINUXMODE, PraCall.CALL_PRM_SELINUX_ENFORCING);
                break;
            // Reached only if EnumSelinuxMode has constants beyond these three, in which case
            // nothing is sent. The middleware reply is not read in any case, so this void method
            // reports no outcome to the caller.
            default:
                CLog.e("have no this selinux mode ,set failed !");
                break;
        }
    }

    @Override
    public int getTempThreshold(EnumTempType type){
        // The type's sub-code selects the threshold kind; any other type yields -1 without a
        // middleware call.
        int tempType = -1;
        // A null type throws NullPointerException here, before any middleware call.
        switch(type){
            case TEMP_TYPE_BRIGHT:
                tempType = PraCall.CALL_PRM_TEMP_TYPE_BRIGHT;
                break;
            case TEMP_TYPE_POWEROFF:
                tempType = PraCall.CALL_PRM_TEMP_TYPE_POWEROFF;
                break;
            default:
                tempType = -1;
                break;
        }
        // Only a positive sub-code reaches the middleware; the -1 from the default case is
        // returned directly as the result.
        if(tempType > 0){
            return VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SYSTEMCTRL_GET_TEMP_THRESHOLD, tempType);
        }else{
            return tempType;
        }
    }

    @Override
    public boolean setTempThreshold(EnumTempType type,int value){
        int result = -1;
        // A negative value is rejected before any middleware call, while 0 and above pass through.
        // For example, value 70 with TEMP_TYPE_POWEROFF sends the POWEROFF sub-code together with
        // 70.
        if(value < 0){
            return false;
        }else{
            switch(type){
                case TEMP_TYPE_BRIGHT:
                    result = VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SYSTEMCTRL_SET_TEMP_THRESHOLD, PraCall.CALL_PRM_TEMP_TYPE_BRIGHT, value);
                    break;
                case TEMP_TYPE_POWEROFF:
                    result = VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SYSTEMCTRL_SET_TEMP_THRESHOLD, PraCall.CALL_PRM_TEMP_TYPE_POWEROFF, value);
                    break;
                default:
                    result = -1;
                    break;
            }
            // Only a reply of exactly 0 counts as success; the default case's -1 and any other
            // nonzero reply give false.
            if(result == 0){
                return true;
            }else{
                return false;
            }
        }
    }

    @Override
    public int getOtaUpgradeStatus(){
        return VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SYSTEMCTRL_GET_OTA_UPGRADE);
    }

    @Override
    public boolean setOtaUpgradeStatus(int status){
        // Logged before sending, so the requested status is recorded whatever the middleware
        // returns.
        CLog.i("setOtaUpgradeStatus = " + status);
        // 0 from the middleware means success.
        int result = VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SYSTEMCTRL_SET_OTA_UPGRADE, status);
        if(result == 0){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int getFactoryResetStatus(){
        return VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SYSTEMCTRL_GET_FACTORY_RESET);
    }

    @Override
    public boolean setFactoryResetStatus(int status){
        // Follows the same pattern as setOtaUpgradeStatus: log the request, send it, then map a 0
        // reply to true.
        CLog.i("setFactoryResetStatus = " + status);
        // 0 means success.
        int result = VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SYSTEMCTRL_SET_FACTORY_RESET, status);
        if(result == 0){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int getSystemSetting(){
        // Returns the raw int reply without decoding; the middleware defines its meaning.
        return VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_SYSTEMCTRL_GET_SYSTEM_SETTING);
    }
}
