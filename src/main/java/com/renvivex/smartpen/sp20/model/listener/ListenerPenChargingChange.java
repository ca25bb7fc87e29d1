/*
 * Listener event of type TYPE_LISTENER_PEN_CHARGING_CHANGE (2) whose only payload is the
 * SmartPen20, which carries the charging state.
 */
package com.renvivex.smartpen.sp20.model.listener;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;
import com.renvivex.smartpen.sp20.model.data.SmartPen20;

public class ListenerPenChargingChange extends BaseListenerEvent {

    private SmartPen20 mSmartPen20;

    public ListenerPenChargingChange() {
        setType(SP20ModelConstant.TYPE_LISTENER_PEN_CHARGING_CHANGE);
    }

    public SmartPen20 getSmartPen20() {
        return mSmartPen20;
    }

    public void setSmartPen20(SmartPen20 smartPen20) {
        mSmartPen20 = smartPen20;
    }
}
