package com.lantevik.plugin.center;

import android.view.View;

import com.lantevik.plugin.entity.CommodityInfo;
import com.lantevik.plugin.tr.CapshotView;
import com.lantevik.plugin.tr.DeliverView;
import com.lantevik.plugin.tr.EventView;
import com.lantevik.plugin.tr.FestivalView;
import com.lantevik.plugin.tr.GameView;
import com.lantevik.plugin.tr.NPCView;
import com.lantevik.plugin.tr.PackView;
import com.lantevik.plugin.tr.RoleView;
import com.lantevik.plugin.tr.WingView;
import com.lantevik.plugin.trbox.R;

/*
 * 菜单控件点击监听
 */
class PluginEntryView$MenuControlOnClickListener
implements View.OnClickListener {
    /**
     * Back-reference used to reach listinfo and to create and cache each submenu view.
     */
    private PluginEntryView pluginEntryView;

    private PluginEntryView$MenuControlOnClickListener(PluginEntryView pluginEntryView) {
        this.pluginEntryView = pluginEntryView;
    }

    /**
     * The byte argument is ignored; PluginEntryView calls this constructor with 0.
     */
    PluginEntryView$MenuControlOnClickListener(PluginEntryView view, byte ignored) {
        this(view);
    }

    /**
     * Finds the entry whose view id matches the clicked button, creates its submenu on first use
     * and swaps it into the frame. Views are cached in PluginEntryView fields, so later clicks
     * reuse the same instance and its state.
     */
    @Override
    public void onClick(View view) {
        for (int i = 0; i < pluginEntryView.listinfo.size(); ++i) {
            CommodityInfo item = (CommodityInfo)pluginEntryView.listinfo.get(i);
            int iD = item.getViewId();
            // Every entry is compared, but only type-1 buttons are registered with this listener,
            // so only their ids should match here.
            if (iD != view.getId()) continue;
            switch (view.getId()) {
                case R.id.c: {
                    if (pluginEntryView.subRoleView == null) {
                        pluginEntryView.subRoleView = new RoleView(pluginEntryView.getContext());
                    }
                    pluginEntryView.addMenuViewToContainer(pluginEntryView.subRoleView);
                    break;
                }
                case R.id.d: {
                    if (pluginEntryView.subGameView == null) {
                        pluginEntryView.subGameView = new GameView(pluginEntryView.getContext());
                    }
                    pluginEntryView.addMenuViewToContainer(pluginEntryView.subGameView);
                    break;
                }
                case R.id.e: {
                    if (pluginEntryView.wingView == null) {
                        pluginEntryView.wingView = new WingView(pluginEntryView.getContext());
                    }
                    pluginEntryView.addMenuViewToContainer(pluginEntryView.wingView);
                    break;
                }
                case R.id.f: {
                    if (pluginEntryView.festivalView == null) {
                        pluginEntryView.festivalView = new FestivalView(pluginEntryView.getContext());
                    }
                    pluginEntryView.addMenuViewToContainer(pluginEntryView.festivalView);
                    break;
                }
                case R.id.g: {
                    if (pluginEntryView.eventView == null) {
                        // The item is passed only when the view is first created; later clicks
                        // reuse that view with the item it got then.
                        pluginEntryView.eventView = new EventView(pluginEntryView.getContext(), item, pluginEntryView);
                    }
                    pluginEntryView.addMenuViewToContainer(pluginEntryView.eventView);
                    break;
                }
                case R.id.h: {
                    if (pluginEntryView.deliverView == null) {
                        pluginEntryView.deliverView = new DeliverView(pluginEntryView.getContext());
                    }
                    pluginEntryView.addMenuViewToContainer(pluginEntryView.deliverView);
                    break;
                }
                case R.id.i: {
                    if (pluginEntryView.packView == null) {
                        pluginEntryView.packView = new PackView(pluginEntryView.getContext(), pluginEntryView);
                    }
                    // commodityInfo is set only while still null, so the first matching entry
                    // stays for the life of packView. The same holds for npcView below.
                    if (pluginEntryView.packView.commodityInfo == null) {
                        pluginEntryView.packView.commodityInfo = item;
                    }
                    pluginEntryView.addMenuViewToContainer(pluginEntryView.packView);
                    break;
                }
                case R.id.j: {
                    if (pluginEntryView.npcView == null) {
                        pluginEntryView.npcView = new NPCView(pluginEntryView.getContext(), pluginEntryView);
                    }
                    if (pluginEntryView.npcView.commodityInfo == null) {
                        pluginEntryView.npcView.commodityInfo = item;
                    }
                    pluginEntryView.addMenuViewToContainer(pluginEntryView.npcView);
                    break;
                }
                case R.id.k: {
                    if (pluginEntryView.capshotView == null) {
                        pluginEntryView.capshotView = new CapshotView(pluginEntryView.getContext());
                    }
                    pluginEntryView.addMenuViewToContainer(pluginEntryView.capshotView);
                    break;
                }
            }
        }
        return;
    }
}
