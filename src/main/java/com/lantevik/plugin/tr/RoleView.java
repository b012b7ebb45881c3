/*
 * A switch submenu labelled with string bcw that sends cheat type 2.
 */
package com.lantevik.plugin.tr;

import android.content.Context;

import com.lantevik.plugin.trbox.R;

/**
 * 无限角色
 */
public class RoleView extends CheatSwitchView {
	public RoleView(Context context) {
		super(context, R.string.bcw, 2);
	}
}
