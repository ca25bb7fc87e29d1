/*
 * Shows MenuItem entries as tool buttons, each an icon with a tip label. Binding hands the icon's
 * click, long-press, touch and key events to the item's action. The tip is shown only for
 * VerticalOneTool and VerticalTwoTool items.
 */
package com.renvivex.electricshelf.view.smart

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renvivex.electricshelf.smart.R

import app.device.electric.menu.MenuItem
import app.device.electric.menu.VerticalOneTool
import app.device.electric.menu.VerticalTwoTool

class ToolsAdapter(itemList: MutableList<out MenuItem>) : RecyclerView.Adapter<ToolsAdapter.ToolsViewHolder>() {
    /**
     * This is the same list object that was passed in, not a copy, so getItemCount follows its
     * current size.
     */
    private var items = itemList

    class ToolsViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val icon: ImageView = item.findViewById(R.id.smart_button)
        val tips: TextView = item.findViewById(R.id.smart_tips)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.smart_window_tools_item, parent, false)
        return ToolsViewHolder(view)
    }

    override fun getItemCount() = items.size

    private fun onToolClick(item: MenuItem, v: View) {
        item.action?.onClick()
    }

    private fun onToolLongClick(item: MenuItem, v: View): Boolean {
        item.action?.onLongPress()
        // Reporting the long press as consumed keeps the view from also firing a click for the
        // same press.
        return true
    }

    private fun onToolTouch(item: MenuItem, v: View, event: MotionEvent?): Boolean {
        // False, when there is no action or it declines, lets the view go on to its own click and
        // long-press handling.
        return item.action?.onTouch(event) ?: false
    }

    private fun onToolKey(holder: ToolsViewHolder, item: MenuItem, v: View, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the D-pad centre key is passed on, and only while the icon has focus.
        if (holder.icon.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return item.action?.onKey(event) ?: false
        }
        return false
    }

    override fun onBindViewHolder(holder: ToolsViewHolder, position: Int) {
        val item: MenuItem = items[position]
        holder.icon.setBackgroundResource(item.iconRes)
        if (item is VerticalOneTool || item is VerticalTwoTool) {
            holder.tips.visibility = View.VISIBLE
        } else {
            holder.tips.visibility = View.GONE
        }
        // Listeners are set again on every bind so that a recycled holder acts on the item now at
        // this position.
        holder.icon.setOnClickListener { onToolClick(item, it) }
        holder.icon.setOnLongClickListener { onToolLongClick(item, it) }
        holder.icon.setOnTouchListener { v, event ->
            onToolTouch(item, v, event)
        }
        holder.icon.setOnKeyListener { v, keyCode, event -> onToolKey(holder, item, v, keyCode, event) }
    }
}
