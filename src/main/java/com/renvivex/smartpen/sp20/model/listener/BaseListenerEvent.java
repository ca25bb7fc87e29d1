/*
 * Base for listener-mode events. Its constructor stamps MODE_LISTENER, so each subclass only has
 * to set its own type.
 */
package com.renvivex.smartpen.sp20.model.listener;

import com.renvivex.smartpen.sp20.model.BaseEvent;
import com.renvivex.smartpen.sp20.model.SP20ModelConstant;

public abstract class BaseListenerEvent extends BaseEvent {

    public BaseListenerEvent() {
        setMode(SP20ModelConstant.MODE_LISTENER);
    }
}
