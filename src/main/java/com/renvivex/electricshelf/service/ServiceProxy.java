package com.renvivex.electricshelf.service;

import android.graphics.Rect;

import app.upgrade.listener.UpgradeListener;

/**
 * Process-wide forwarder to the running MainService; every call is a no-op while none is
 * registered.
 */
public enum ServiceProxy implements ServiceControl {
    INSTANCE;

    ServiceControl mIMainService;

    /**
     * Init controller with mainService
     *
     * @param controller which implements ServiceControl
     */
    public void init(ServiceControl controller) {
        // Overwrites any earlier controller; only the most recent one receives calls.
        mIMainService = controller;
    }

    /**
     * release resource
     */
    public void onDestroy() {
        mIMainService = null;
    }

    /**
     * dismiss the tools popup
     */
    @Override
    public void dismiss() {
        if (mIMainService != null) {
            mIMainService.dismiss();
        }
    }

    @Override
    public void cancelUpgrade() {
        if (mIMainService != null) {
            mIMainService.cancelUpgrade();
        }
    }

    @Override
    public void dismissUpgradeDialog() {
        if (mIMainService != null) {
            mIMainService.dismissUpgradeDialog();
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
        if (mIMainService != null) {
            mIMainService.show(position, y, rect);
        }
    }

    @Override
    public void startUpgrade(String deviceUrl, int deviceType) {
        if (mIMainService != null) {
            mIMainService.startUpgrade(deviceUrl, deviceType);
        }
    }

    @Override
    public void startUpgrade(String deviceUrl, int deviceType, UpgradeListener upgradeListener) {
        if (mIMainService != null) {
            mIMainService.startUpgrade(deviceUrl, deviceType, upgradeListener);
        }
    }
}
