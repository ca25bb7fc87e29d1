/*
 * Stores string and boolean preferences in a content provider at a fixed URI, so the values live
 * outside this process. Reads query the provider with the key as the only projection column and
 * take the first row's first column. Writes send a key/value pair through update. Booleans are
 * stored as the text "true" or "false", so getBoolean and putBoolean round-trip only through those
 * strings. Failures are logged and turned into an empty string or false rather than thrown.
 */
package com.renvivex.vcommons.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class PreferencesUtils {
    private static final Uri CONTENT_URI;
    private static final Set<String> KNOWN_DEVICE_CODES;

    static {
        CONTENT_URI = Uri.parse("content://com.renvivex.osservice.provider.VCommonContentProvider/key");
        KNOWN_DEVICE_CODES = new HashSet<String>(5);
        KNOWN_DEVICE_CODES.add("FC86WHD-SW-C3-20P,4608-2693");
        KNOWN_DEVICE_CODES.add("FC75WHD-SW-C3-20P,4608-9C3F");
        KNOWN_DEVICE_CODES.add("FC70WHD-SW-C3-20P,4608-1478");
        KNOWN_DEVICE_CODES.add("FC65WHD-SW-A3-20P,4608-BA4E");
        KNOWN_DEVICE_CODES.add("FC55WHD-SW-A3-20P,4608-D1AC");
    }


    /**
     * Only the exact text "true" gives true; "TRUE", "1" or the empty string returned after a
     * failed query all read as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return "true".equals(getString(context, key));
    }

    private static String queryString(ContentResolver resolver, String key) {
        // Starts as the empty string, so a null cursor, a query with no rows or a thrown exception
        // all return "".
        String value = "";
        Cursor cursor = null;
        try {
            cursor = resolver.query(CONTENT_URI, new String[]{key}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.e("PreferencesUtils", "Preferences#getString error, maybe URI is wrong.", e);
        } finally {
            // Closing in finally releases the cursor even when moveToFirst or getString throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    public static String getString(Context context, String key) {
        final ContentResolver contentResolver = context.getContentResolver();
        return queryString(contentResolver, key);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        final String v = value ? "true" : "false";
        return putString(context, key, v);
    }

    private static boolean updateValue(ContentResolver resolver, String key, String value) {
        final ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);

        try {
            // The key travels inside the ContentValues and no selection is passed. Success means
            // the provider reported at least one updated row, so a zero count returns false just
            // like an exception.
            int count = resolver.update(CONTENT_URI, values, null, null);
            if (count > 0) {
                return true;
            }
        } catch (Exception e) {
            Log.e("PreferencesUtils", "Preferences#putString error, maybe URI is wrong.", e);
        }
        return false;
    }

    public static boolean putString(Context context, String key, String value) {
        final ContentResolver contentResolver = context.getContentResolver();
        return updateValue(contentResolver, key, value);
    }
}
