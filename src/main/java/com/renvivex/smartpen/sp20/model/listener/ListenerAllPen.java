/*
 * Listener event of type TYPE_LISTENER_ALL_PEN (3) that carries a list of SmartPen20 entries.
 */
package com.renvivex.smartpen.sp20.model.listener;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;
import com.renvivex.smartpen.sp20.model.data.SmartPen20;

import java.util.List;

public class ListenerAllPen extends BaseListenerEvent {

    /**
     * The list is stored as given, without a copy, and stays null until setSmartPen20 is called.
     */
    private List<SmartPen20> mSmartPen20;

    public ListenerAllPen() {
        setType(SP20ModelConstant.TYPE_LISTENER_ALL_PEN);
    }

    public List<SmartPen20> getSmartPen20() {
        return mSmartPen20;
    }

    public void setSmartPen20(List<SmartPen20> smartPen20) {
        mSmartPen20 = smartPen20;
    }
}
