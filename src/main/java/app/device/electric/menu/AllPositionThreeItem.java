/*
 * Position-three variant of AllPositionItem. Index 3 selects moves 67 then 74, height slot 10 and
 * rotation slot 13.
 */
package app.device.electric.menu;

import com.renvivex.electricshelf.smart.R;

public class AllPositionThreeItem extends AllPositionItem {
    @Override
    public int getTitleRes() {
        return R.string.tip_lift_memory_key_3;
    }

    @Override
    public int getIconRes() {
        return R.drawable.all_position_three_btn_sel;
    }

    @Override
    protected int getPositionIndex() {
        return 3;
    }

}
