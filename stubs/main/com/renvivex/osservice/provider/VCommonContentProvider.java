package com.renvivex.osservice.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the panel OS's settings provider
 * content://com.renvivex.osservice.provider.VCommonContentProvider, which only exists on the panel.
 * It keeps each value put under its "key" and answers a query whose projection names a key with
 * one row holding the stored value, or no row when nothing is stored under that key.
 */
public class VCommonContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.renvivex.osservice.provider.VCommonContentProvider";

    private final Map<String, String> mValues = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        synchronized (mValues) {
            if (mValues.containsKey(projection[0])) {
                cursor.addRow(new Object[]{mValues.get(projection[0])});
            }
        }
        return cursor;
    }

    // an update of a key not yet stored stores it
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        synchronized (mValues) {
            mValues.put(values.getAsString("key"), values.getAsString("value"));
        }
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        update(uri, values, null, null);
        return uri;
    }

    // selectionArgs are the keys to remove
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        synchronized (mValues) {
            for (String key : selectionArgs) {
                if (mValues.containsKey(key)) {
                    mValues.remove(key);
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
