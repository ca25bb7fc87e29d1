/*
 * Describes a picture-in-picture source change: which InputSource to show, the Rect where it goes,
 * and an int switch-app flag that toString also prints.
 */
package com.renvivex.sdk.internal.command.source;

import android.graphics.Rect;

import com.renvivex.sdk.interfaces.InputSource;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdChangeSourceForPIP implements SDKParsable {

    /**
     * Encodes three cases: 0 when the two-argument constructor is used, and 1 for true or 2 for
     * false when the three-argument constructor is used.
     */
    public int isSwitchApp;

    @Override
    public String toString() {
        return "CmdChangeSourceForPIP{" +
                "sourceItem=" + sourceItem +
                ", location=" + location +
                ", isSwitchApp=" + isSwitchApp +
                '}';
    }

    public InputSource sourceItem;

    public Rect location;

    private CmdChangeSourceForPIP() {
    }

    public CmdChangeSourceForPIP(InputSource sourceItem, Rect location) {
        this();
        this.sourceItem = sourceItem;
        this.location = location;
        this.isSwitchApp = 0;
    }

    public CmdChangeSourceForPIP(InputSource sourceItem, Rect location, boolean isSwitchApp) {
        this();
        this.sourceItem = sourceItem;
        this.location = location;
        this.isSwitchApp = isSwitchApp?1:2;
    }

}
