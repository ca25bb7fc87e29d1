/*
 * Send event of type TYPE_SEND_MOUSE_DATA (1) carrying a single on/off flag, which defaults to
 * false.
 */
package com.renvivex.smartpen.sp20.model.send;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;

public class SendMouseEvent extends BaseSendEvent {

    private boolean mOn;

    public SendMouseEvent() {
        setType(SP20ModelConstant.TYPE_SEND_MOUSE_DATA);
    }

    public boolean isOn() {
        return mOn;
    }

    public void setOn(boolean on) {
        mOn = on;
    }
}
