/*
 * Listener event of type TYPE_LISTENER_PEN_POWER_CHANGE (0) whose only payload is the SmartPen20,
 * which holds power and voltage.
 */
package com.renvivex.smartpen.sp20.model.listener;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;
import com.renvivex.smartpen.sp20.model.data.SmartPen20;

public class ListenerPenPowerChange extends BaseListenerEvent {

    private SmartPen20 mSmartPen20;

    public ListenerPenPowerChange() {
        setType(SP20ModelConstant.TYPE_LISTENER_PEN_POWER_CHANGE);
    }

    public SmartPen20 getSmartPen20() {
        return mSmartPen20;
    }

    public void setSmartPen20(SmartPen20 smartPen20) {
        mSmartPen20 = smartPen20;
    }

}
