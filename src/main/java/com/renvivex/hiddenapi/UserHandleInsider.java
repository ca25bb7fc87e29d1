/*
 * Publishes the current-user handle and the system user id as constants, both fixed once when the
 * class loads.
 */
package com.renvivex.hiddenapi;

import android.os.UserHandle;

import com.renvivex.hiddenapi.reflect.Reflector;

public class UserHandleInsider {

    public static final UserHandle CURRENT_USER;

    public static final int SYSTEM_USER_ID;

    static {
        CURRENT_USER = UserHandle.CURRENT;
        // Falls back to 0 when reflection fails.
        SYSTEM_USER_ID = Reflector.getStaticField(UserHandle.class, "USER_SYSTEM", 0);
        Reflector.getStaticField(UserHandle.class, "USER_CURRENT", -2).intValue();
        Reflector.getStaticField(UserHandle.class, "USER_ALL", -1).intValue();
    }
}
