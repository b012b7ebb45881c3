/*
 * A switch submenu labelled with string bcs that sends cheat type 5.
 */
package com.lantevik.plugin.tr;

import android.content.Context;

import com.lantevik.plugin.trbox.R;

/**
 * 无限节日
 */
public class FestivalView extends CheatSwitchView {
	public FestivalView(Context context) {
		super(context, R.string.bcs, 5);
	}
}
