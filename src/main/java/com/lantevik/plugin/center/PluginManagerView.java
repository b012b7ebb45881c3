package com.lantevik.plugin.center;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * One per activity: holds the menu over the activity's window and hosts one dialog at a time.
 * Both sit on the decor view, so the game's own setContentView does not remove them.
 */
public class PluginManagerView extends FrameLayout {
	private final Activity activity;
	private View dialog;

	public PluginManagerView(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	private ViewGroup decorView() {
		return (ViewGroup) activity.getWindow().getDecorView();
	}

	public void onActivityCreate(Activity activity, Bundle bundle) {
		addView(new PluginEntryView(PluginEntry.getInstance().getContext()),
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		decorView().addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void onActivityResumed(Activity activity) {
		setVisibility(View.VISIBLE);
	}

	public void onActivityPaused(Activity activity) {
		setVisibility(View.GONE);
		enableKeypadFocus(false);
	}

	public void onActivityDestroy(Activity activity) {
		closeDialog();
		decorView().removeView(this);
	}

	/** Shows the view over the activity's window, in place of any dialog already open. */
	public void openDialog(View view) {
		closeDialog();
		dialog = view;
		decorView().addView(view);
	}

	public void closeDialog() {
		if (dialog != null) {
			decorView().removeView(dialog);
			dialog = null;
		}
	}

	/** Shows the soft keyboard for the focused field, or hides it. */
	public void enableKeypadFocus(boolean b) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = decorView().findFocus();
		if (!b) {
			imm.hideSoftInputFromWindow(decorView().getWindowToken(), 0);
		} else if (focus != null) {
			imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
