/*
 * Android service that hosts the electric shelf. onCreate starts the SDK, the event bus, the
 * broadcast receivers and the UI, and points ServiceProxy at this service. Each start command
 * initializes the device again when a shelf USB device is present, passes on device events carried
 * in the intent, and can show the tools popup after a one-second delay. Binding returns one
 * ElectricShelfAidl that is created on first use. Upgrades run through an UpgradeManager that is
 * created lazily, after the popup is dismissed. onDestroy unregisters the receivers, clears the
 * proxy and cancels any pending popup show.
 */
package com.renvivex.electricshelf.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import app.device.usb.UsbUtils;
import app.upgrade.UpgradeManager;
import app.upgrade.listener.UpgradeListener;
import app.popup.ToolsPopupWindowManager;
import app.system.manager.UiManager;
import com.renvivex.electricshelf.receiver.DeviceReceiver;
import com.renvivex.electricshelf.receiver.ShelfStatusReceiver;
import com.renvivex.hiddenapi.ContextInsider;
import com.renvivex.hiddenapi.UserHandleInsider;
import com.renvivex.sdk.OsEventBus;
import com.renvivex.sdk.SDKManager;
import electric.shelf.ElectricShelfManager;

public class MainService extends Service implements ServiceControl {

    private static final String TAG = "ElectricShelfService";

    /**
     * Guards against registering the receivers twice, and against unregistering receivers that are
     * not registered, which throws IllegalArgumentException.
     */
    private boolean receiversRegistered = false;
    /**
     * Null until the first startUpgrade, so the cancel and dismiss methods check it before using
     * it.
     */
    private UpgradeManager upgradeController;

    /**
     * One binder per service instance, reused by every later bind.
     */
    private ElectricShelfAidl binder;

    private final BroadcastReceiver checkReceiver = new ShelfStatusReceiver();

    /**
     * The service is created on the main thread, so delayed popup shows run on the main looper.
     */
    private final Handler handler = new Handler();

