/*
 * Listener event of type TYPE_LISTENER_PEN_HOLDER_VERSION (6). Unlike the pen events, it carries
 * only a version string and no SmartPen20.
 */
package com.renvivex.smartpen.sp20.model.listener;

import com.renvivex.smartpen.sp20.model.SP20ModelConstant;

public class ListenerPenHolderVersion extends BaseListenerEvent {

    private String mVersion;

    public ListenerPenHolderVersion() {
        setType(SP20ModelConstant.TYPE_LISTENER_PEN_HOLDER_VERSION);
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }
}
