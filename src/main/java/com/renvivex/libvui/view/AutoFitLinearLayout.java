/*
 * Caps the layout's height at a size scaled to the screen height, whatever height the parent
 * offers.
 */
package com.renvivex.libvui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

public class AutoFitLinearLayout extends LinearLayout {

	public AutoFitLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DisplayMetrics dm = getResources().getDisplayMetrics();

		// Height is capped at 620px scaled from a 1080px-high reference screen.
		int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Math.round(620 * (dm.heightPixels / 1080f)), MeasureSpec.AT_MOST);
		// On a 720px-high screen the cap is round(620 × 0.667) = 413px; AT_MOST lets the content
		// measure smaller.
		super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
	}

}
