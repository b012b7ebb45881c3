/*
 * A switch submenu labelled with string bcq that sends cheat type 6.
 */
package com.lantevik.plugin.tr;

import android.content.Context;

import com.lantevik.plugin.trbox.R;

/**
 * 传送
 */
public class DeliverView extends CheatSwitchView {
	public DeliverView(Context context) {
		super(context, R.string.bcq, 6);
	}
}
