package com.lantevik.plugin.tr;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a cell's child views so recycled cells skip findViewById.
 */
class PackView$PackGridViewAdapter$ViewHolder {
	ImageView icon;
	ImageView checkMark;
	TextView name;
	ImageView badge;
}
