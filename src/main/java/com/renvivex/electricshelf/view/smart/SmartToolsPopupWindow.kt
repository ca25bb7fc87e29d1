/*
 * Shows the smart tools in a single-row grid as a system overlay at the bottom center of the
 * screen. While it is open, it registers its on-screen rectangle as the OSD no-touch area, and
 * dismiss removes that area again. On construction it gives ElectricShelfManager the press and
 * lock callbacks, which post lock and countdown work to the main looper, and it turns the tool
 * callbacks into short toasts. show measures rootView and adds it with layoutParams, so
 * inflateView and createLayoutParams must have run before it.
 */
package com.renvivex.electricshelf.view.smart

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvivex.electricshelf.smart.R
import com.renvivex.electricshelf.view.custom.ObservableRelativeLayout

import app.api.ShelfDriver.ShelfCallback
import app.device.electric.menu.ToolManager
import app.device.lock.LockController.LockListener
import app.popup.PopupWindowBase
import app.system.manager.OsdAreaManager
import electric.shelf.ElectricShelfManager

/**
 * The smart customer's popup: the tools of ToolManager.getSmartData in one row. It shows what the
 * tools report (lock warning, countdown, move and save messages) and hands the shelf manager the
 * listeners for the two-button press and the lock state.
 */
class SmartToolsPopupWindow(context: Context) : PopupWindowBase(context), ToolsActionListener {

    /**
     * Lock and tick callbacks post here, so their toasts run on the main thread whatever thread
     * the callbacks arrive on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var popupWidth = 0
    private var popupHeight = 0

    init {
        // A single press of Down (0) or Up (1) moves the shelf; both held together unlock it.
        ElectricShelfManager.setDoublePressListener(object : ShelfCallback {
            override fun onDoublePress() {
                ElectricShelfManager.unlock()
            }

            override fun onSinglePress(button: Int) {
                // Any button value other than 1, not just 0, moves the shelf down.
                if (button == 1) ElectricShelfManager.up() else ElectricShelfManager.down()
            }
        })
        ElectricShelfManager.setLockListener(object : LockListener {
            override fun onLockStateChanged(isLocked: Boolean) {
                // Only a change to locked is reported; unlocking shows nothing.
                if (isLocked) {
                    mainHandler.post { onWarning(R.drawable.ic_warning, R.string.smart_locked_toast) }
                }
            }

            // The unit is ignored; only the number reaches onCountdown.
            override fun onTimeTick(time: Int, unit: Int) {
                mainHandler.post { onCountdown(time) }
            }
        })
    }

    override fun inflateView() {
        // The view is built once; later calls keep the existing one.
        if (rootView == null) {
            val spacing = context.resources.getDimensionPixelSize(R.dimen.tools_item_margin)
            val items = ToolManager.INSTANCE.getSmartData(this)
            val rvTools = RecyclerView(context)
            // One column per item puts all tools in one row, e.g. 4 items give 4 columns; an empty
            // list would make GridLayoutManager throw, since its span count must be at least 1.
            rvTools.layoutManager = GridLayoutManager(context, items.size)
            rvTools.addItemDecoration(GridSpacingItemDecoration(items.size, spacing, true))
            rvTools.adapter = ToolsAdapter(items)
            val container = ObservableRelativeLayout(context, null)
            container.setBackgroundResource(R.color.popup_background)
            container.addView(rvTools, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A touch outside the popup closes it.
            container.setObserveTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_OUTSIDE) dismiss()
                false
            }
            rootView = container
        }
    }

    override fun createLayoutParams() {
        layoutParams = WindowManager.LayoutParams()
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        layoutParams.format = PixelFormat.RGBA_8888
        // This flag delivers ACTION_OUTSIDE to the container, whose listener dismisses the popup.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun show(position: Int, y: Int, rect: Rect?) {
        // A repeat call while the popup is open does nothing, so the view is not added to the
        // window twice.
        if (showing) {
            return
        }
        // An unspecified spec lets the view take its natural size, which is needed before addView
        // to size the no-touch rectangle.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        rootView.measure(spec, spec)
        popupWidth = rootView.measuredWidth
        popupHeight = rootView.measuredHeight
        windowManager.addView(rootView, layoutParams)
        val screen = windowManager.currentWindowMetrics.bounds
        // The area is centered like the window's gravity: a 1920×1080 screen and a 600×120 popup
        // give left 660 and the area (660, 960, 1260, 1080).
        val left = (screen.width() - popupWidth) / 2
        OsdAreaManager.getInstance().updateNoTouchArea(
            Rect(left, screen.height() - popupHeight, left + popupWidth, screen.height()), true)
        showing = true
    }

    override fun dismiss() {
        // Closing before show, or a second time, is a no-op.
        if (windowManager == null || rootView == null || !showing) {
            return
        }
        windowManager.removeView(rootView)
        OsdAreaManager.getInstance().removeNoTouchArea()
        showing = false
    }

    override fun onConfigurationChanged() {
    }

    /**
     * The countdown before the shelf may move again.
     */
    override fun onCountdown(time: Int) {
        // The remaining time is shown as a bare number, e.g. 3 shows "3".
        Toast.makeText(context, time.toString(), Toast.LENGTH_SHORT).show()
    }

    /**
     * A warning: its icon and message.
     */
    override fun onWarning(iconRes: Int, messageRes: Int) {
        val view = TextView(context)
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        view.setText(messageRes)
        val toast = Toast(context)
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    /**
     * A title and the message of what the shelf does.
     */
    override fun onMessage(titleRes: Int, messageRes: Int) {
        // Title and message are joined by a colon, e.g. "Up" and "Moving" give "Up: Moving".
        val text = context.getString(titleRes) + ": " + context.getString(messageRes)
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
