/*
 * Stop button: a tap first clears queued messages on the three all-position items via
 * ToolManager.stopAll, then stops all shelf motion, ignoring both results.
 */
package app.device.electric.menu;

import com.renvivex.electricshelf.smart.R;

import electric.shelf.ElectricShelfManager;

public class StopTool implements MenuItem {
    
    private ButtonHandler listener;
    
    @Override
    public int getTitleRes() {
        // Returns 0 instead of a string resource id for the title.
        return 0;
    }
    
    @Override
    public int getIconRes() {
        return R.drawable.stop_btn_sel;
    }
    
    @Override
    public ButtonHandler getAction() {
        if(listener == null) {
            listener = new ButtonHandler() {
    
                @Override
                public void onClick() {
                    ToolManager.INSTANCE.stopAll();
                    ElectricShelfManager.INSTANCE.stopAllElectricShelf();
                }
            };
        }
        return listener;
    }
}
