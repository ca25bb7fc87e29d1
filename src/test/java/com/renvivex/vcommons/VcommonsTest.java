/*
 * Checks the vcommons helpers. They cover the release version read from Settings.Global or a build
 * property with a branch prefix, and preferences stored through VCommonContentProvider. They also
 * cover a per-user resolver reaching that provider, the button executor's broadcasts, launches and
 * dropped repeats, and Task reading a schedule row from a cursor.
 */
package com.renvivex.vcommons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Settings;

import com.renvivex.osservice.provider.VCommonContentProvider;
import com.renvivex.vcommons.data.PreferencesUtils;
import com.renvivex.vcommons.data.SystemUtils;
import com.renvivex.vcommons.data.UserContentResolver;
import com.renvivex.vcommons.executor.ButtonActionExecutor;
import com.renvivex.vcommons.system.onoffsetting.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The vcommons helpers on Robolectric's settings, properties and the settings-provider stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VcommonsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void releaseVersionFromSettingsOrBuildWithBranch() {
        // With no RELEASE_VERSION setting, the incremental build property is returned unchanged.
        ShadowSystemProperties.override("ro.build.version.incremental", "eng.42");
        assertEquals("eng.42", SystemUtils.getReleaseVersion(context));
        Settings.Global.putString(context.getContentResolver(), "RELEASE_VERSION", "1.2");
        ShadowSystemProperties.override(SystemUtils.SYSTEM_PROPERTY_SYSTEM_BRANCH, "main");
        // Once the setting exists and a branch property is set, the result is the branch, a dash
        // and the setting: main-1.2.
        assertEquals("main-1.2", SystemUtils.getReleaseVersion(context));
    }

    @Test
    public void preferencesGoThroughTheSettingsProvider() {
        // Reading before any provider is registered does not throw.
        assertEquals("", PreferencesUtils.getString(context, "key_name"));
        // Registers the provider under its authority, so the reads and writes below reach it.
        Robolectric.setupContentProvider(VCommonContentProvider.class, VCommonContentProvider.AUTHORITY);
        // A flag that was never stored reads as false.
        assertFalse(PreferencesUtils.getBoolean(context, "key_flag"));
        assertTrue(PreferencesUtils.putBoolean(context, "key_flag", true));
        assertTrue(PreferencesUtils.putString(context, "key_name", "shelf"));
        assertTrue(PreferencesUtils.getBoolean(context, "key_flag"));
        assertEquals("shelf", PreferencesUtils.getString(context, "key_name"));
    }

    @Test
    public void userContentResolverReachesTheProvider() {
        Robolectric.setupContentProvider(VCommonContentProvider.class, VCommonContentProvider.AUTHORITY);
        // Built for user id 10.
        UserContentResolver resolver = new UserContentResolver(context, 10);
        Uri uri = Uri.parse("content://" + VCommonContentProvider.AUTHORITY + "/key");
        ContentValues values = new ContentValues();
        values.put("key", "key_user");
        values.put("value", "ten");
        // An update with key and value columns stores one entry and returns 1.
        assertEquals(1, resolver.update(uri, values, null, null));
        // The projection names the key to read, and column 0 of the result holds its value.
        try (Cursor cursor = resolver.query(uri, new String[]{"key_user"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("ten", cursor.getString(0));
        }
    }

    @Test
    public void buttonsBroadcastOrLaunchAndRepeatsAreDropped() throws InterruptedException {
        ButtonActionExecutor executor = new ButtonActionExecutor(context);
        executor.pageDown();
        // The second press follows at once.
        executor.pageUp();
        // Only one broadcast is recorded, so the press within the delay was dropped.
        assertEquals(1, shadowOf(context).getBroadcastIntents().size());
        // The recorded broadcast carries key code 93, which is KeyEvent.KEYCODE_PAGE_DOWN from the
        // first press.
        assertEquals(93, shadowOf(context).getBroadcastIntents().get(0).getIntExtra("key_code", 0));
        // the executor times presses by the wall clock
        Thread.sleep(ButtonActionExecutor.TIME_EXECUTE_DELAYED);
        // After the delay a new press is accepted and starts an activity.
        executor.openOrExitNote();
        assertEquals("com.renvivex.easinote", shadowOf(context).getNextStartedActivity().getAction());
    }

    @Test
    public void taskReadsItsRowByColumn() {
        // The cursor carries a named column for each field that Task reads.
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "group_id", "days", "startup_days",
                "shutdown_days", "startup_hour", "startup_minute", "shutdown_hour", "shutdown_minute",
                "message", "command", "enabled", "channel", "auto_play", "open_app"});
        cursor.addRow(new Object[]{3, 1, "1111100", "1111100", "0000011", 8, 30, 18, 0,
                "hello", "reboot", 1, "HDMI1", 0, 2});
        // Task reads the current row, so the cursor is moved onto it first.
        cursor.moveToFirst();
        Task task = new Task(cursor);
        assertEquals(3, task.id);
        assertEquals("0000011", task.shutdownDays);
        assertEquals(30, task.startupMinute);
        assertEquals(18, task.shutdownHour);
        assertEquals("reboot", task.command);
        // enabled 1 reads as true, while open_app 2 reads as false.
        assertTrue(task.enabled);
        assertFalse(task.openApp);
    }
}
