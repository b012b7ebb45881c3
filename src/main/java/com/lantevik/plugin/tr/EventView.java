/*
 * A switch submenu, labelled with string bcr and sending cheat type 8, whose taps are dropped
 * while the entry view's getFunctionBuy returns true for this commodity.
 */
package com.lantevik.plugin.tr;

import android.content.Context;

import com.lantevik.plugin.center.PluginEntryView;
import com.lantevik.plugin.entity.CommodityInfo;
import com.lantevik.plugin.trbox.R;

/**
 * 无限事件: the switch reaches the game only while the commodity is owned.
 */
public class EventView extends CheatSwitchView {
	private final CommodityInfo commodityInfo;
	private final PluginEntryView pluginEntryView;

	public EventView(Context context, CommodityInfo commodityInfo, PluginEntryView pluginEntryView) {
		super(context, R.string.bcr, 8);
		this.commodityInfo = commodityInfo;
		this.pluginEntryView = pluginEntryView;
	}

	@Override
	protected boolean isBlocked() {
		// A true result stops the tap before the native call and its toast, though the switch
		// itself still flips on screen.
		return pluginEntryView.getFunctionBuy(commodityInfo);
	}
}
