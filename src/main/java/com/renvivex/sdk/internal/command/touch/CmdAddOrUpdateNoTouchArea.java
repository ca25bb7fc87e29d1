package com.renvivex.sdk.internal.command.touch;

import android.graphics.Rect;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Payload adding or updating the no-touch area with the caller's id; the service answers with the
 * id it assigned.
 */
public class CmdAddOrUpdateNoTouchArea implements SDKParsable {

    public int widgetId;

    /**
     * Held by reference, not copied; changing the Rect later changes this payload.
     */
    public Rect area;

    public boolean isChAreaOn;

    private CmdAddOrUpdateNoTouchArea() {
    }

    /**
     * Leaves isChAreaOn false, the boolean default.
     */
    public CmdAddOrUpdateNoTouchArea(int widgetId, Rect area) {
        this();
        this.widgetId = widgetId;
        this.area = area;
    }

    public CmdAddOrUpdateNoTouchArea(int widgetId, Rect area, boolean isChAreaOn) {
        this(widgetId, area);
        this.isChAreaOn = isChAreaOn;
    }
}
