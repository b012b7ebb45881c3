/*
 * A switch submenu labelled with string bct that sends cheat type 3.
 */
package com.lantevik.plugin.tr;

import android.content.Context;

import com.lantevik.plugin.trbox.R;

/**
 * 游戏设置
 */
public class GameView extends CheatSwitchView {
	public GameView(Context context) {
		super(context, R.string.bct, 3);
	}
}
