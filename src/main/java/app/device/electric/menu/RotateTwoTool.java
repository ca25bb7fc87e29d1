/*
 * Menu item for the second tilt memory slot, built on PositionCommands. The tap and long press
 * choose commands by shelf type. Types other than EST and OKIN get them immediately. EST gets them
 * 200 ms after a successful stop of all shelves. OKIN gets nothing. The handler is created on the
 * first getAction call and reused.
 */
package app.device.electric.menu;

import com.renvivex.electricshelf.smart.R;

import electric.shelf.ElectricShelfManager;
import com.renvivex.electricshelf.application.AppHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RotateTwoTool extends PositionCommands {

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

        if(listener == null) {

            listener = new ButtonHandler() {

                @Override
                public void onClick() {
                    // Default comes first in the source, yet it applies only when the type matches
                    // neither EST nor OKIN.
                    switch (ElectricShelfManager.INSTANCE.getElectricType()) {

                        default:
                            sendCommand(1, 73);

                            break;
                        case EST:
                            if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                                // Runs only after a successful stop, and the delayed send happens
                                // on the main thread.
                                Observable.timer(200L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(sendData -> {
                                             sendCommand(33, 2);
                                        });
                            }
                            break;
                        case OKIN:
                            break;
                    }

                    // Shown unconditionally after the switch, so OKIN and a failed EST stop still
                    // display the move message.
                    AppHolder.INSTANCE.toast(R.string.move_flip_position_two);
                }

                @Override
                public void onLongPress() {
                    switch (ElectricShelfManager.INSTANCE.getElectricType()) {

                        default:
                            // Param 12 falls in the 11 to 13 range, so the read request goes out
                            // as code 2, param 94. This toast precedes the reply.
                            sendCommandWithCallback(3, 12);
                            AppHolder.INSTANCE.toast(R.string.save_flip_position_two);
                            break;
                        case EST:
                            if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                                Observable.timer(200L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(sendData -> {
                                            // The save toast for this path comes from the
                                            // PositionCommands reply handler, for code 32 and
                                            // param 2.
                                            sendCommandWithCallback(32, 2);
                                        });
                            }
                            break;
                        case OKIN:
                            break;
                    }
                }
            };
        }

        return listener;
    }



}
