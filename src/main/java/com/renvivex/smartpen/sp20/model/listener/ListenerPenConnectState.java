/*
 * Listener event of type TYPE_LISTENER_PEN_CONNECT_STATE (5). It holds the pen plus two separate
 * flags: whether it is connected, and whether the operation succeeded.
 */
package com.renvivex.smartpen.sp20.model.listener;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;
import com.renvivex.smartpen.sp20.model.data.SmartPen20;

public class ListenerPenConnectState extends BaseListenerEvent {

    /**
     * Both booleans default to false, so a freshly built event reads as not connected and not
     * successful until its setters run.
     */
    private boolean mConnected;
    private SmartPen20 mSmartPen20;
    private boolean mSuccess;

    public ListenerPenConnectState() {
        setType(SP20ModelConstant.TYPE_LISTENER_PEN_CONNECT_STATE);
    }

    public SmartPen20 getSmartPen20() {
        return mSmartPen20;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setConnected(boolean connected) {
        mConnected = connected;
    }

    public void setSmartPen20(SmartPen20 smartPen20) {
        mSmartPen20 = smartPen20;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }
}
