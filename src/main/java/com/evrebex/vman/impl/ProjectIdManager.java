package com.evrebex.vman.impl;

import com.evrebex.vman.ProJectId;
import com.evrebex.vman.VmanMiddleWare;
import com.evrebex.vman.types.EnumProjectId;
import com.evrebex.vman.utils.CLog;

/**
 * Singleton that maps EnumProjectId values to the middleware's integer ids 0 to 5; its TAG reuses
 * the SystemCtrlManager string.
 */
public class ProjectIdManager extends ProJectId{
    
    private static ProjectIdManager mProjectIdManager;
    public static final String TAG = "Cvte@SystemCtrlManager";

    private ProjectIdManager(){
    }

    /**
     * Synchronized method ensures at most one instance, even with concurrent first calls.
     */
    public static synchronized ProjectIdManager getInstance(){
        if(mProjectIdManager == null){
            synchronized(ProjectIdManager.class){
                if(mProjectIdManager == null){
                    mProjectIdManager =  new ProjectIdManager();
                }
            }
        }
        return mProjectIdManager;
    }

    @Override
    public EnumProjectId getProjectIdIndex(){
        // Starts as PANNAL_SIZE_NONE, so an unknown id from the middleware reads as NONE, the same
        // as id 0.
        EnumProjectId index = EnumProjectId.PANNAL_SIZE_NONE;
        // Command 1026 reads the stored id; the cases below must stay in the same order as the 0
        // to 5 mapping used by setProjectIdByIndex.
        int projectid = VmanMiddleWare.getInstance().excuteCommandSet_int(1026);
        switch(projectid){
            case 0:
                index = EnumProjectId.PANNAL_SIZE_NONE;
                break;
            case 1:
                index = EnumProjectId.PANNAL_SIZE_CTS;
                break;
            case 2:
                index = EnumProjectId.PANNAL_SIZE_55;
                break;
            case 3:
                index = EnumProjectId.PANNAL_SIZE_65;
                break;
            case 4:
                index = EnumProjectId.PANNAL_SIZE_75;
                break;
            case 5:
                index = EnumProjectId.PANNAL_SIZE_86;
                break;
            default:
                // Only logs; the caller still receives PANNAL_SIZE_NONE, not an error.
                CLog.e("have no this pannal id ,get failed !");
                break;
        }
        return index;
    }

    @Override
    public int setProjectIdByIndex(EnumProjectId index){
        // Stays -1 only when no case matches; otherwise the middleware's result for command 1025
        // is returned as is.
        int projectid = -1;
        // A null index throws NullPointerException at this switch.
        switch(index){
            case PANNAL_SIZE_NONE:
                projectid = VmanMiddleWare.getInstance().excuteCommandSet_int(1025, 0);
                break;
            case PANNAL_SIZE_CTS:
                projectid = VmanMiddleWare.getInstance().excuteCommandSet_int(1025, 1);
                break;
            case PANNAL_SIZE_55:
                projectid = VmanMiddleWare.getInstance().excuteCommandSet_int(1025, 2);
                break;
            case PANNAL_SIZE_65:
                projectid = VmanMiddleWare.getInstance().excuteCommandSet_int(1025, 3);
                break;
            case PANNAL_SIZE_75:
                projectid = VmanMiddleWare.getInstance().excuteCommandSet_int(1025, 4);
                break;
            case PANNAL_SIZE_86:
                projectid = VmanMiddleWare.getInstance().excuteCommandSet_int(1025, 5);
                break;
            default:
                CLog.e("have no this pannal id ,set failed !");
                break;
        }
        return projectid;
    }
}
