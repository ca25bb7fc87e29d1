/*
 * Listener event of type TYPE_LISTENER_MOUSE_DATA (4). It pairs an action code and raw x and y
 * ints with the SmartPen20 they belong to.
 */
package com.renvivex.smartpen.sp20.model.listener;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;
import com.renvivex.smartpen.sp20.model.data.SmartPen20;

public class ListenerMouseData extends BaseListenerEvent {

    /**
     * The action and both coordinates are plain ints with no range check. Their meaning depends
     * entirely on the code that fills them.
     */
    private int mAction;
    private int mRawX;
    private int mRawY;
    private SmartPen20 mSmartPen20;

    public ListenerMouseData() {
        setType(SP20ModelConstant.TYPE_LISTENER_MOUSE_DATA);
    }

    public int getAction() {
        return mAction;
    }

    public int getRawX() {
        return mRawX;
    }

    public int getRawY() {
        return mRawY;
    }

    public SmartPen20 getSmartPen20() {
        return mSmartPen20;
    }

    public void setAction(int action) {
        mAction = action;
    }

    public void setRawX(int rawX) {
        mRawX = rawX;
    }

    public void setRawY(int rawY) {
        mRawY = rawY;
    }

    public void setSmartPen20(SmartPen20 smartPen20) {
        mSmartPen20 = smartPen20;
    }
}
