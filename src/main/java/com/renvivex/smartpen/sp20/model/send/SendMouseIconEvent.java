/*
 * Send event of type TYPE_SEND_MOUSE_ICON_DATA (2) carrying a single show/hide flag, which
 * defaults to false.
 */
package com.renvivex.smartpen.sp20.model.send;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;

public class SendMouseIconEvent extends BaseSendEvent {

    private boolean mShow;

    public SendMouseIconEvent() {
        setType(SP20ModelConstant.TYPE_SEND_MOUSE_ICON_DATA);
    }

    public boolean isShow() {
        return mShow;
    }

    public void setShow(boolean show) {
        mShow = show;
    }
}
