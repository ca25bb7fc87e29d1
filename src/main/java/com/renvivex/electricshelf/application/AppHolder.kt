package com.renvivex.electricshelf.application

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.renvivex.electricshelf.smart.R
import com.renvivex.vcommons.data.SystemPropertiesUtils

/**
 * Holds the Application's context and the app-wide helpers: the customer flavor, toasts on the
 * main looper, the tool item width and the app's preferences.
 */
@SuppressLint("StaticFieldLeak")
object AppHolder {
    /**
     * Set by ShelfApplication.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Opened on first use, which must come after context is set.
     */
    private val sharedPreference by lazy { Preference(context.getSharedPreferences("electric_shelf", Context.MODE_PRIVATE)) }

    val toolsItemWidth: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.tools_item_size)

    /**
     * The flavor FlavorInfo reads; "smart" selects the smart controller and popup.
     */
    fun customer(): String = SystemPropertiesUtils.getStringPropertyWithDefault("ro.cvte.flavor.name", "")

    fun toast(resId: Int) = show(resId, Toast.LENGTH_SHORT)

    fun toastLong(resId: Int) = show(resId, Toast.LENGTH_LONG)

    private fun show(resId: Int, duration: Int) {
        // Posted to the main looper, so callers on any thread may toast.
        mainHandler.post { Toast.makeText(context, resId, duration).show() }
    }

    fun getPreference(): Preference = sharedPreference

    /**
     * Stores String, Integer and Boolean values.
     */
    class Preference(private val sp: SharedPreferences) {
        fun put(key: String, value: Any) {
            val editor = sp.edit()
            // Values of other types are not written; apply still runs.
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
            }
            editor.apply()
        }

        /**
         * The default's type picks the getter; any other default returns the raw stored value or
         * the default itself.
         */
        fun get(key: String, default: Any): Any? = when (default) {
            is String -> sp.getString(key, default)
            is Int -> sp.getInt(key, default)
            is Boolean -> sp.getBoolean(key, default)
            else -> sp.all[key] ?: default
        }

        fun remove(key: String) {
            sp.edit().remove(key).apply()
        }
    }
}
