/*
 * Pages a list of MenuItem entries in a ViewPager, eight per page. Each page is a LinearLayout of
 * icon-only TextViews, and each view sends its click, long-press and touch events to its item's
 * action. setItems swaps the list, and because getItemPosition returns POSITION_NONE, the pager
 * then rebuilds every page. getItemCount reports the raw item count, which ToolsPopupWindow uses
 * to size its width.
 */
package app.tools.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.renvivex.electricshelf.smart.R;

import app.device.electric.menu.MenuItem;
import app.device.util.LogUtils;

import java.util.List;

public class ToolsPagerAdapter extends PagerAdapter {

    private static final String TAG = "ToolsPagerAdapter";
    private Context context;
    private List<MenuItem> items;
    /**
     * Read once from tools_item_size; every item's height is set to this value plus one pixel.
     */
    private final int itemSize;

    public ToolsPagerAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
        itemSize = context.getResources().getDimensionPixelSize(R.dimen.tools_item_size);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        LogUtils.logVerbose(TAG, "destroyItem:" + position);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        int size = items.size();
        LogUtils.logVerbose(TAG, "size:" + size);
        // Rounds size / 8 up: 8 items give 1 page, 9 give 2, and an empty list gives 0 pages.
        return size % 8 == 0 ? size / 8 : size / 8 + 1;
    }

    /**
     * 每个页面最多显示8个item
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LogUtils.logVerbose(TAG, "instantiateItem:" + position);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.tools_page_item_container, container, false);
        int startPos = position * 8;
        // remain is negative only on a last, partial page. With 11 items, page 0 ends at 8, and
        // page 1 runs from 8 to 11.
        int remain = items.size() - (position + 1) * 8;
        int endPos = remain >= 0 ? startPos + 8 : startPos + (items.size() - startPos);
        LogUtils.logVerbose(TAG, "endPos:" + endPos);
        for (int i = startPos; i < endPos; i++) {
            MenuItem menuItem = items.get(i);
            // A null entry is skipped, so its page shows fewer than eight views and later items
            // keep their pages.
            if (menuItem == null) {
                continue;
            }
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tools_page_item_tv, layout, false);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, menuItem.getIconRes(), 0, 0);
            tv.setOnClickListener(v -> menuItem.getAction().onClick());
            tv.setOnLongClickListener(v -> {
                menuItem.getAction().onLongPress();
                // Returning true consumes the long press, so a click does not also fire after it.
                return true;
            });
            // The action's onTouch result decides whether the event is consumed. If it returns
            // true, the click and long-press listeners above never fire.
            tv.setOnTouchListener((v, event) -> menuItem.getAction().onTouch(event));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params.height = itemSize + 1;
            layout.addView(tv, params);
        }
        container.addView(layout);
        return layout;
    }

    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes notifyDataSetChanged destroy and re-create every page instead of keeping old ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page layout itself as the key, so an identity check is
        // enough.
        return view == object;
    }
}
