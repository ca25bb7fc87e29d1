/*
 * Singleton that passes each ServiceControl call on to the controller set by init, so code without
 * a reference to the service can still reach it. While no controller is set, that is before init
 * or after onDestroy, each call is dropped without error.
 */
package com.renvivex.electricshelf.service;

import android.graphics.Rect;

import app.upgrade.listener.UpgradeListener;

public enum ServiceProxy implements ServiceControl {
    INSTANCE;

    /**
     * Null before init and after onDestroy; each forwarding method checks it before calling.
     */
    ServiceControl controller;

    /**
     * Init controller with mainService
     *
     * @param controller which implements ServiceControl
     */
    public void init(ServiceControl controller) {
        this.controller = controller;
    }

    /**
     * release resource
     */
    public void onDestroy() {
        controller = null;
    }

    /**
     * dismiss the tools popup
     */
    @Override
    public void dismiss() {
        if (controller != null) {
            controller.dismiss();
        }
    }

    @Override
    public void cancelUpgrade() {
        if (controller != null) {
            controller.cancelUpgrade();
        }
    }

    @Override
    public void dismissUpgradeDialog() {
        if (controller != null) {
            controller.dismissUpgradeDialog();
        }
    }

    /**
     * Show remote control view
     *
     * @param position direction of the view
     * @param y        y 坐标
     */
    @Override
    public void show(int position, int y, Rect rect) {
        if (controller != null) {
            // All three arguments go through unchanged; MainService uses position as the
            // direction.
            controller.show(position, y, rect);
        }
    }

    @Override
    public void startUpgrade(String filePath, int fileType) {
        if (controller != null) {
            controller.startUpgrade(filePath, fileType);
        }
    }

    @Override
    public void startUpgrade(String filePath, int fileType, UpgradeListener upgradeListener) {
        if (controller != null) {
            controller.startUpgrade(filePath, fileType, upgradeListener);
        }
    }
}
