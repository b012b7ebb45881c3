package com.lantevik.plugin.tr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantevik.plugin.entity.PackItem;
import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.trbox.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Grid adapter for pack items. Check state lives on the shared PackItem objects, so a selection
 * survives filtering and resetting the list.
 */
public class PackView$PackGridViewAdapter extends BaseAdapter {
    private PackView packView;
    List items;
    private final Context context;

    public PackView$PackGridViewAdapter(PackView packView, Context context) {
        super();
        this.packView = packView;
        this.items = new ArrayList();
        this.context = context;
    }

    /**
     * Copies into the adapter's own list, so clearing it never empties the caller's collection.
     */
    public void addDatas(final Collection datas) {
        this.items.clear();
        this.items.addAll(datas);
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns the first checked item, or null when none is checked or the list is empty.
     */
    public PackItem getItem() {
        if (!this.items.isEmpty()) {
            for (final Object buyItem : this.items) {
                if (((PackItem)buyItem).isCheck()) {
                    return (PackItem) buyItem;
                }
            }
        }
        return null;
    }

    public Object getItem(final int i) {
        return this.items.get(i);
    }

    public long getItemId(final int i) {
        return i;
    }

    /**
     * Returns null when the list is empty, but an empty list when items exist and none is checked.
     */
    public List getItemList() {
        List temItems = null;
        if (!this.items.isEmpty()) {
            temItems = new ArrayList(this.items.size());
            for (Object packItem : this.items) {
                if (((PackItem)packItem).isCheck()) {
                    temItems.add(packItem);
                }
            }
        }
        return temItems;
    }


    public View getView(final int i, View view, final ViewGroup viewGroup) {
        PackView$PackGridViewAdapter$ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(this.context, R.layout.m, null);
            viewHolder = new PackView$PackGridViewAdapter$ViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.by);
            viewHolder.checkMark = (ImageView) view.findViewById(R.id.c1);
            viewHolder.name = (TextView) view.findViewById(R.id.bz);
            viewHolder.badge = (ImageView) view.findViewById(R.id.c0);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PackView$PackGridViewAdapter$ViewHolder) view.getTag();
        }
        final PackItem packItem = (PackItem) this.items.get(i);
        // Items with ids above 5000 load their icon by image name. All others load it by item id.
        if(packItem.getItemId() > 5000 ) {
            viewHolder.icon.setImageBitmap(FileUtils.getResourceByFile2(packItem.getImageName()));
        }else{
            viewHolder.icon.setImageBitmap(FileUtils.getResourceByFile(packItem.getItemId()));
        }
        this.packView.commodityInfo.isOwned();
        viewHolder.badge.setVisibility(View.GONE);
        viewHolder.name.setText(packItem.getItemName());
        viewHolder.checkMark.setVisibility(packItem.isCheck() ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Unchecks the whole category, including items hidden by a filter, so only the
                // clicked item stays checked.
                for (Object o : packView.mItemStacks) {
                    PackItem packItem = (PackItem) o;
                    packItem.setCheck(false);
                }
                packItem.setCheck(true);
                notifyDataSetChanged();
            }
        });
        return view;
    }

}
