package com.lantevik.plugin.tr;

import android.content.Context;
import android.text.TextUtils;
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
import java.util.Iterator;
import java.util.List;

/**
 * Grid adapter with single selection. The selection is kept as check flags on the PackItem objects
 * themselves.
 */
public class NPCView$PackGridViewAdapter extends BaseAdapter {
	List<PackItem> items = new ArrayList();
	private final Context context;
	private final NPCView npcView;

	public NPCView$PackGridViewAdapter(NPCView npcView, Context context) {
		this.context = context;
		this.npcView = npcView;
	}

	/**
	 * Copies the elements into its own list, so the caller's list is never aliased. An empty
	 * collection shows an empty grid.
	 */
	public void addDatas(Collection<PackItem> datas) {
		items.clear();
		items.addAll(datas);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the first checked item in the shown list, or null when nothing shown is checked or
	 * the list is empty.
	 */
	public PackItem getItem() {
		if (!items.isEmpty()) {
			Iterator<PackItem> iterator = items.iterator();
			while (iterator.hasNext()) {
				PackItem item = (PackItem) iterator.next();
				if (item.isCheck()) {
					return item;
				}
			}
		}
		return null;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NPCView$PackGridViewAdapter$ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.m, null);
			holder = new NPCView$PackGridViewAdapter$ViewHolder();
			holder.itemImage = (ImageView) convertView.findViewById(R.id.by);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.c1);
			holder.nameText = (TextView) convertView.findViewById(R.id.bz);
			holder.badgeImage = (ImageView) convertView.findViewById(R.id.c0);
			convertView.setTag(holder);
		} else {
			holder = (NPCView$PackGridViewAdapter$ViewHolder) convertView.getTag();
		}
		final PackItem item = items.get(position);
		if (item != null) {
			// Example: id 22 with no image name loads "NPC_22.png", and image name "NPC_Head_1"
			// loads "NPC_Head_1.png".
			String strDefImgName = "NPC_" + item.getItemId() + ".png";
			String strImageName = strDefImgName;
			if (!TextUtils.isEmpty(item.getImageName())) {
				strImageName = item.getImageName() + ".png";
			}
			holder.itemImage.setImageBitmap(FileUtils.getResourceByFileCommnon(strImageName));
			// The badge is always hidden for NPC cells.
			holder.badgeImage.setVisibility(View.GONE);
			holder.nameText.setText(item.getItemName());
			holder.checkImage.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);

			// selecting an item clears the check mark of all others
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping an already checked item does nothing, so there is no way to uncheck
					// it. The whole category is cleared, including items hidden by a filter.
					if (!item.isCheck()) {
						Iterator<PackItem> iterator = npcView.mItemStacks.iterator();
						while (iterator.hasNext()) {
							PackItem item1 = iterator.next();
							item1.setCheck(false);
						}
						item.setCheck(true);
						notifyDataSetChanged();
					}
				}
			});
		}
		return convertView;
	}



}
