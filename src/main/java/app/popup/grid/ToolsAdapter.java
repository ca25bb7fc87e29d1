/*
 * Binds a list of menu items to grid cells. Each cell shows the item's icon background and an
 * optional text label, and passes clicks, long presses, touches and centre-key presses to the
 * item's action. A null list shows as empty. setItems swaps the list reference and redraws every
 * cell.
 */
package app.popup.grid;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivex.electricshelf.smart.R;

import app.device.electric.menu.MenuItem;

import java.util.List;

public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ItemViewHolder> {
    private List<MenuItem> items;

    public ToolsAdapter(List<MenuItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so no binding is attempted.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        MenuItem item = items.get(position);
        holder.iconView.setBackgroundResource(item.getIconRes());
        holder.iconView.setOnClickListener(view -> item.getAction().onClick());
        holder.iconView.setOnLongClickListener(view -> {
            // Returning true consumes the long press, so no click follows it.
            item.getAction().onLongPress();
            return true;
        });
        // The action's touch result decides whether the event is consumed before the click and
        // long-click handling see it.
        holder.iconView.setOnTouchListener((view, event) -> item.getAction().onTouch(event));
        holder.iconView.setOnKeyListener((view, keyCode, event) -> {
            // Only the centre key on a focused icon reaches the action; other keys return false
            // and keep their default handling.
            if (holder.iconView.hasFocus()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    return item.getAction().onKey(event);
                }
            }
            return false;
        });

        // findViewById returns null when the item layout has no tip view, so the label is skipped.
        if (holder.tipView != null) {
            // A boolean resource, which can vary by configuration, decides whether the label
            // shows.
            if (holder.tipView.getResources().getBoolean(R.bool.support_below_icon_text)) {
                holder.tipView.setVisibility(View.VISIBLE);
                // A title of 0 means the item has no title, so the text from a recycled view is
                // cleared.
                if (item.getTitleRes() != 0) {
                    holder.tipView.setText(item.getTitleRes());
                } else {
                    holder.tipView.setText(null);
                }
            } else {
                holder.tipView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.explorer_window_tools_rv_item, parent, false));
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        View iconView;
        TextView tipView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.tools_popup_window_iv_tools);
            tipView = itemView.findViewById(R.id.tools_popup_window_tv_tips);
        }
    }
}
