/*
 * Singleton property facade in which each accessor forwards its key, plus any value or default, to
 * VmanMiddleWare under a type-specific command and returns the reply unchanged.
 */
package com.evrebex.vman.impl;

import com.evrebex.vman.PropertiesCtrl;
import com.evrebex.vman.VmanMiddleWare;
import com.evrebex.vman.instance.InvokeCmd;

/**
 * Singleton exposing key/value property access; each getter variant uses its own command code,
 * CMD_PROPERTY_SET to CMD_PROPERTY_BOOL_GET.
 */
public class PropertiesCtrlManager extends PropertiesCtrl{

    private static PropertiesCtrlManager mPropertiesCtrlManager;
    public static final String TAG = "Cvte@PropertiesCtrlManager";

    private PropertiesCtrlManager(){
    }

    /**
     * The static synchronized lock ensures that only one instance is created.
     */
    public static synchronized PropertiesCtrlManager getInstance(){
        if(mPropertiesCtrlManager == null){
            synchronized (PropertiesCtrlManager.class){
                if(mPropertiesCtrlManager == null){
                    mPropertiesCtrlManager = new PropertiesCtrlManager();
                }
            }
        }
        return mPropertiesCtrlManager;
    }

    @Override
    public int set(String key,String value){
        // Returns the middleware's int status for the write; nothing here checks or converts it.
        return VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_PROPERTY_SET,key,value);
    }  
    
    @Override
    public String get(String key){
        // No default is sent, so the middleware decides what comes back for a missing key.
        return VmanMiddleWare.getInstance().excuteCommandSet_Str(InvokeCmd.CMD_PROPERTY_STR_GET,key);
    }   
    
    @Override
    public String get(String key,String def){
        // CMD_PROPERTY_STR_GET_DEF carries a default, unlike CMD_PROPERTY_STR_GET in the
        // one-argument get.
        return VmanMiddleWare.getInstance().excuteCommandSet_Str(InvokeCmd.CMD_PROPERTY_STR_GET_DEF,key,def);
    }
    
    @Override
    public int getInt(String key,int def){
        // The default travels to the middleware with the key, so any fallback to def happens there
        // and not in this class; the same holds for getLong and getBoolean.
        return VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_PROPERTY_INT_GET,key,def);
    } 
    
    @Override
    public long getLong(String key,long def){
        return VmanMiddleWare.getInstance().excuteCommandSet_Long(InvokeCmd.CMD_PROPERTY_LONG_GET,key,def);
    }
    
    @Override
    public boolean getBoolean(String key,boolean def){
        return VmanMiddleWare.getInstance().excuteCommandSet_bool(InvokeCmd.CMD_PROPERTY_BOOL_GET,key,def);
    }

}
