package com.lantevik.plugin.tr;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a cell's child views so recycled cells skip findViewById.
 */
class NPCView$PackGridViewAdapter$ViewHolder {
	ImageView itemImage;
	ImageView checkImage;
	TextView nameText;
	ImageView badgeImage;

}
