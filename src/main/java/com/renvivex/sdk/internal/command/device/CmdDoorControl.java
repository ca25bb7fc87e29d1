/*
 * Pairs a card id string with a WiegandFormat, both in public fields that also have getters and
 * setters. The setter for the card id drops the m prefix in its parameter name but writes the same
 * field.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.interfaces.WiegandFormat;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdDoorControl implements SDKParsable {

    public String mCardId;

    public WiegandFormat mType;

    public String getCardId() {
        return mCardId;
    }

    public WiegandFormat getType() {
        return mType;
    }

    public void setCardId(String cardId) {
        this.mCardId = cardId;
    }

    public void setType(WiegandFormat mType) {
        this.mType = mType;
    }

    private CmdDoorControl() {
    }

    public CmdDoorControl(String mCardId, WiegandFormat mType) {
        this.mCardId = mCardId;
        this.mType = mType;
    }
}
