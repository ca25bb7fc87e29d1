/*
 * Send event of type TYPE_SEND_PEN_HOLDER_VERSION (5) with no payload beyond its mode and type.
 */
package com.renvivex.smartpen.sp20.model.send;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;

public class SendGetPenHolderVersion extends BaseSendEvent {

    public SendGetPenHolderVersion() {
        setType(SP20ModelConstant.TYPE_SEND_PEN_HOLDER_VERSION);
    }
}
