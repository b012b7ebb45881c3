package com.lantevik.plugin.tr;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the backdrop stays in the dialog and does not reach the game.
 */
class ErrorView$4 implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
