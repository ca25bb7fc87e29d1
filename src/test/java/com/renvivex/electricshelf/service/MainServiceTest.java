/*
 * Builds MainService through Robolectric and checks that creating it registers a receiver for the
 * CHECK action and that destroying it removes that receiver.
 */
package com.renvivex.electricshelf.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The service starts the SDK, its receivers and the popup manager, and takes them down again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {
    @Test
    public void createsAndDestroys() {
        // create() runs only onCreate; no start command is delivered.
        ServiceController<MainService> controller = Robolectric.buildService(MainService.class).create();
        Intent check = new Intent("com.renvivex.electricshelf.CHECK");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(check));

        controller.destroy();
        // After destroy no receiver matches the action, so onDestroy must unregister it.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(check));
    }
}
