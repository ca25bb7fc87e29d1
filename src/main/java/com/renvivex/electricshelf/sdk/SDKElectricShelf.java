/*
 * Implements the ISDKElectricShelf binder interface on top of ElectricShelfManager, and every call
 * first checks isConnected and only logs when no shelf is connected. Jog calls set a run type and
 * then the held state. Preset calls branch on getElectricType. EST and OKIN shelves are stopped
 * first, and only on a successful stop is a preset command sent on the main thread after a delay.
 * Any other type gets a PositionCommands command at once. Toasts go through a Handler because
 * binder calls arrive on binder threads.
 */
package com.renvivex.electricshelf.sdk;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.obvenia.sdk.electricshelf.ISDKElectricShelf;
import com.renvivex.electricshelf.application.AppHolder;
import com.renvivex.electricshelf.smart.R;
import com.renvivex.vcommons.data.PreferencesUtils;

import electric.shelf.ElectricShelfManager;
import electric.shelf.PositionMode;
import shelf.okin.OkinCommands;
import app.device.electric.menu.PositionCommands;
import app.device.electric.menu.ToolManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SDKElectricShelf extends ISDKElectricShelf.Stub {
    private static final String TAG = "@SDKElectricShelf";
    /**
     * Message code for toast requests, and handleMessage treats msg.obj as a string resource id.
     */
    static final int TOAST = 4;

    /**
     * Built without a Looper argument, so it binds to the thread constructing this object.
     * SDKService creates the object in onBind, which runs on the main thread, so AppHolder.toast
     * runs there even when toast() is called from a binder thread.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TOAST:
                    // msg.obj holds a boxed Integer, and the cast unboxes it back to the resource
                    // id.
                    AppHolder.INSTANCE.toast((int) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts the id instead of toasting directly, so binder-thread callers never touch the UI
     * themselves.
     */
    private void toast(int res) {
        Message message = new Message();
        message.what = TOAST;
        message.obj = res;
        mHandler.sendMessage(message);
    }

    /**
     * Each jog method sets the run type before handing the hold flag to changeRunningStatus. The
     * types are back 3, front 2, down 0 and up 1.
     */
    @Override
    public void back(boolean isHold) throws RemoteException {
        Log.d(TAG, "front: back = " + isHold);
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            ElectricShelfManager.INSTANCE.changeRunType(3);
            ElectricShelfManager.INSTANCE.changeRunningStatus(isHold);
        } else {
            Log.d(TAG, "back: no connect!!!");
        }
    }

    @Override
    public void down(boolean isHold) throws RemoteException {
        Log.d(TAG, "down: running = " + isHold);
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            ElectricShelfManager.INSTANCE.changeRunType(0);
            ElectricShelfManager.INSTANCE.changeRunningStatus(isHold);
        } else {
            Log.d(TAG, "down: no connect!!!");
        }
    }

    @Override
    public void front(boolean isHold) throws RemoteException {
        Log.d(TAG, "front: running = " + isHold);
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            ElectricShelfManager.INSTANCE.changeRunType(2);
            ElectricShelfManager.INSTANCE.changeRunningStatus(isHold);
        } else {
            Log.d(TAG, "front: no connect!!!");
        }
    }

    /**
     * Returns -1 when disconnected. Otherwise it returns getElectricShelfVersion with both flags
     * false, the same call isSupportRotate uses.
     */
    @Override
    public int getVersion() throws RemoteException {
        Log.d(TAG, "getVersion: ");
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            return ElectricShelfManager.INSTANCE.getElectricShelfVersion(false, false);
        } else {
            Log.d(TAG, "getVersion: no connect!!!");
            return -1;
        }
    }

    /**
     * Reads only the stored flag and never checks isConnected, so it answers even with no shelf
     * attached. Both branches read key_is_have_electric and default to false.
     */
    @Override
    public boolean hasElectricShelf() throws RemoteException {
        Log.d(TAG, "hasElectricShelf: ");
        // Read where HandlerHelper writes it: the app preference for the "smart" customer.
        return AppHolder.INSTANCE.customer().equals("smart") ? (Boolean) AppHolder.INSTANCE.getPreference().get("key_is_have_electric", false)
                : PreferencesUtils.getBoolean(AppHolder.INSTANCE.getContext(), "key_is_have_electric");
    }

    @Override
    public boolean isConnectedElectricShelf() throws RemoteException {
        Log.d(TAG, "isConnected: ");
        return ElectricShelfManager.INSTANCE.isConnected();
    }

    /**
     * Rotation is reported for version 2 and above, but EST version 5 and OKIN version 9 are
     * excluded before that threshold. For example, EST 5 gives false, EST 4 gives true and OKIN 9
     * gives false. Version 1 of any type gives false, and so does a disconnected shelf.
     */
    @Override
    public boolean isSupportRotate() throws RemoteException {
        Log.d(TAG, "isSupportRotate: ");
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            int version = ElectricShelfManager.INSTANCE.getElectricShelfVersion(false,false);
            if (ElectricShelfManager.INSTANCE.getElectricType() == PositionMode.EST && version == 0x05) {
                return false;
            }
            if (ElectricShelfManager.INSTANCE.getElectricType() == PositionMode.OKIN && version == 9) {
                return false;
            }

            return version >= 0x02;
        } else {
            Log.d(TAG, "isSupportRotate: no connect!!!");
            return false;
        }
    }


    /**
     * For EST and OKIN the recall runs only if stopAllElectricShelf returns true. It is then
     * scheduled 200 ms later for EST and 1000 ms later for OKIN, with the timer waiting on the io
     * scheduler and the send running on the main thread. If the stop fails, nothing is sent.
     */
    @Override
    public void moveRotateOne() throws RemoteException {
        Log.d(TAG, "moveRotateOne: ");
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            switch (ElectricShelfManager.INSTANCE.getElectricType()) {
                case EST:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        // The returned Disposable is not kept, so once scheduled the command
                        // cannot be cancelled from here.
                        Observable.timer(200L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> PositionCommands.sendCommand(33, 1));
                    }
                    // For EST the toast is shown at once, independent of the stop result and
                    // before the delayed command.
                    toast(R.string.move_flip_position_one);
                    break;
                case OKIN:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                // Every OKIN branch calls sendData with true, and only a true
                                // return shows the toast.
                                if (ElectricShelfManager.INSTANCE.sendData(OkinCommands.RECALL_ROTATION_1, true)) {
                                    toast(R.string.move_flip_position_one);
                                }
                            });
                    }
                    break;
                default:
                    // Other types get no stop first, and the toast follows the command without
                    // waiting for a result.
                    PositionCommands.sendCommand(1, 72);
                    toast(R.string.move_flip_position_one);
                    break;
            }
        } else {
            Log.d(TAG, "moveRotateOne: no connect!!!");
        }
    }

    /**
     * Same flow as moveRotateOne for the second rotation preset. EST sends 33 with 2, OKIN sends
     * RECALL_ROTATION_2, and other types use 1 with 73.
     */
    @Override
    public void moveRotateTwo() throws RemoteException {
        Log.d(TAG, "moveRotateTwo: ");
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            switch (ElectricShelfManager.INSTANCE.getElectricType()) {
                case EST:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(200L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> PositionCommands.sendCommand(33, 2));
                    }
                    toast(R.string.move_flip_position_two);
                    break;
                case OKIN:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (ElectricShelfManager.INSTANCE.sendData(OkinCommands.RECALL_ROTATION_2, true)) {
                                    toast(R.string.move_flip_position_two);
                                }
                            });
                    }
                    break;
                default:
                    PositionCommands.sendCommand(1, 73);
                    toast(R.string.move_flip_position_two);
                    break;
            }
        } else {
            Log.d(TAG, "moveRotateTwo: no connect!!!");
        }
    }

    /**
     * Vertical counterpart of moveRotateOne. EST uses 17 with 1 instead of 33, OKIN sends
     * RECALL_VERTICAL_1, and other types use 1 with 65.
     */
    @Override
    public void moveVerticalOne() throws RemoteException {
        Log.d(TAG, "moveVerticalOne: ");
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            switch (ElectricShelfManager.INSTANCE.getElectricType()) {
                case EST:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(200L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> PositionCommands.sendCommand(17, 1));
                    }
                    toast(R.string.move_vertical_position_one);
                    break;
                case OKIN:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (ElectricShelfManager.INSTANCE.sendData(OkinCommands.RECALL_VERTICAL_1, true)) {
                                    toast(R.string.move_vertical_position_one);
                                }
                            });
                    }
                    break;
                default:
                    PositionCommands.sendCommand(1, 65);
                    toast(R.string.move_vertical_position_one);
                    break;
            }
        } else {
            Log.d(TAG, "moveVerticalOne: no connect!!!");
        }
    }

    /**
     * Same flow as moveVerticalOne. EST uses 17 with 2, OKIN sends RECALL_VERTICAL_2, and other
     * types use 1 with 66.
     */
    @Override
    public void moveVerticalTwo() throws RemoteException {
        Log.d(TAG, "moveVerticalTwo: ");
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            switch (ElectricShelfManager.INSTANCE.getElectricType()) {
                case EST:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(200L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> PositionCommands.sendCommand(17, 2));
                    }
                    toast(R.string.move_vertical_position_two);
                    break;
                case OKIN:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (ElectricShelfManager.INSTANCE.sendData(OkinCommands.RECALL_VERTICAL_2, true)) {
                                    toast(R.string.move_vertical_position_two);
                                }
                            });
                    }
                    break;
                default:
                    PositionCommands.sendCommand(1, 66);
                    toast(R.string.move_vertical_position_two);
                    break;
            }
        } else {
            Log.d(TAG, "moveVerticalTwo: no connect!!!");
        }
    }

    /**
     * Same stop-then-delay flow as the move methods. Here EST and other types go through
     * PositionCommands.sendCommandWithCallback instead of sendCommand, and OKIN sends
     * STORE_ROTATION_1.
     */
    @Override
    public void saveRotateOne() throws RemoteException {
        Log.d(TAG, "saveRotateOne: ");
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            switch (ElectricShelfManager.INSTANCE.getElectricType()) {
                case EST:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(200L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> PositionCommands.sendCommandWithCallback(32, 1));
                    }
                    // Unlike the move methods, the EST branch of every save method shows no toast.
                    break;
                case OKIN:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (ElectricShelfManager.INSTANCE.sendData(OkinCommands.STORE_ROTATION_1, true)) {
                                    toast(R.string.save_flip_position_one);
                                }
                            });
                    }
                    break;
                default:
                    // Other types use first argument 3, with second arguments 11 and 12 for
                    // rotation and 8 and 9 for vertical.
                    PositionCommands.sendCommandWithCallback(3, 11);
                    toast(R.string.save_flip_position_one);
                    break;
            }
        } else {
            Log.d(TAG, "saveRotateOne: no connect!!!");
        }
    }

    /**
     * Same as saveRotateOne with EST 32 and 2 and OKIN STORE_ROTATION_2.
     */
    @Override
    public void saveRotateTwo() throws RemoteException {
        Log.d(TAG, "saveRotateTwo: ");
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            switch (ElectricShelfManager.INSTANCE.getElectricType()) {
                case EST:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(200L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> PositionCommands.sendCommandWithCallback(32, 2));
                    }
                    break;
                case OKIN:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (ElectricShelfManager.INSTANCE.sendData(OkinCommands.STORE_ROTATION_2, true)) {
                                    toast(R.string.save_flip_position_two);
                                }
                            });
                    }
                    break;
                default:
                    PositionCommands.sendCommandWithCallback(3, 12);
                    toast(R.string.save_flip_position_two);
                    break;
            }
        } else {
            Log.d(TAG, "saveRotateTwo: no connect!!!");
        }
    }

    /**
     * Vertical save. EST uses 16 with 1, OKIN sends STORE_VERTICAL_1, and other types use 3 with
     * 8.
     */
    @Override
    public void saveVerticalOne() throws RemoteException {
        Log.d(TAG, "saveVerticalOne: ");
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            switch (ElectricShelfManager.INSTANCE.getElectricType()) {
                case EST:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(200L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> PositionCommands.sendCommandWithCallback(16, 1));
                    }
                    break;
                case OKIN:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (ElectricShelfManager.INSTANCE.sendData(OkinCommands.STORE_VERTICAL_1, true)) {
                                    toast(R.string.save_vertical_position_one);
                                }
                            });
                    }
                    break;
                default:
                    PositionCommands.sendCommandWithCallback(3, 8);
                    toast(R.string.save_vertical_position_one);
                    break;
            }
        } else {
            Log.d(TAG, "saveVerticalOne: no connect!!!");
        }
    }

    /**
     * Vertical save two. EST uses 16 with 2, OKIN sends STORE_VERTICAL_2, and other types use 3
     * with 9.
     */
    @Override
    public void saveVerticalTwo() throws RemoteException {
        Log.d(TAG, "saveVerticalTwo: ");
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            switch (ElectricShelfManager.INSTANCE.getElectricType()) {
                case EST:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(200L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> PositionCommands.sendCommandWithCallback(16, 2));
                    }
                    break;
                case OKIN:
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (ElectricShelfManager.INSTANCE.sendData(OkinCommands.STORE_VERTICAL_2, true)) {
                                    toast(R.string.save_vertical_position_two);
                                }
                            });
                    }
                    break;
                default:
                    PositionCommands.sendCommandWithCallback(3, 9);
                    toast(R.string.save_vertical_position_two);
                    break;
            }
        } else {
            Log.d(TAG, "saveVerticalTwo: no connect!!!");
        }
    }

    /**
     * Calls ToolManager.stopAll before stopAllElectricShelf and ignores the boolean the latter
     * returns.
     */
    @Override
    public void stopAll() throws RemoteException {
        Log.d(TAG, "stopAll: ");
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            ToolManager.INSTANCE.stopAll();
            ElectricShelfManager.INSTANCE.stopAllElectricShelf();
        } else {
            Log.d(TAG, "stopAll: no connect!!!");
        }
    }

    /**
     * Run type 1, following the same jog sequence as back.
     */
    @Override
    public void up(boolean isHold) throws RemoteException {
        Log.d(TAG, "up: running = " + isHold);
        if (ElectricShelfManager.INSTANCE.isConnected()) {
            ElectricShelfManager.INSTANCE.changeRunType(1);
            ElectricShelfManager.INSTANCE.changeRunningStatus(isHold);
        } else {
            Log.d(TAG, "up: no connect!!!");
        }
    }


}
