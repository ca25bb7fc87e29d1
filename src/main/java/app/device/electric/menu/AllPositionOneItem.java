/*
 * Position-one variant of AllPositionItem. Index 1 selects moves 65 then 72, height slot 8 and
 * rotation slot 11.
 */
package app.device.electric.menu;

import com.renvivex.electricshelf.smart.R;

public class AllPositionOneItem extends AllPositionItem {
    @Override
    public int getTitleRes() {
        return R.string.tip_lift_memory_key_1;
    }

    @Override
    public int getIconRes() {
        return R.drawable.all_position_one_btn_sel;
    }

    @Override
    protected int getPositionIndex() {
        return 1;
    }

}
