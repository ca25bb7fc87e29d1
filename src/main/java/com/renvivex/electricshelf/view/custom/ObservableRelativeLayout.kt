/*
 * Lets an outside listener see every touch event that reaches this layout before normal dispatch
 * runs, without the listener being able to consume the event.
 */
package com.renvivex.electricshelf.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

class ObservableRelativeLayout(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This two-argument form is the constructor used when the layout is inflated from XML.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attrs = attributeSet)

    private var touchListener: View.OnTouchListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The listener's return value is ignored, so children still receive the event.
        touchListener?.onTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    fun setObserveTouchListener(listener: View.OnTouchListener?) {
        touchListener = listener
    }
}