    /**
     * On a user switch, the background case releases the shelf manager and starts this service for
     * the current user, and the foreground case runs device initialization again.
     */
    private BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d(TAG, "onReceive: " + action);
            if (action == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_USER_BACKGROUND:
                    ElectricShelfManager.INSTANCE.onDestroy();
                    ContextInsider.startServiceAsUser(MainService.this, new Intent(MainService.this,
                            MainService.class), UserHandleInsider.CURRENT_USER);
                    break;
                case Intent.ACTION_USER_FOREGROUND:
                    initDevice();
                    break;
                default:
                    break;
            }
        }
    };

    private boolean hasUsbPermission() {
        final UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        final UsbDevice device = UsbUtils.findShelfDevice(MainService.this);
        // Returns false when the USB service or the shelf device is missing, so hasPermission
        // never gets a null device.
        return usbManager != null && device != null && usbManager.hasPermission(device);
    }

    private void initDevice() {
        // With no shelf device attached, nothing is initialized and no ADD broadcast is sent.
        if (UsbUtils.hasShelfDevice(MainService.this)) {
            if (!hasUsbPermission()) {
                // Permission is requested, but initialization goes on whatever the result is.
                requestUsbPermission();
            }
            ElectricShelfManager.INSTANCE.init(MainService.this);
            sendBroadcast(new Intent("com.renvivex.electricshelf.ADD"));
        }
    }

    private void registerReceivers() {
        if (!receiversRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.renvivex.electricshelf.CHECK");
            // Both receivers are registered together and share one flag, so they are also
            // unregistered together.
            filter.addAction("com.evrebex.tv.api.SetInputSource");
            registerReceiver(checkReceiver, filter);

            IntentFilter userFilter = new IntentFilter();
            userFilter.addAction(Intent.ACTION_USER_FOREGROUND);
            userFilter.addAction(Intent.ACTION_USER_BACKGROUND);
            registerReceiver(userReceiver, userFilter);
            receiversRegistered = true;
        }
    }

    private void requestUsbPermission() {
        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        try {
            // grantPermission is looked up by reflection; every failure, including a missing
            // method or a null manager or device, is caught and only logged.
            usbManager.getClass().getMethod("grantPermission", UsbDevice.class).invoke(usbManager, UsbUtils.findShelfDevice(MainService.this));
        } catch (Exception e) {
            Log.w(TAG, "requestDevicePermission: ", e);
        }
    }

    private void unregisterReceivers() {
        if (receiversRegistered) {
            unregisterReceiver(checkReceiver);
            unregisterReceiver(userReceiver);
            receiversRegistered = false;
        }
    }

    @Override
    public void cancelUpgrade() {
        if (upgradeController != null) {
            upgradeController.cancelUpgrade();
        }
    }

    @Override
    public void dismiss() {
        if (ToolsPopupWindowManager.getInstance().isShowing()) {
            ToolsPopupWindowManager.getInstance().dismiss();
        }
    }

    @Override
    public void dismissUpgradeDialog() {
        if (upgradeController != null) {
            upgradeController.dismissUpgradeDialog();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) {
            binder = new ElectricShelfAidl();
        }
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged: " + newConfig);
        // Passes the new configuration to the popup manager, which holds the popup window.
        ToolsPopupWindowManager.getInstance().onConfigurationChange(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        SDKManager.getInstance().initialize(this);
        OsEventBus.getInstance().register(this);
        registerReceivers();
        // From here on, ServiceProxy forwards show, dismiss and upgrade calls to this service
        // until onDestroy clears it.
        ServiceProxy.INSTANCE.init(this);
        UiManager.INSTANCE.initUI(this);
        ToolsPopupWindowManager.getInstance().init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        if (upgradeController != null) {
            upgradeController.dismissDialogs();
        }
        OsEventBus.getInstance().unregister(this);
        unregisterReceivers();
        // Clearing the proxy makes later proxy calls do nothing, so they no longer reach this
        // destroyed service.
        ServiceProxy.INSTANCE.onDestroy();
        // A popup still waiting to show would show for a destroyed service.
        handler.removeCallbacksAndMessages(null);
        ToolsPopupWindowManager.getInstance().dismiss();
        SDKManager.getInstance().release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // Device initialization runs on every start command, not only the first one.
        initDevice();
        if (intent != null) {
            final String action = intent.getStringExtra("action");
            if (DeviceReceiver.isDeviceAction(action)) {
                final String name = intent.getStringExtra("name");
                // pid and vid are -1 when the intent does not carry them.
                final int pid = intent.getIntExtra("pid", -1);
                final int vid = intent.getIntExtra("vid", -1);
                DeviceReceiver.handleDeviceEvent(this, action, name, pid, vid);
            }
            if (intent.getBooleanExtra("KEY_SHOW_TOOLS", false)) {
                // The direction is stored in the shelf manager before the popup is shown, and
                // defaults to 0 when it is absent.
                final int direction = intent.getIntExtra("KEY_ELECTRIC_SHELF_DIRECTED", 0);
                ElectricShelfManager.INSTANCE.changeDirection(direction);

                final int y = intent.getIntExtra("KEY_ELECTRIC_SHELF_RAW_Y", 0);
                // The rect is null when the intent has no extras or no rect under that key.
                final Rect rect = intent.getExtras() == null ? null : (Rect) intent.getExtras().getParcelable("KEY_ELECTRIC_SHELF_RECT");

                // The show is posted through handler so that onDestroy can cancel it; show checks
                // the popup state again when it runs, one second later.
                handler.postDelayed(() -> show(direction, y, rect), 1000);

            }
        }
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void show(int position, int y, Rect rect) {
        boolean isShowing = ToolsPopupWindowManager.getInstance().isShowing();
        Log.i(TAG, "show: isShowing " + isShowing);
        // The popup is shown only if it is not already showing and the shelf version check passes.
        if (!isShowing && ElectricShelfManager.INSTANCE.checkElectricShelfVersion()) {
            ToolsPopupWindowManager.getInstance().show(position, y, rect);
        }

    }

    @Override
    public void startUpgrade(String filePath, int fileType) {
        // Same as the three-argument form with no listener.
        startUpgrade(filePath, fileType, null);
    }

    @Override
    public void startUpgrade(String filePath, int fileType, UpgradeListener upgradeListener) {
        // if control is showing, dismiss it first before start upgrade;
        dismiss();
        if (upgradeController == null) {
            // Created once and reused for later upgrades, which keeps cancelUpgrade able to reach
            // a running upgrade.
            upgradeController = new UpgradeManager(this);
        }
        upgradeController.startUpgrade(filePath, fileType, upgradeListener);
    }
}
