/*
 * Maps a tap and a long press on a preset button to the recall and store commands for vertical
 * position two. Each gesture first asks ElectricShelfManager to stop all shelves and continues
 * only if that succeeds. A timer then delays the send, 200 ms for a tap and 2000 ms for a long
 * press, and delivers it on the main thread. The send step shows a lock warning, a countdown or,
 * when neither applies, sends the command and confirms success, in that order of precedence, all
 * through the ToolsActionListener.
 */
package app.device.electric.menu

import com.renvivex.electricshelf.smart.R
import com.renvivex.electricshelf.view.smart.ToolsActionListener
import com.renvivex.sdk.util.SdkLog
import app.device.util.LogUtils
import electric.shelf.ElectricShelfManager
import shelf.okin.OkinCommands
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The flow matches VerticalOneTool, with the position-two commands, tag and message.
 */
class VerticalTwoTool(
    private val toast: ToolsActionListener
) : MenuItem {

    override val titleRes: Int = 0

    override val iconRes: Int = R.drawable.smart_button_two_press_selector

    private var listener: OnToolClickListener? = null

    /**
     * The listener is created lazily and kept, so repeated reads return the same instance.
     */
    override val action: OnToolClickListener
        get() {
            if (listener == null)
                listener = object : OnToolClickListener {
                    override fun onClick() {
                        LogUtils.logVerbose("@SmartVerticalTwoData", "onClick: ")
                        // A failed stop ends the gesture here, with no delayed command and no
                        // feedback.
                        val isSuccess = ElectricShelfManager.stopAllElectricShelf()
                        if (isSuccess) {
                            // subscribeOn puts the timer on the io scheduler, and observeOn moves
                            // the single emission to the main thread before sendCallCommand runs.
                            Observable.timer(200, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { sendCallCommand(it) }
                        }
                    }

                    override fun onLongPress() {
                        LogUtils.logVerbose("@SmartVerticalTwoData", "onLongPress: ")
                        val isSuccess = ElectricShelfManager.stopAllElectricShelf()
                        if (isSuccess) {
                            // The long press waits 2000 ms before storing; a tap waits 200 ms
                            // before recalling.
                            Observable.timer(2000, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { sendMemoryCommand(it) }
                        }
                    }

                    private fun sendCallCommand(index: Long) {
                        val time = ElectricShelfManager.getCountDownTime()
                        val isLocked = ElectricShelfManager.isLocked
                        if(isLocked) {
                            //电梯锁定，显示toast
                            toast.onWarning(R.drawable.ic_warning, R.string.smart_locked_toast)
                        }else {
                            // The lock is checked before this, so the countdown shows only for an
                            // unlocked shelf; a time of 3 shows onCountdown(3) and skips the send.
                            if(time > 0) {
                                toast.onCountdown(time)
                            }else {
                                val cmd = OkinCommands.RECALL_VERTICAL_2
                                val isSuccess = ElectricShelfManager.sendData(cmd, true)
                                SdkLog.debug("@SmartVerticalTwoData", "onClick: " +
                                        "isSuccess = $isSuccess")
                                // The user sees the position-two message only when the send
                                // reports success, while the result is logged either way.
                                if(isSuccess) {
                                    toast.onMessage(R.string.smart_unlock_toast_title,
                                        R.string.move_vertical_position_two)
                                }
                            }
                        }
                    }

                    private fun sendMemoryCommand(index: Long) {
                        val time = ElectricShelfManager.getCountDownTime()
                        val isLocked = ElectricShelfManager.isLocked
                        if(isLocked) {
                            //电梯锁定，显示toast
                            toast.onWarning(R.drawable.ic_warning, R.string.smart_locked_toast)
                        }else {
                            if(time > 0) {
                                toast.onCountdown(time)
                            }else {
                                val cmd = OkinCommands.STORE_VERTICAL_2
                                val isSuccess = ElectricShelfManager.sendData(cmd, true)
                                // The store result is not logged, and a failed send shows no
                                // message.
                                if(isSuccess) {
                                    toast.onMessage(R.string.smart_unlock_toast_title,
                                        R.string.smart_save_position)
                                }
                            }
                        }
                    }
                }
            return listener as OnToolClickListener
        }
}
