package com.evrebex.vman.impl;

import com.evrebex.vman.PropertiesCtrl;
import com.evrebex.vman.VmanMiddleWare;

/**
 * Singleton exposing key/value property access; each getter variant uses its own command code,
 * 2049 to 2054.
 */
public class PropertiesCtrlManager extends PropertiesCtrl{

    private static PropertiesCtrlManager mPropertiesCtrlManager;
    public static final String TAG = "Cvte@PropertiesCtrlManager";

    private PropertiesCtrlManager(){
    }

    /**
     * Synchronized method ensures at most one instance.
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
    public int set(String key,String def){
        // The argument named def is passed as the value stored under key by command 2049.
        return VmanMiddleWare.getInstance().excuteCommandSet_int(2049,key,def);
    }  
    
    @Override
    public String get(String key){
        return VmanMiddleWare.getInstance().excuteCommandSet_Str(2050,key);
    }   
    
    @Override
    public String get(String key,String def){
        // Command 2051 carries a default, unlike 2050 in the one-argument get.
        return VmanMiddleWare.getInstance().excuteCommandSet_Str(2051,key,def);
    }
    
    @Override
    public int getInt(String key,int def){
        return VmanMiddleWare.getInstance().excuteCommandSet_int(2052,key,def);
    } 
    
    @Override
    public long getLong(String key,long def){
        return VmanMiddleWare.getInstance().excuteCommandSet_Long(2053,key,def);
    }
    
    @Override
    public boolean getBoolean(String key,boolean def){
        return VmanMiddleWare.getInstance().excuteCommandSet_bool(2054,key,def);
    }

}
