/*
 * Combines upgrade control with showing and dismissing the tools popup.
 */
package com.renvivex.electricshelf.service;

import android.graphics.Rect;

import app.upgrade.UpgradeController;

public interface ServiceControl extends UpgradeController {
    void dismiss();

    void show(int position, int y, Rect rect);
}
