/*
 * Menu item for the second vertical position; its behaviour is chosen by ElectricShelfManager's
 * electric type. For EST, click and long press call stopAllElectricShelf, and only on a true
 * result wait 200 ms before calling sendCommand(17, 2) or sendCommandWithCallback(16, 2) on the
 * main thread. OKIN sends nothing. Any other type sends at once with sendCommand(1, 66) or
 * sendCommandWithCallback(3, 9).
 */
package app.device.electric.menu;

import electric.shelf.ElectricShelfManager;

import com.renvivex.electricshelf.application.AppHolder;
import com.renvivex.electricshelf.smart.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PositionTwoItem extends PositionCommands {
    private ButtonHandler action;

    @Override
    public ButtonHandler getAction() {
        if (action == null) {
            action = new ButtonHandler() {
                @Override
                public void onClick() {
                    // 点按时，如果是电动密箱的电机启动后再执行此功能需要先停止电机
                    switch (ElectricShelfManager.INSTANCE.getElectricType()) {
                        // When stopAllElectricShelf returns false, nothing is sent, but the move
                        // toast after the switch still appears; the same holds for OKIN.
                        case EST:
                            //如果有上下运行在停止，停止后下发命令 需要延迟200ms
                            if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                                // Counts 200 ms on the io scheduler, then sends from the main
                                // thread.
                                Observable.timer(200L, TimeUnit.MILLISECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(time -> sendCommand(17, 2));
                            }
                            break;
                        case OKIN:
                            break;
                        default:
                            sendCommand(1, 66);
                            break;
                    }
                    // 提示移动
                    AppHolder.INSTANCE.toast(R.string.move_vertical_position_two);
                }

                @Override
                public void onLongPress() {
                    switch (ElectricShelfManager.INSTANCE.getElectricType()) {
                        // The EST save is sent only if stopAllElectricShelf returned true, and no
                        // toast follows.
                        case EST:
                            //如果有上下运行在停止，停止后下发命令 需要延迟200ms
                            if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                                Observable.timer(200L, TimeUnit.MILLISECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(time -> sendCommandWithCallback(16, 2));

                            }
                            break;
                        case OKIN:
                            break;
                        // The save toast appears only here; the EST and OKIN branches show none.
                        default:
                            // 保存当前位置（命令03）
                            sendCommandWithCallback(3, 9);
                            // 提示保存位置
                            AppHolder.INSTANCE.toast(R.string.save_vertical_position_two);
                            break;
                    }
                }
            };
        }
        return action;
    }

    @Override
    public int getTitleRes() {
        return R.string.tip_lift_memory_key_2;
    }

    @Override
    public int getIconRes() {
        return R.drawable.sliding_menu_electric_shelf_position_two_btn_sel;
    }
}
