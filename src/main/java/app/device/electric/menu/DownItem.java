/*
 * Drives press-and-hold motion in the down direction. Every key or touch event first selects
 * TYPE_DOWN as the run type; a press turns running on and a release turns it off. For keys,
 * canStart lets repeated ACTION_DOWN events from a held key start running only once, until
 * ACTION_UP. For touch, dragging out of a square the size of the tool item stops running, as do
 * cancel, outside and up events.
 */
package app.device.electric.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import electric.shelf.ElectricShelfManager;

import com.renvivex.electricshelf.application.AppHolder;
import com.renvivex.electricshelf.smart.R;

/**
 * Hold-to-run down button, TYPE_DOWN run type; fields are protected so subclasses can reuse them.
 */
public class DownItem implements MenuItem {
    protected ButtonHandler action;

    /**
     * True while no key press is active. It is cleared on the first key ACTION_DOWN and set again
     * on ACTION_UP; touch events neither read nor change it.
     */
    protected boolean canStart = true;

    @Override
    public ButtonHandler getAction() {
        if (action == null) {
            action = new ButtonHandler() {
                @Override
                public boolean onKey(KeyEvent event) {
                    // Set before the switch, so even events with other actions reselect the down
                    // run type.
                    ElectricShelfManager.INSTANCE.changeRunType(ElectricShelfManager.TYPE_DOWN);
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            //开始执行运行
                            if (canStart) {
                                ElectricShelfManager.INSTANCE.changeRunningStatus(true);
                                canStart = false;
                            }
                            break;
                        case KeyEvent.ACTION_UP:
                            ElectricShelfManager.INSTANCE.changeRunningStatus(false);
                            canStart = true;
                            break;
                    }
                    // Returns true for every key action, including those the switch ignores.
                    return true;
                }

                @Override
                public boolean onTouch(MotionEvent event) {
                    ElectricShelfManager.INSTANCE.changeRunType(ElectricShelfManager.TYPE_DOWN);
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            //开始执行运行
                            ElectricShelfManager.INSTANCE.changeRunningStatus(true);

                            break;
                        case MotionEvent.ACTION_MOVE:
                            //滑动到其他按钮上时停止
                            final int buttonWidth = AppHolder.INSTANCE.getToolsItemWidth();
                            // Both axes are checked against the width, so the live area is a
                            // square. With width 120, x and y strictly between 0 and 120 keep
                            // running, while x = 0 or x = 120 stops it.
                            boolean moveX = event.getX() > 0 && event.getX() < buttonWidth;
                            boolean moveY = event.getY() > 0 && event.getY() < buttonWidth;

                            // Dragging back inside does not restart running; only a new
                            // ACTION_DOWN does.
                            if (moveX && moveY) {
                                //仍在按钮范围内
                                break;
                            } else {
                                //不在
                                ElectricShelfManager.INSTANCE.changeRunningStatus(false);
                            }

                            break;

                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                        case MotionEvent.ACTION_UP:

                            ElectricShelfManager.INSTANCE.changeRunningStatus(false);
                            break;

                    }
                    return false;
                }
            };
        }
        return action;
    }

    @Override
    public int getTitleRes() {
        return R.string.tip_down;
    }

    @Override
    public int getIconRes() {
        return R.drawable.sliding_menu_electric_shelf_down_btn_sel;
    }
}
