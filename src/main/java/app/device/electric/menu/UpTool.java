/*
 * Up button that drives the shelf upward while held, from either a hardware key or a touch on the
 * menu icon. Each event first selects the up run type, then the key or touch state switches
 * running on or off through ElectricShelfManager. The handler is created once in getAction and
 * then reused.
 */
package app.device.electric.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.renvivex.electricshelf.smart.R;

import electric.shelf.ElectricShelfManager;
import com.renvivex.electricshelf.application.AppHolder;

public class UpTool implements MenuItem {
    
    protected ButtonHandler listener;
    /**
     * Set false after the first key ACTION_DOWN and back to true on ACTION_UP. This way, held-key
     * auto-repeat, which delivers further ACTION_DOWN events, does not restart running. Touch
     * handling does not use it.
     */
    protected boolean canPress = true;
    
    @Override
    public int getTitleRes() {
        return R.string.tip_up;
    }
    
    @Override
    public int getIconRes() {
        return R.drawable.sliding_menu_electric_shelf_up_btn_sel;
    }
    
    @Override
    public ButtonHandler getAction() {
        if(listener == null) {
            listener = new ButtonHandler() {
    
                @Override
                public boolean onKey(KeyEvent event) {
                    
                    // The up run type is set before every event, so the direction is correct even
                    // if another button changed it.
                    ElectricShelfManager.INSTANCE.changeRunType(ElectricShelfManager.TYPE_UP);
                    
                    switch (event.getAction()) {
    
                        case KeyEvent.ACTION_DOWN:
                            if (canPress) {
                                ElectricShelfManager.INSTANCE.changeRunningStatus(true);
                                canPress = false;
                            }
                            break;
                        case KeyEvent.ACTION_UP:
                            ElectricShelfManager.INSTANCE.changeRunningStatus(false);
                            canPress = true;
                            break;
                    }
    
                    // Every key event is reported as consumed, including actions other than down
                    // and up.
                    return true;
                }
                
                @Override
                public boolean onTouch(MotionEvent event) {
                    ElectricShelfManager.INSTANCE.changeRunType(ElectricShelfManager.TYPE_UP);
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            ElectricShelfManager.INSTANCE.changeRunningStatus(true);
                            break;
                        // Stops running once the finger leaves the icon square; moving back inside
                        // does not restart it.
                        case MotionEvent.ACTION_MOVE:
                            boolean outX = false;
                            boolean outY = false;

                            // The item width serves as both the width and the height of the hit
                            // square.
                            int iconWidth = AppHolder.INSTANCE.getToolsItemWidth();

                            // outX and outY become true when the coordinate lies strictly between
                            // 0 and iconWidth, so 0 and the width itself count as outside.
                            // Example: with width 120, x 130 and y 50 leave outX false and stop
                            // the shelf.
                            if (event.getX() > 0 && event.getX() < iconWidth) {
                                outX = true;
                            }
                            if (event.getY() > 0 && event.getY() < iconWidth) {
                                outY = true;
                            }

                            if (!outX || !outY) {
                                ElectricShelfManager.INSTANCE.changeRunningStatus(false);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        // Release, cancel and an outside touch all stop running.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            ElectricShelfManager.INSTANCE.changeRunningStatus(false);
                            break;
                    
                    }
                    // Touch events are reported as not handled, unlike key events.
                    return false;
                }
            };
        }
        return listener;
    }

}
