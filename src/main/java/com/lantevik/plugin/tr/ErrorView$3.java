package com.lantevik.plugin.tr;

import android.view.View;

/**
 * A click on the backdrop stays in the dialog and does not reach the game.
 */
class ErrorView$3 implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		v.getParent().requestDisallowInterceptTouchEvent(true);
	}
}
