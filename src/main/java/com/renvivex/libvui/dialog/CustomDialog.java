/*
 * Builds a themed dialog from one inflated layout. A builder collects a title, either a message or
 * a custom content view, up to three buttons with listeners, and cancel and dismiss listeners.
 * create() then inflates the layout, fills in or hides each part, and returns the dialog. Text and
 * visibility are decided during create(), so the setters must run before it. The dialog itself
 * adds only key handling, controlled by a flag that create() copies from the builder.
 */
package com.renvivex.libvui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivex.libvui.DrawableRes;
import com.renvivex.libvui.LayoutRes;
import com.renvivex.libvui.StyleRes;
import com.renvivex.libvui.ViewIds;

public class CustomDialog extends Dialog {

	/**
	 * Copied from the builder in create(); when it is true, onKeyDown consumes every key.
	 */
	private boolean cancelable;

	protected CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks the event as handled, so Dialog's default key handling, including
		// the back key, is skipped while the flag is set.
		if (cancelable) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static class CustomDialogBuilder {
		String title;
		String message;
		public View contentView;
		LinearLayout contentLayout;
		String positiveText;
		String neutralText;
		String negativeText;
		OnClickListener positiveListener, neutralListener, negativeListener;
		OnCancelListener cancelListener;
		OnDismissListener dismissListener;
		/**
		 * A value of -1 means unset: setupMessage replaces each -1 with the content container's
		 * current padding, so only the sides given explicitly change.
		 */
		int paddingLeft = -1, paddingRight = -1, paddingTop = -1, paddingBottom = -1;
		boolean cancelable;
		Context context;

		public CustomDialogBuilder(Context context) {
			this.context = context;
		}

		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			CustomDialog dialog = new CustomDialog(context, StyleRes.RenvivexDialog);
			View layout = inflater.inflate(LayoutRes.custom_dialog_layout, null);
			apply(layout, dialog);
			dialog.cancelable = cancelable;
			return dialog;
		}

		/**
		 * Fills the layout in a fixed order: title, content and buttons first, then styleButtons,
		 * which reads the same text fields to choose a background and to hide the button bar, then
		 * the listeners, the content view and the window offset.
		 */
		protected void apply(View layout, Dialog dialog) {
			applyTitle(layout);
			setupMessage(layout);
			setupPositiveButton(dialog, layout);
			setupNeutralButton(dialog, layout);
			setupNegativeButton(dialog, layout);
			styleButtons(layout);
			applyCancelListener(dialog);
			applyDismissListener(dialog);
			dialog.setContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			applyWindowPosition(dialog);
		}

		/**
		 * With only a neutral button, that button gets the single-button background. With no
		 * buttons and no custom content the whole bottom bar is removed, so a message shown alone
		 * has no bar.
		 */
		protected void styleButtons(View layout) {
			if (negativeText == null && positiveText == null
					&& neutralText != null) {
				layout.findViewById(ViewIds.neutralButton)
						.setBackgroundResource(DrawableRes.seewoos_single_btn_selector);
			}

			if (negativeText == null && positiveText == null
					&& neutralText == null && contentView == null) {
				layout.findViewById(ViewIds.bottom_layout).setVisibility(View.GONE);
			}
		}

		protected void applyCancelListener(final Dialog dialog) {
			if (cancelListener != null) {
				dialog.setOnCancelListener(cancelListener);
			}

		}

		protected void applyTitle(View layout) {
			TextView tv = layout.findViewById(ViewIds.title);
			tv.setText(title);
		}

		protected void applyWindowPosition(Dialog dialog) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			Window window = dialog.getWindow();

