/*
 * Exposes the shelf's motion and position commands as a binder service. Each of up, down,
 * rotationFront and rotationBack does the same steps: it checks the connection, sets a run type
 * code, and marks the shelf as running. It then queues a stop message on a handler, which clears
 * the running status 50 ms later. A caller therefore has to repeat a motion call within that
 * window to keep the running status set. Saving and moving to positions go to ToolManager, and
 * stopAllElectricShelf clears the running state before asking both managers to stop.
 */
package com.renvivex.electricshelf.service;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.renvivex.libelectricshelf.IElectricShelfAidl;

import electric.shelf.ElectricShelfManager;
import app.device.electric.menu.ToolManager;

public class ElectricShelfAidl extends IElectricShelfAidl.Stub {
    /**
     * Length in ms of the running window that each motion call opens; the running status falls
     * back to false this long after the most recent motion call.
     */
    public static final int STOP_RUNNING_BTF_DELAY = 50; //ms

    /**
     * Message code of the delayed stop, also used to cancel a pending stop before a new one is
     * queued.
     */
    public static final int WHAT_STOP_RUNNING_BTF = 101;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_STOP_RUNNING_BTF:
                    ElectricShelfManager.INSTANCE.changeRunningStatus(false);
                    break;
            }
        }
    };

    @Override
    public boolean down() throws RemoteException {
        boolean isSuccess = ElectricShelfManager.INSTANCE.isConnected();
        if (isSuccess) {
            // The pending stop is removed first so that a repeated call extends the window; calls
            // at 0 and 40 ms make the stop fire at 90 ms instead of at 50.
            mHandler.removeMessages(WHAT_STOP_RUNNING_BTF);
            // Run type codes as used in this class: 0 down, 1 up, 2 front, 3 back.
            ElectricShelfManager.INSTANCE.changeRunType(0);
            ElectricShelfManager.INSTANCE.changeRunningStatus(true);
            mHandler.sendEmptyMessageDelayed(WHAT_STOP_RUNNING_BTF, STOP_RUNNING_BTF_DELAY);
        }
        // When the shelf is not connected, nothing is changed and false is returned.
        return isSuccess;
    }

    @Override
    public int getElectricShelfVersionCode() throws RemoteException {
        return ElectricShelfManager.INSTANCE.getElectricShelfVersionCode();
    }

    @Override
    public int getMotorCount() throws RemoteException {
        return ElectricShelfManager.INSTANCE.getMotorCount();
    }

    @Override
    public boolean movePosition(int position) throws RemoteException {
        return ToolManager.INSTANCE.movePosition(position);
    }

    @Override
    public boolean rotationBack() throws RemoteException {
        boolean isSuccess = ElectricShelfManager.INSTANCE.isConnected();
        if (isSuccess) {
            mHandler.removeMessages(WHAT_STOP_RUNNING_BTF);
            ElectricShelfManager.INSTANCE.changeRunType(3);
            ElectricShelfManager.INSTANCE.changeRunningStatus(true);
            mHandler.sendEmptyMessageDelayed(WHAT_STOP_RUNNING_BTF, STOP_RUNNING_BTF_DELAY);
        }

        return isSuccess;
    }

    @Override
    public boolean rotationFront() throws RemoteException {
        boolean isSuccess = ElectricShelfManager.INSTANCE.isConnected();
        if (isSuccess) {
            mHandler.removeMessages(WHAT_STOP_RUNNING_BTF);
            ElectricShelfManager.INSTANCE.changeRunType(2);
            ElectricShelfManager.INSTANCE.changeRunningStatus(true);
            mHandler.sendEmptyMessageDelayed(WHAT_STOP_RUNNING_BTF, STOP_RUNNING_BTF_DELAY);
        }
        return isSuccess;
    }

    @Override
    public boolean saveNowPosition(int position) throws RemoteException {
        return ToolManager.INSTANCE.savePosition(position);
    }

    @Override
    public boolean stopAllElectricShelf() throws RemoteException {
        // The running flag is cleared at once; a stop message still pending later sets the same
        // false value again.
        ElectricShelfManager.INSTANCE.changeRunningStatus(false);
        ToolManager.INSTANCE.stopAll();
        return ElectricShelfManager.INSTANCE.stopAllElectricShelf();
    }

    @Override
    public boolean up() throws RemoteException {
        boolean isSuccess = ElectricShelfManager.INSTANCE.isConnected();
        if (isSuccess) {
            mHandler.removeMessages(WHAT_STOP_RUNNING_BTF);
            ElectricShelfManager.INSTANCE.changeRunType(1);
            ElectricShelfManager.INSTANCE.changeRunningStatus(true);
            mHandler.sendEmptyMessageDelayed(WHAT_STOP_RUNNING_BTF, STOP_RUNNING_BTF_DELAY);
        }
        return isSuccess;
    }
}
