/*
 * Listener event of type TYPE_LISTENER_PEN_BUTTON (1) that holds an action, a key code and the
 * SmartPen20 involved. This mirrors the action and keyCode pair forwarded by
 * SP20ConnectManager.EventCallback.
 */
package com.renvivex.smartpen.sp20.model.listener;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;
import com.renvivex.smartpen.sp20.model.data.SmartPen20;

public class ListenerPenButton extends BaseListenerEvent {

    private int mAction;
    private int mKeyCode;
    private SmartPen20 mSmartPen20;

    public ListenerPenButton() {
        setType(SP20ModelConstant.TYPE_LISTENER_PEN_BUTTON);
    }

    public int getAction() {
        return mAction;
    }

    public int getKeyCode() {
        return mKeyCode;
    }

    public SmartPen20 getSmartPen20() {
        return mSmartPen20;
    }

    public void setAction(int action) {
        mAction = action;
    }

    public void setKeyCode(int keyCode) {
        mKeyCode = keyCode;
    }

    public void setSmartPen20(SmartPen20 smartPen20) {
        mSmartPen20 = smartPen20;
    }
}
