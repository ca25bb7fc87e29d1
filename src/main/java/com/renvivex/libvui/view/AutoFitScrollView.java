/*
 * A ScrollView whose height is capped in proportion to the screen height; below API 24 its width
 * is also capped in proportion to the screen width.
 */
package com.renvivex.libvui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

public class AutoFitScrollView extends ScrollView {

	public AutoFitScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int widthPixels = dm.widthPixels;
		int heightPixels = dm.heightPixels;

		// From API 24 on, the parent's width spec is passed through unchanged.
		int newWidthMeasureSpec = widthMeasureSpec;
		int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Math.round(620 * (heightPixels / 1080f)), MeasureSpec.AT_MOST);
		// Below API 24 the width is also capped, scaled from a 1920px-wide reference screen.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
			// On a 1280px-wide screen the width cap is round(760 × 0.667) = 507px.
			newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(760 * (widthPixels / 1920f)), MeasureSpec.AT_MOST);
		}
		super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
	}

}
