package com.lantevik.plugin.center;

import android.view.View;

import com.lantevik.plugin.entity.CommodityInfo;

/*
 * 子菜单控件点击监听
 */
class PluginEntryView$SubControlOnClickListener
implements View.OnClickListener {
    private PluginEntryView pluginEntryView;

    private PluginEntryView$SubControlOnClickListener(PluginEntryView pluginEntryView) {
        this.pluginEntryView = pluginEntryView;
    }

    PluginEntryView$SubControlOnClickListener(PluginEntryView view, byte ignored) {
        this(view);
    }

    @Override
    public void onClick(View view) {
        // Sends a click inside packView or npcView to the view that owns the entry, chosen by
        // type. Other types are ignored.
        for (int i = 0; i < pluginEntryView.listinfo.size(); ++i) {
            CommodityInfo item = (CommodityInfo)pluginEntryView.listinfo.get(i);
            if (view.getId() != item.getViewId()) continue;
            switch (item.getType()) {
                case 2: {
                    // packView and npcView are created in init, so they are not null when these
                    // buttons are clicked.
                    pluginEntryView.packView.getPackItem(item);
                    break;
                }
                case 3: {
                    pluginEntryView.npcView.getNPCItem(item);
                    break;
                }
            }
        }
        return;
    }
}
