/*
 * Send event of type TYPE_SEND_GET_ALL_PENS (0) with no payload beyond its mode and type.
 */
package com.renvivex.smartpen.sp20.model.send;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;

public class SendGetAllPens extends BaseSendEvent {

    public SendGetAllPens() {
        setType(SP20ModelConstant.TYPE_SEND_GET_ALL_PENS);
    }
}
