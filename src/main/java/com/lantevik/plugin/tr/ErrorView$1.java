package com.lantevik.plugin.tr;

import android.view.View;

/**
 * Cancel: closes the dialog and leaves the game's data as it is.
 */
class ErrorView$1 implements View.OnClickListener {
	private ErrorView errorView;

	ErrorView$1(ErrorView errorView) {
		this.errorView = errorView;
	}

	@Override
	public void onClick(View view) {
		errorView.pluginManagerView.closeDialog();
	}
}
