package com.renvivex.hiddenapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

/**
 * Static pass-throughs to Context methods that take a UserHandle, so callers can send broadcasts
 * or start services for a given user.
 */
public class ContextInsider {

    /**
     * send a broadcast asynchronously
     *
     * @param context
     * @param intent
     * @param user
     */
    public static void sendBroadcastAsUser(Context context, Intent intent, UserHandle user) {
        // Delivery runs asynchronously; this returns before receivers run.
        context.sendBroadcastAsUser(intent, user);
    }

    /**
     * start a service as user
     *
     * @param context
     * @param service
     * @param user
     * @return
     */
    public static ComponentName startServiceAsUser(Context context, Intent service, UserHandle user) {
        // Returns whatever startServiceAsUser returns for this service and user.
        return context.startServiceAsUser(service, user);
    }
}
