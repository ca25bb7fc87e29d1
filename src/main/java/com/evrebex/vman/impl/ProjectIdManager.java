/*
 * Maps panel project IDs in both directions between EnumProjectId values and the integer PraCall
 * codes the middleware uses. getProjectIdIndex asks VmanMiddleWare for the current code and
 * decodes it into an enum. setProjectIdByIndex encodes an enum into its code and sends it with the
 * set command. Both directions share one table of six pairs, so adding a panel size means adding a
 * case to each switch. The class is a lazily created singleton with no other state.
 */
package com.evrebex.vman.impl;

import com.evrebex.vman.ProJectId;
import com.evrebex.vman.VmanMiddleWare;
import com.evrebex.vman.instance.InvokeCmd;
import com.evrebex.vman.instance.PraCall;
import com.evrebex.vman.types.EnumProjectId;
import com.evrebex.vman.utils.CLog;

public class ProjectIdManager extends ProJectId{
    
    private static ProjectIdManager mProjectIdManager;
    public static final String TAG = "Cvte@SystemCtrlManager";

    private ProjectIdManager(){
    }

    /**
     * Static synchronized, so the class lock makes the first construction happen once across
     * threads.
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
        // The starting value is also the fallback, so an unknown reply is logged and returned as
        // PANNAL_SIZE_NONE. The return value therefore cannot tell a failed read from a real NONE
        // reply.
        EnumProjectId index = EnumProjectId.PANNAL_SIZE_NONE;
        // The cases below must stay in the same order as the mapping used by setProjectIdByIndex.
        int projectId = VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_PROJECT_ID_GET_INDEX);
        switch(projectId){
            case PraCall.CALL_PRM_PROJECE_ID_PANNAL_SIZE_NONE:
                index = EnumProjectId.PANNAL_SIZE_NONE;
                break;
            case PraCall.CALL_PRM_PROJECE_ID_PANNAL_SIZE_CTS:
                index = EnumProjectId.PANNAL_SIZE_CTS;
                break;
            case PraCall.CALL_PRM_PROJECE_ID_PANNAL_SIZE_55:
                index = EnumProjectId.PANNAL_SIZE_55;
                break;
            case PraCall.CALL_PRM_PROJECE_ID_PANNAL_SIZE_65:
                index = EnumProjectId.PANNAL_SIZE_65;
                break;
            case PraCall.CALL_PRM_PROJECE_ID_PANNAL_SIZE_75:
                index = EnumProjectId.PANNAL_SIZE_75;
                break;
            case PraCall.CALL_PRM_PROJECE_ID_PANNAL_SIZE_86:
                index = EnumProjectId.PANNAL_SIZE_86;
                break;
            // Reached for any code outside the six known ones, such as a middleware error value;
            // index keeps its initial PANNAL_SIZE_NONE.
            default:
                CLog.e("have no this pannal id ,get failed !");
                break;
        }
        return index;
    }

    @Override
    public int setProjectIdByIndex(EnumProjectId index){
        // Stays -1 only when no case matches; otherwise the middleware's result for
        // CMD_PROJECT_ID_SET_INDEX is returned as is.
        int projectId = -1;
        // Switching on a null index throws NullPointerException before any middleware call. Each
        // case sends its own code; for example, PANNAL_SIZE_65 sends
        // CALL_PRM_PROJECE_ID_PANNAL_SIZE_65.
        switch(index){
            case PANNAL_SIZE_NONE:
                projectId = VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_PROJECT_ID_SET_INDEX, PraCall.CALL_PRM_PROJECE_ID_PANNAL_SIZE_NONE);
                break;
            case PANNAL_SIZE_CTS:
                projectId = VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_PROJECT_ID_SET_INDEX, PraCall.CALL_PRM_PROJECE_ID_PANNAL_SIZE_CTS);
                break;
            case PANNAL_SIZE_55:
                projectId = VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_PROJECT_ID_SET_INDEX, PraCall.CALL_PRM_PROJECE_ID_PANNAL_SIZE_55);
                break;
            case PANNAL_SIZE_65:
                projectId = VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_PROJECT_ID_SET_INDEX, PraCall.CALL_PRM_PROJECE_ID_PANNAL_SIZE_65);
                break;
            case PANNAL_SIZE_75:
                projectId = VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_PROJECT_ID_SET_INDEX, PraCall.CALL_PRM_PROJECE_ID_PANNAL_SIZE_75);
                break;
            case PANNAL_SIZE_86:
                projectId = VmanMiddleWare.getInstance().excuteCommandSet_int(InvokeCmd.CMD_PROJECT_ID_SET_INDEX, PraCall.CALL_PRM_PROJECE_ID_PANNAL_SIZE_86);
                break;
            // Reachable only if EnumProjectId has constants beyond the six handled here; then
            // nothing is sent and -1 is returned.
            default:
                CLog.e("have no this pannal id ,set failed !");
                break;
        }
        return projectId;
    }
}
