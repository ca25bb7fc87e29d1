/*
 * Shows a modal loading indicator. The constructor inflates a layout holding a message text and an
 * animated view, and the builder sets a default loading message, blocks touch-outside cancelling
 * and clears the window background. show() starts the animation after the dialog appears and
 * dismiss() stops it after it closes, so the animation runs only while the dialog is visible.
 */
package com.renvivex.libvui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvivex.libvui.LayoutRes;
import com.renvivex.libvui.LoadingAnimatorView;
import com.renvivex.libvui.StringRes;
import com.renvivex.libvui.StyleRes;
import com.renvivex.libvui.ViewIds;

public class LoadingDialog extends Dialog {

	private View loadingView;
	private TextView messageView;
	private LoadingAnimatorView animationView;

	/**
	 * Runs from the constructor, so messageView and animationView exist before setMessage, show or
	 * dismiss use them.
	 */
	private void init(Context context) {
		loadingView = LayoutInflater.from(context).inflate(LayoutRes.loading_dialog_layout, null);
		messageView = loadingView.findViewById(ViewIds.message_textview);
		animationView = loadingView
				.findViewById(ViewIds.animation_view);
		this.setContentView(loadingView);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		animationView.stop();
	}

	@Override
	public void show() {
		super.show();
		animationView.start();
	}

	private LoadingDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	public static class LoadingDialogBuilder {

		Context context;
		String message;

		public LoadingDialogBuilder(Context context) {
			this.context = context;
			// create() applies this string resource as the dialog's message.
			this.message = context.getString(StringRes.loading);
		}

		public LoadingDialog create() {
			LoadingDialog dialog = new LoadingDialog(context,
					StyleRes.LoadingDialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage(message);

			// A transparent background leaves only the inflated layout visible.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			return dialog;
		}

	}

}
