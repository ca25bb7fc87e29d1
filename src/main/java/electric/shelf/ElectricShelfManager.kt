/*
 * Forwards shelf, lock, upgrade and press calls to one controller chosen at connect time. init
 * keeps the first context and calls onDestroy. It then refills controllerList by customer, and
 * connect keeps the first candidate that connects as mController. Until a connection succeeds, and
 * again after onDestroy, forwarded calls do nothing and return false or 0. The lock and
 * double-press listeners reach the controller only inside connect, so they take effect on the next
 * successful connect.
 */
package electric.shelf

import android.content.Context

import app.api.Provider
import app.api.ShelfDriver
import app.api.ShelfDriver.ShelfCallback
import app.device.electric.menu.ToolManager
import app.device.electric.protocol.CommandCallback
import app.device.electric.protocol.CommandPacket
import app.device.est.ShelfController
import app.device.lock.LockController
import app.device.lock.LockController.LockListener
import app.device.usb.ElectricShelfController
import app.shelf.smart.SmartController
import app.upgrade.listener.UpgradeListener
import app.device.util.LogUtils
import shelf.okin.OkinController

import com.renvivex.electricshelf.application.AppHolder
import com.renvivex.electricshelf.smart.R

/**
 * @Description 电动升降，外部调用接口
 * A single instance that forwards every call to whichever controller connected.
 */
object ElectricShelfManager : ElectricShelf, LockController {
    /**
     * changeDirection stores any Int without checking it against these four codes.
     */
    const val TYPE_DOWN = 0    // 下
    const val TYPE_UP = 1      // 上
    const val TYPE_ROTATION_FRONT = 2 //前屏
    const val TYPE_ROTATION_BACK = 3  //后屏(后置)

    private const val TAG = "@ElectricShelf"

    /**
     * This is read once on first use, so later changes to the customer value do not change which
     * candidates are built.
     */
    private val customer by lazy { AppHolder.customer() }
    /**
     * Only the first init call sets this; later init calls keep the first context.
     */
    private lateinit var mContext: Context
    private var mDirection = TYPE_DOWN
    private val controllerList: MutableList<ElectricShelf> = mutableListOf()
    /**
     * This is null when nothing is connected; every forwarded call then falls back to false or 0.
     */
    private var mController: ElectricShelf? = null
    private var mPressHandler: ShelfDriver? = null
    private var mLockListener: LockListener? = null
    private var mDoublePressListener: ShelfCallback? = null
    private fun initElectricShelfController() {
        // Clears the old controller, press handler and candidate list before the list is built again.
        onDestroy()
        // onDestroy has just set mController to null, so these checks pass and the list is rebuilt
        // on every init. "smart" gives SmartController alone. Any other value gives
        // ElectricShelfController, ShelfController and OkinController, tried in that order.
        if (customer == "smart") {
            if (mController == null) {
                controllerList.addAll(SmartController(mContext))
            }
        } else {
            if (mController == null) {
                controllerList.addAll(
                    ElectricShelfController(mContext),
                    ShelfController(mContext),
                    OkinController(mContext)
                )
            }
        }
    }

    //监听电动升降发送的信息
    private fun initListener() {
        if (mController is LockController) {
            (mController as LockController).setLockListener(mLockListener)
        }
        // The double-press callback is wired only when the connected controller was a Provider and
        // a listener was set earlier.
        if (mPressHandler != null && mDoublePressListener != null) {
            mPressHandler!!.setCallback(mDoublePressListener!!)
        }
    }

    //初始化控制器并连接
    fun init(context: Context): Boolean {
        if (!::mContext.isInitialized) {
            mContext = context
        }
        initElectricShelfController()
        // A false result leaves mController null.
        return connect(true)
    }

    fun changeDirection(direction: Int) {
        mDirection = direction
    }

    fun getDirection(): Int {
        return mDirection
    }

    //检查电动升降连接
    fun checkElectricShelfVersion(): Boolean {
        return when {
            // The cases are checked in order. A disconnected Smart controller only shows the
            // error, while a disconnected Okin controller or an empty tool list also reruns init.
            // All three return false even if that init connects. With no controller, electricType
            // is DEFAULT, so only the tool-list case applies.
            electricType == PositionMode.SMART && !isConnected() -> {
                AppHolder.toast(R.string.electric_shelf_error)
                false
            }
            electricType == PositionMode.OKIN && !isConnected() -> {
                AppHolder.toast(R.string.electric_shelf_error)
                init(AppHolder.context)
                false
            }
            ToolManager.INSTANCE.data.isEmpty() -> {
                AppHolder.toast(R.string.electric_shelf_error)
                init(AppHolder.context)
                false
            }
            else -> {
                true
            }
        }
    }

    override fun controllerName(): String {
        return TAG
    }

    override fun connect(retry: Boolean): Boolean {
        var ret = false
        // Returning early keeps a live controller from being replaced.
        if (isConnected()) {
            LogUtils.logVerbose(TAG, "connect: current is connected!!!")
            return true
        }
        // Tries the candidates in list order and stops at the first one that succeeds. mPressHandler
        // is only set if that controller is a Provider.
        for (d in controllerList) {
            ret = d.connect(retry)
            if (ret) {
                mController = d
                if (d is Provider) {
                    mPressHandler = d.pressHandler
                }
                initListener()
                LogUtils.logVerbose(TAG, "connect: ${mController?.controllerName()} connect successes.")
                break
            }
        }
        // An empty list, as after onDestroy without init, also ends here with false.
        if (!ret) {
            LogUtils.logVerbose(TAG, "connect: All controller connections have failed!!!!")
        }
        return ret
    }

