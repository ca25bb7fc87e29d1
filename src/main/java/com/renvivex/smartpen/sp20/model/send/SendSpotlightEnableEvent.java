/*
 * Send event of type TYPE_SEND_SPOTLIGHT_ENABLE (3) that pairs an enable flag with a mode chosen
 * from the two constants declared here.
 */
package com.renvivex.smartpen.sp20.model.send;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;

public class SendSpotlightEnableEvent extends BaseSendEvent {
    /**
     * Allowed values for mEnableType. Since an int field defaults to 0, an event whose
     * setEnableType is never called selects SPOTLIGHT.
     */
    public static final int SPOTLIGHT = 0;
    public static final int PAGE_UP_PAGE_DOWN = 1;

    private boolean mEnable;
    /**
     * Not validated, so any int is accepted even though only 0 and 1 are defined above.
     */
    private int mEnableType;

    public SendSpotlightEnableEvent() {
        setType(SP20ModelConstant.TYPE_SEND_SPOTLIGHT_ENABLE);
    }

    public int getEnableType() {
        return mEnableType;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setEnableType(int enableType) {
        mEnableType = enableType;
    }
}