			WindowManager.LayoutParams lp = window.getAttributes();
			// Shifts the window by -30dp on y relative to its default placement; with a density of
			// 2.0, lp.y becomes -60px.
			lp.y = Math.round(-30 * dm.density);
			window.setAttributes(lp);

		}

		protected void applyDismissListener(final Dialog dialog) {
			if (dismissListener != null) {
				dialog.setOnDismissListener(dismissListener);
			}
		}

		protected void setupMessage(View layout) {
			// A message takes priority, so when both message and contentView are set, contentView
			// is never added.
			if (message != null) {
				TextView tvMessage = layout
						.findViewById(ViewIds.message);
				tvMessage.setMovementMethod(ScrollingMovementMethod
						.getInstance());
				tvMessage.setText(message);
			} else if (contentView != null) {
				contentLayout = layout
						.findViewById(ViewIds.content);
				// Clears whatever the layout put in the container, so the custom view is its only
				// child.
				contentLayout.removeAllViews();

				if (paddingLeft == -1)
					paddingLeft = contentLayout.getPaddingLeft();

				if (paddingRight == -1)
					paddingRight = contentLayout.getPaddingRight();

				if (paddingTop == -1)
					paddingTop = contentLayout.getPaddingTop();

				if (paddingBottom == -1)
					paddingBottom = contentLayout.getPaddingBottom();
				contentLayout.setPadding(
						paddingLeft,
						paddingTop,
						paddingRight,
						paddingBottom);
				contentLayout.addView(contentView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// Runs after addView because fitListViewHeight writes into the list's layout
				// params, which addView has just set.
				if (contentView instanceof ListView) {
					fitListViewHeight((ListView) contentView);
				}

			} else {
				// With neither a message nor a content view, the empty message view is hidden.
				layout.findViewById(ViewIds.message).setVisibility(View.GONE);
			}
		}

		protected void setupNegativeButton(final Dialog dialog, View layout) {
			if (negativeText != null) {
				TextView tvNegativeText = layout
						.findViewById(ViewIds.negativeButton);
				tvNegativeText.setText(negativeText);
				layout.findViewById(ViewIds.negativeButton).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A negative click calls the listener, if there is one, and then
								// always dismisses the dialog. The positive and neutral buttons
								// only call their listener and leave the dialog open.
								if (negativeListener != null)
									negativeListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								dialog.dismiss();
							}
						});
			} else {
				layout.findViewById(ViewIds.negativeButton).setVisibility(View.GONE);
			}
		}

		protected void setupNeutralButton(final Dialog dialog, View layout) {
			if (neutralText != null) {
				TextView tvNeutralText = layout
						.findViewById(ViewIds.neutralButton);
				tvNeutralText.setText(neutralText);
				// Without a listener, the neutral button is shown but has no click handler.
				if (neutralListener != null) {
					layout.findViewById(ViewIds.neutralButton)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									neutralListener.onClick(dialog,
											DialogInterface.BUTTON_NEUTRAL);
								}
							});
				}
			} else {
				layout.findViewById(ViewIds.neutralButton).setVisibility(View.GONE);
			}
		}

		protected void setupPositiveButton(final Dialog dialog, View layout) {
			if (positiveText != null) {
				TextView tvPositiveText = layout
						.findViewById(ViewIds.positiveButton);
				tvPositiveText.setText(positiveText);
				if (positiveListener != null) {
					layout.findViewById(ViewIds.positiveButton)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									positiveListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				layout.findViewById(ViewIds.positiveButton).setVisibility(View.GONE);
			}
		}

		public void fitListViewHeight(ListView listView) {

			ListAdapter listAdapter = listView.getAdapter();

			// Returns early and leaves the list unchanged when no adapter is attached.
			if (listAdapter == null) {
				return;
			}

			int totalHeight = 0;

			for (int i = 0, count = listAdapter.getCount(); i < count; i++) {

				View listItem = listAdapter.getView(i, null, listView);

				// measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height
				// whatever the available width.
				listItem.measure(0, 0);

				totalHeight += listItem.getMeasuredHeight();

			}

			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();

			// Adds one divider between each pair of rows; three 48px rows with a 2px divider give
			// 144 + 2 × 2 = 148px.
			layoutParams.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));

			listView.setLayoutParams(layoutParams);

		}

		public CustomDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public CustomDialogBuilder setNegativeButton(int text,
													 OnClickListener listener) {
			// Resolves the string resource and delegates to the String overload.
			return setNegativeButton(
					((String) context.getText(text)), listener);
		}

		public CustomDialogBuilder setNegativeButton(String text,
													 OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialogBuilder setDismissListener(OnDismissListener listener) {
			this.dismissListener = listener;
			return this;
		}

		public CustomDialogBuilder setPositiveButton(int text,
													 OnClickListener listener) {
			return setPositiveButton(
					((String) context.getText(text)), listener);
		}

		public CustomDialogBuilder setPositiveButton(String text,
													 OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public CustomDialogBuilder setTitle(int text) {
			// This is the only title setter; without it the title stays null and applyTitle passes
			// null to setText.
			this.title = ((String) context.getText(text));
			return this;
		}
	}

}
