/*
 * A switch submenu labelled with string bcy that sends cheat type 4.
 */
package com.lantevik.plugin.tr;

import android.content.Context;

import com.lantevik.plugin.trbox.R;

/**
 * 无限翅膀
 */
public class WingView extends CheatSwitchView {
	public WingView(Context context) {
		super(context, R.string.bcy, 4);
	}
}
