/*
 * Base for send-mode events. Its constructor stamps MODE_SEND, so each subclass only sets its own
 * type.
 */
package com.renvivex.smartpen.sp20.model.send;

import com.renvivex.smartpen.sp20.model.BaseEvent;
import com.renvivex.smartpen.sp20.model.SP20ModelConstant;

public abstract class BaseSendEvent extends BaseEvent {

    public BaseSendEvent() {
        setMode(SP20ModelConstant.MODE_SEND);
    }
}
