package com.lantevik.plugin.tr;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor action of the search field: returning false leaves it to the default handling.
 */
class PackView$2 implements TextView.OnEditorActionListener {
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}
}
