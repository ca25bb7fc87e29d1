/*
 * Checks that a shelf USB device is attached, then asks for two grants in a fixed order: first
 * overlay, through the system settings screen, then USB, through UsbManager. The overlay answer
 * comes back in onActivityResult, which moves on to the USB step. The USB answer comes back as an
 * intent to this activity tagged with usbRequestCode, and onNewIntent handles it. Once both grants
 * hold, MainService is started with KEY_SHOW_TOOLS and the activity finishes.
 */
package com.renvivex.electricshelf.activity

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.renvivex.electricshelf.service.MainService
import com.renvivex.electricshelf.smart.R

import app.device.usb.UsbUtils
import app.device.util.ToastUtils

/**
 * 主要用于请求权限的Activity：
 * 1. 允许应用显示在其他应用上层
 * 2. 申请USB设备权限
 */
class NormalActivity : AppCompatActivity() {

    private val logTag = "electricshelf_normal"
    private val overlayRequestCode = 115 // 用于请求悬浮窗权限的requestCode

    /**
     * Also serves as the PendingIntent request code and as the "requestCode" extra that
     * onNewIntent compares against.
     */
    private val usbRequestCode = 114 // 用于请求USB权限的requestCode

    /**
     * True only when both grants hold. With no shelf device the USB half is false, so this is
     * false too.
     */
    @SuppressLint("WrongConstant")
    private fun hasRequiredPermissions(): Boolean {
        val isHaveUSBPermission = hasUsbPermission()
        Log.d(logTag, "hasDevicePermission: isHaveUSBPermission=${isHaveUSBPermission}")
        val isHaveAlterWindowPermission = Settings.canDrawOverlays(this)
        Log.d(
            logTag,
            "hasDevicePermission: isHaveAlterWindowPermission=${isHaveAlterWindowPermission}"
        )
        return isHaveUSBPermission && isHaveAlterWindowPermission
    }

    /**
     * Returns false when no shelf device is found, because there is no device to hold a permission
     * on.
     */
    private fun hasUsbPermission(): Boolean {
        val usbManager = getSystemService(Context.USB_SERVICE) as UsbManager
        val usbDevice = UsbUtils.findShelfDevice(this)
        return usbDevice?.let {
            usbManager.hasPermission(it)
        } ?: false
    }

    private fun startMainService() {
        // The finally block makes the activity finish even if startService throws.
        try {
            Intent(applicationContext, MainService::class.java).apply {
                putExtra("KEY_SHOW_TOOLS", true)
                startService(this)
            }
        } finally {
            finish()
        }
    }

    private fun requestOverlayPermission() {
        // If overlay is already granted, the settings screen is skipped and the flow goes straight
        // to the USB step.
        if (!Settings.canDrawOverlays(this)) {
            // 提醒用户赋予应用显示在其他应用上方的权限
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${packageName}"))
            startActivityForResult(intent, overlayRequestCode)
        } else {
            requestUsbPermission()
        }
    }

    private fun requestUsbPermission() {
        val usbManager = getSystemService(Context.USB_SERVICE) as UsbManager
        val usbDevice = UsbUtils.findShelfDevice(this)
        if (usbDevice != null) {
            if (!usbManager.hasPermission(usbDevice)) {
                // The user's answer returns as this intent. Its "requestCode" extra lets
                // onNewIntent tell it apart from other intents.
                val intent = Intent(this, NormalActivity::class.java)
                intent.putExtra("requestCode", usbRequestCode)
                val pendingIntent = PendingIntent.getActivity(this, usbRequestCode, intent, PendingIntent.FLAG_IMMUTABLE)
                usbManager.requestPermission(usbDevice, pendingIntent)
            } else {
                startMainService()
            }
        } else {
            // The device may have been unplugged since onCreate. In that case the activity closes
            // without a toast.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(logTag, "onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        // Only the overlay request is handled here. Any other request code leaves the activity
        // open.
        if (requestCode == overlayRequestCode) {
            if (Settings.canDrawOverlays(this)) {
                requestUsbPermission()
            } else {
                ToastUtils.makeToast(this, R.string.grant_overlay_window_warning, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no shelf device there is nothing to ask permission for.
        if (!UsbUtils.hasShelfDevice(this)) {
            ToastUtils.makeToast(this, R.string.electric_shelf_error, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // For example, if overlay is granted but USB is not, requestOverlayPermission skips the
        // settings screen and asks for USB.
        if (!hasRequiredPermissions()) {
            requestOverlayPermission()
        } else {
            startMainService()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.extras?.keySet()?.forEach {
            Log.d(logTag, "onNewIntent: key=$it, value=${intent.extras?.get(it)}")
        }
        // The default of -1 never matches usbRequestCode, so intents without this extra are
        // ignored.
        val requestCode = intent.getIntExtra("requestCode", -1)
        if (requestCode == usbRequestCode) {
            // Checks UsbManager's current state again instead of reading a result from the intent.
            if (hasUsbPermission()) {
                startMainService()
            } else {
                ToastUtils.makeToast(this, R.string.grant_usb_warning, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}
