/*
 * Checks that strings and layouts resolve from the app's resource APK. It reads a string by its R
 * id, inflates a layout and finds a child by id. It also checks that the libvui LayoutRes and
 * ViewIds constants name a layout and a view inside it.
 */
package com.renvivex.electricshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.renvivex.electricshelf.smart.R;
import com.renvivex.libvui.LayoutRes;
import com.renvivex.libvui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The resource APK that aapt made is the one the app reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsStringAndInflatesLayout() {
        assertEquals("Motorized stand", context.getString(R.string.motorized_stand));
        // Inflating with a null root returns the layout's own root view.
        View popup = LayoutInflater.from(context).inflate(R.layout.explorer_window_tools_popup, null);
        assertNotNull(popup.findViewById(R.id.tools_popup_window_rv_tools));
    }

    @Test
    public void libvuiNumberedIdsResolve() {
        View dialog = LayoutInflater.from(context).inflate(LayoutRes.custom_dialog_layout, null);
        // positiveButton must be a view inside custom_dialog_layout, so the two numbered ids have
        // to match the compiled resources.
        assertNotNull(dialog.findViewById(ViewIds.positiveButton));
    }
}
