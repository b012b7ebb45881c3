/*
 * A switch submenu labelled with string bcp that sends cheat type 7.
 */
package com.lantevik.plugin.tr;

import android.content.Context;

import com.lantevik.plugin.trbox.R;

/**
 * 无限截屏
 */
public class CapshotView extends CheatSwitchView {
	public CapshotView(Context context) {
		super(context, R.string.bcp, 7);
	}
}
