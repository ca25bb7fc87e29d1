/*
 * Menu item for the first tilt memory slot that reaches the shelf through PositionCommands. A tap
 * sends a recall command and a long press sends a save command, with codes chosen by shelf type.
 * Types other than EST and OKIN get a direct command. EST first stops all shelves and sends after
 * 200 ms. OKIN sends nothing. The handler is built once and reused.
 */
package app.device.electric.menu;

import com.renvivex.electricshelf.smart.R;

import electric.shelf.ElectricShelfManager;
import com.renvivex.electricshelf.application.AppHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RotateOneTool extends PositionCommands {
    
    private ButtonHandler listener;
    
    @Override
    public int getTitleRes() {
        return R.string.tip_tilt_memory_key_1;
    }
    
    @Override
    public int getIconRes() {
        return R.drawable.flip_position_one_btn_sel;
    }
    
    @Override
    public ButtonHandler getAction() {
        
        if(listener == null) {
            
            listener = new ButtonHandler() {
                
                @Override
                public void onClick() {
                    // The default label is written first, but it only runs when the type is
                    // neither EST nor OKIN.
                    switch (ElectricShelfManager.INSTANCE.getElectricType()) {

                        default:
                            sendCommand(1, 72);

                            break;
                        case EST:
                            if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {

                                // The 200 ms wait is scheduled only after a successful stop, and
                                // its callback is observed on the main thread.
                                Observable.timer(200L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(sendData -> {
                                            sendCommand(33, 1);
                                        });
                               
                            }
                            break;
                        case OKIN:
                            break;
                    }
                    
                    // This sits outside the switch, so the toast appears for every type, including
                    // OKIN and a failed EST stop where no command goes out.
                    AppHolder.INSTANCE.toast(R.string.move_flip_position_one);
                }
                
                @Override
                public void onLongPress() {
                    switch (ElectricShelfManager.INSTANCE.getElectricType()) {

                        default:
                            // Example: sendCommandWithCallback(3, 11) first requests with code 2
                            // and param 94. The toast below shows right away, before any reply.
                            sendCommandWithCallback(3, 11);
                            AppHolder.INSTANCE.toast(R.string.save_flip_position_one);
                            break;
                        case EST:
                            if (ElectricShelfManager.INSTANCE.stopAllElectricShelf()) {
                                Observable.timer(200L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(sendData -> {
                                            // No toast here, because PositionCommands shows the
                                            // save message for code 32 and param 1 once the reply
                                            // arrives.
                                            sendCommandWithCallback(32, 1);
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
