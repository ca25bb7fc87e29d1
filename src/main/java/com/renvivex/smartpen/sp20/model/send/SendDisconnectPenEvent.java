/*
 * Send event of type TYPE_SEND_DISCONNECT_PEN (4) that names the target pen by its string id. The
 * id is null until set.
 */
package com.renvivex.smartpen.sp20.model.send;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;

public class SendDisconnectPenEvent extends BaseSendEvent {

    private String mPenId;

    public SendDisconnectPenEvent() {
        setType(SP20ModelConstant.TYPE_SEND_DISCONNECT_PEN);
    }

    public String getPenId() {
        return mPenId;
    }

    public void setPenId(String penId) {
        mPenId = penId;
    }
}
