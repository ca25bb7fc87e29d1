/*
 * Turns touches and key presses on a menu button into downward shelf movement through
 * ElectricShelfManager, selecting the down run type before handling each event. Touches are
 * reported as timestamped press and release calls with index 0. Key presses switch the running
 * status on and off directly. The listener is built on the first read of action and then cached,
 * so every caller gets the same object, and isReady persists for the life of this tool.
 */
package app.device.electric.menu

import android.view.KeyEvent
import android.view.MotionEvent
import electric.shelf.ElectricShelfManager
import com.renvivex.electricshelf.application.AppHolder
import com.renvivex.electricshelf.smart.R
import com.renvivex.electricshelf.view.smart.ToolsActionListener
import java.util.Date

/**
 * Menu button that drives the shelf in the down run type, by touch or by key press.
 */
open class DownButtonTool(
    toast: ToolsActionListener
) : MenuItem {

    // Only the first key-down starts the shelf; reset on key-up
    private var isReady: Boolean = true

    override val titleRes: Int = 0

    override val iconRes: Int = R.drawable.smart_button_down_press_selector

    private var listener: OnToolClickListener? = null

    override val action: OnToolClickListener
        get() {
            if (listener == null)
                listener = object : OnToolClickListener {
                    override fun onTouch(event: MotionEvent): Boolean {
                        // The run type is set before every event, so the shelf direction is down
                        // even when the up button was used last.
                        ElectricShelfManager.changeRunType(ElectricShelfManager.TYPE_DOWN)
                        // Every branch ends in return false, so this listener never consumes a
                        // touch event.
                        when (event.actionMasked) {
                            MotionEvent.ACTION_DOWN -> {
                                val date = Date().time
                                // Index 0 marks this button; UpButtonTool passes 1 to the same
                                // press and release calls.
                                ElectricShelfManager.setDoubleButtonDownResId(0, date)
                            }
                            MotionEvent.ACTION_MOVE -> {
                                val width = AppHolder.toolsItemWidth
                                // Both coordinates are compared with the same toolsItemWidth, so
                                // the hit area is a square of that size, with its edges excluded:
                                // for a width of 120, x = 0 and x = 120 both count as outside.
                                val insideX = event.x > 0 && event.x < width
                                val insideY = event.y > 0 && event.y < width
                                // Moving out of the button counts as releasing it
                                if (!(insideX && insideY)) {
                                    val date = Date().time
                                    // This runs on every move event while the finger is outside,
                                    // each time with a new timestamp, and the gesture continues,
                                    // so a later ACTION_UP sends one more release.
                                    ElectricShelfManager.setDoubleButtonUpResId(0, date)
                                }
                                return false
                            }
                            MotionEvent.ACTION_UP,
                            MotionEvent.ACTION_CANCEL,
                            MotionEvent.ACTION_OUTSIDE -> {
                                val date = Date().time
                                ElectricShelfManager.setDoubleButtonUpResId(0, date)
                            }
                            else -> return false
                        }
                        return false
                    }

                    override fun onKey(event: KeyEvent): Boolean {
                        ElectricShelfManager.changeRunType(ElectricShelfManager.TYPE_DOWN)
                        when (event.action) {
                            // Android repeats ACTION_DOWN while a key is held, and isReady lets
                            // only the first of these turn running on.
                            KeyEvent.ACTION_DOWN -> {
                                if (isReady) {
                                    ElectricShelfManager.changeRunningStatus(true)
                                    isReady = false
                                }
                            }
                            KeyEvent.ACTION_UP -> {
                                ElectricShelfManager.changeRunningStatus(false)
                                isReady = true
                            }
                        }
                        // Key events are always reported as handled, even for actions other than
                        // down and up, which only set the run type.
                        return true
                    }
                }
            return listener as OnToolClickListener
        }
}
