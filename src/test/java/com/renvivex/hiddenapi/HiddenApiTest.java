/*
 * Checks the per-user helpers and the Wi-Fi connect wrapper on Robolectric's framework. A
 * broadcast and a service start sent as the current user show up in the application shadow's
 * records. A connect call reports success to its listener and changes the SSID that WifiManager
 * reports. It also checks that connecting with no listener does not throw.
 */
package com.renvivex.hiddenapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-user context calls and the Wi-Fi wrappers on Robolectric's framework.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenApiTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void broadcastAndServiceGoToTheCurrentUser() {
        // The system user's id is 0.
        assertEquals(0, UserHandleInsider.SYSTEM_USER_ID);
        Intent broadcast = new Intent("com.evrebex.action.ANYMARK.close");
        ContextInsider.sendBroadcastAsUser(context, broadcast, UserHandleInsider.CURRENT_USER);
        // Intent does not override equals, so this passes only if the helper forwards the very
        // Intent object it was given.
        assertEquals(broadcast, shadowOf(context).getBroadcastIntents().get(0));
        Intent service = new Intent().setComponent(
                new ComponentName("com.renvivex.easimark", "com.renvivex.easimark.MarkService"));
        ContextInsider.startServiceAsUser(context, service, UserHandleInsider.CURRENT_USER);
        // Only the component is compared, since the started intent is read back from the shadow's
        // queue.
        assertEquals(service.getComponent(), shadowOf(context).getNextStartedService().getComponent());
    }

    @Test
    public void wifiConnectReportsToTheListener() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration SSIDs are quoted, and the connection info reports the name with its
        // quotes.
        config.SSID = "\"panel-net\"";
        List<String> results = new ArrayList<>();
        WifiManagerInsider.connect(wm, config, new WifiManagerInsider.ActionListener() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure(int reason) {
                results.add("failure " + reason);
            }
        });
        // The listener has already been called when connect returns, since nothing idles a looper
        // in between.
        assertEquals(List.of("success"), results);
        assertEquals("\"panel-net\"", wm.getConnectionInfo().getSSID());
        // a caller may pass no listener: the result is dropped, not thrown
        WifiManagerInsider.connect(wm, config, null);
    }
}
