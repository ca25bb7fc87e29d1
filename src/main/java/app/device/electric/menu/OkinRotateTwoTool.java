/*
 * Menu item for the second tilt memory slot, using OkinCommands. A tap stops all shelf motion,
 * waits one second and sends the slot 2 rotation recall. A long press runs the same chain with the
 * store command. The handler is created once in getAction and then reused.
 */
package app.device.electric.menu;

import com.renvivex.electricshelf.smart.R;

import app.device.util.LogUtils;
import electric.shelf.ElectricShelfManager;
import shelf.okin.OkinCommands;
import com.renvivex.electricshelf.application.AppHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class OkinRotateTwoTool implements MenuItem {

    /**
     * Holds the lazily built handler so every getAction call after the first returns the same
     * object.
     */
    private ButtonHandler listener;

    @Override
    public int getTitleRes() {
        return R.string.tip_tilt_memory_key_2;
    }

    @Override
    public int getIconRes() {
        return R.drawable.flip_position_two_btn_sel;
    }

    @Override
    public ButtonHandler getAction() {

        if (listener == null) {

            listener = new ButtonHandler() {

                @Override
                public void onClick() {
                    LogUtils.logVerbose("@OKINRotateTwoData", "onClick: ");
                    // Nothing is scheduled or sent unless stopping all shelves succeeds.
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        // The one-second delay separates the stop from the new command. The tick
                        // is delivered on the main thread, where both the send and the toast run.
                        Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(sendData -> {
                                    boolean sendResult = ElectricShelfManager.INSTANCE.sendData(OkinCommands.RECALL_ROTATION_2, true);
                                    // Feedback depends on the send result, so the toast appears
                                    // only for a send that reported success.
                                    if (sendResult) {
                                        AppHolder.INSTANCE.toast(R.string.move_flip_position_two);
                                    }
                                });
                    }
                }

                @Override
                public void onLongPress() {
                    LogUtils.logVerbose("@OKINRotateTwoData", "onLongPress: ");
                    // Long press repeats the stop-then-delay chain before storing into rotation
                    // slot 2.
                    if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(sendData -> {
                                    // Long press stores the slot instead of recalling it.
                                    boolean sendResult = ElectricShelfManager.INSTANCE.sendData(OkinCommands.STORE_ROTATION_2, true);
                                    if (sendResult) {
                                        AppHolder.INSTANCE.toast(R.string.save_flip_position_two);
                                    }

                                });
                    }
                }
            };
        }

        return listener;
    }


}