    override fun requestCmd(requestData: CommandPacket, callback: CommandCallback?): Boolean {
        return mController?.requestCmd(requestData, callback) ?: false
    }

    override fun getElectricShelfVersion(scheduleRetry: Boolean, refresh: Boolean): Int {
        return mController?.getElectricShelfVersion(scheduleRetry, refresh) ?: 0
    }

    override fun getElectricShelfVersionCode(): Int {
        return mController?.getElectricShelfVersionCode() ?: 0
    }

    override fun getMotorCount(): Int {
        return mController?.getMotorCount() ?: 0
    }

    /**
     * 当前连接的控制器类型
     */
    val electricType: PositionMode
        get() {
            // No controller maps to DEFAULT, the same as ElectricShelfController.
            return when (mController) {
                is ElectricShelfController -> PositionMode.DEFAULT
                is ShelfController -> PositionMode.EST
                is OkinController -> PositionMode.OKIN
                is SmartController -> PositionMode.SMART
                else -> PositionMode.DEFAULT
            }
        }

    override fun isConnected(): Boolean {
        return mController?.isConnected() ?: false
    }

    override fun isRunningMemoryPosition(): Boolean {
        return mController?.isRunningMemoryPosition() ?: false
    }

    override fun isSupportUpgrade(upgradeType: Int): Boolean {
        return mController?.isSupportUpgrade(upgradeType) ?: false
    }

    override fun sendData(data: ByteArray, isWrite: Boolean): Boolean {
        return mController?.sendData(data, isWrite) ?: false
    }

    /**
     * The stored listeners are kept. Because the list is cleared, connect fails until init refills
     * it.
     */
    override fun onDestroy() {
        if (mController != null) {
            mController?.onDestroy()
            mController = null
        }
        if (mPressHandler != null) {
            mPressHandler?.onDestroy()
            mPressHandler = null
        }
        controllerList.clear()
    }

    override fun stopAllElectricShelf(): Boolean {
        return mController?.stopAllElectricShelf() ?: false
    }

    override fun up(): Boolean {
        // Stops all tools in ToolManager before the move, even when no controller is connected and
        // the call returns false.
        ToolManager.INSTANCE.stopAll()
        return mController?.up() ?: false
    }

    override fun down(): Boolean {
        ToolManager.INSTANCE.stopAll()
        return mController?.down() ?: false
    }

    override fun rotationBack(): Boolean {
        ToolManager.INSTANCE.stopAll()
        return mController?.rotationBack() ?: false
    }

    override fun rotationFront(): Boolean {
        ToolManager.INSTANCE.stopAll()
        return mController?.rotationFront() ?: false
    }

    /**
     * This only stores the listener; it reaches the controller on the next successful connect.
     */
    override fun setLockListener(lockListener: LockListener?) {
        mLockListener = lockListener
    }

    override fun isLocked(): Boolean {
        // The connected controller must itself be a LockController; otherwise this and the next
        // three give false or 0.
        return when (mController) {
            is LockController -> (mController as LockController?)?.isLocked() ?: false
            else -> false
        }
    }

    override fun lock(): Boolean {
        return when (mController) {
            is LockController -> (mController as LockController?)?.lock() ?: false
            else -> false
        }
    }

    override fun unlock(): Boolean {
        return when (mController) {
            is LockController -> (mController as LockController?)?.unlock() ?: false
            else -> false
        }
    }

    override fun getCountDownTime(): Int {
        return when (mController) {
            is LockController -> (mController as LockController?)?.getCountDownTime() ?: 0
            else -> 0
        }
    }

    override fun supportPosition(): Boolean {
        return mController?.supportPosition() ?: false
    }

    override fun supportOKINPosition(): Boolean {
        return mController?.supportOKINPosition() ?: false
    }

    override fun supportStop(): Boolean {
        return mController?.supportStop() ?: false
    }

    override fun stopVerticalElectricShelf(): Boolean {
        return mController?.stopVerticalElectricShelf() ?: false
    }

    override fun stopRotationElectricShelf(): Boolean {
        return mController?.stopRotationElectricShelf() ?: false
    }

    override fun addElectricShelf(): Boolean {
        return mController?.addElectricShelf() ?: false
    }

    override fun removeElectricShelf(): Boolean {
        return mController?.removeElectricShelf() ?: false
    }

    override fun startUpgrade(upgradeFile: String, upgradeCallback: UpgradeListener) {
        mController?.startUpgrade(upgradeFile, upgradeCallback)
    }

    override fun cancelUpgrade() {
        mController?.cancelUpgrade()
    }

    fun changeRunningStatus(status: Boolean) {
        // This and the next three do nothing unless a Provider controller is connected.
        mPressHandler?.setPressed(status)
    }

    fun changeRunType(type: Int) {
        mPressHandler?.setRunType(type)
    }

    fun setDoubleButtonUpResId(button: Int, time: Long) {
        mPressHandler?.releaseButton(button, time)
    }

    fun setDoubleButtonDownResId(button: Int, time: Long) {
        mPressHandler?.pressButton(button, time)
    }

    /**
     * This only stores the callback; it is handed to the press handler on the next successful
     * connect.
     */
    fun setDoublePressListener(callback: ShelfCallback) {
        mDoublePressListener = callback
    }
}
