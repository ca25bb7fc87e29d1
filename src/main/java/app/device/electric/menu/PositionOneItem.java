/*
 * Menu item for the first vertical position; what a click or long press does depends on
 * ElectricShelfManager's electric type. For EST, both actions call stopAllElectricShelf. Only when
 * that returns true does the item wait 200 ms, then call sendCommand(17, 1) or
 * sendCommandWithCallback(16, 1) on the main thread. OKIN sends nothing. Any other type sends at
 * once with sendCommand(1, 65) or sendCommandWithCallback(3, 8).
 */
package app.device.electric.menu;

import electric.shelf.ElectricShelfManager;

import com.renvivex.electricshelf.application.AppHolder;
import com.renvivex.electricshelf.smart.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PositionOneItem extends PositionCommands {

    private ButtonHandler action;

    @Override
    public ButtonHandler getAction() {
        if (action == null) {
            action = new ButtonHandler() {

                /**点击事件（移动到第一位）*/
                @Override
                public void onClick() {
                    // 点按时，如果是电动密箱的电机启动后再执行此功能需要先停止电机
                    switch (ElectricShelfManager.INSTANCE.getElectricType()) {
                        // If stopAllElectricShelf returns false, nothing is sent, yet the move
                        // toast after the switch still shows, as it also does for OKIN.
                        case EST:
                            //如果有上下运行在停止，停止后下发命令 需要延迟200ms
                            if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                                // The timer runs on the io scheduler and the command is sent from
                                // the main thread 200 ms later.
                                Observable.timer(200L, TimeUnit.MILLISECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((time)-> sendCommand(17, 1));
                            }
                            break;
                        case OKIN:
                            break;
                        default:
                            sendCommand(1, 65);
                            break;
                    }
                    // 提示移动
                    AppHolder.INSTANCE.toast(R.string.move_vertical_position_one);
                }

                /**长按（保存该位置）*/
                @Override
                public void onLongPress() {
                    switch (ElectricShelfManager.INSTANCE.getElectricType()){
                        // A false result from stopAllElectricShelf means no save is sent and no
                        // toast shows.
                        case EST:
                            //如果有上下运行在停止，停止后下发命令 需要延迟200ms
                            if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()){
                                Observable.timer(200L, TimeUnit.MILLISECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(time -> sendCommandWithCallback(16, 1));
                            }
                            break;
                        case OKIN:
                            break;
                        default:
                            // Only this branch shows the save toast; EST and OKIN long presses
                            // show none.
                            sendCommandWithCallback(3, 8);
                            // 提示保存位置
                            AppHolder.INSTANCE.toast(R.string.save_vertical_position_one);
                            break;
                    }
                }
            };
        }
        return action;
    }

    @Override
    public int getTitleRes() {
        return R.string.tip_lift_memory_key_1;
    }

    @Override
    public int getIconRes() {
        return R.drawable.sliding_menu_electric_shelf_position_one_btn_sel;
    }
}
