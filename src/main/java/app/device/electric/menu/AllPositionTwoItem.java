/*
 * Position-two variant of AllPositionItem. Index 2 selects moves 66 then 73, height slot 9 and
 * rotation slot 12.
 */
package app.device.electric.menu;

import com.renvivex.electricshelf.smart.R;

public class AllPositionTwoItem extends AllPositionItem {
    @Override
    public int getTitleRes() {
        return R.string.tip_lift_memory_key_2;
    }

    @Override
    public int getIconRes() {
        return R.drawable.all_position_two_btn_sel;
    }

    @Override
    protected int getPositionIndex() {
        return 2;
    }
}
