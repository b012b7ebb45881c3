package com.lantevik.plugin.entity;

import com.lantevik.plugin.trbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hostile monster data shared with NPCView.
 */
public class NPC {

	/**
	 * Some hostile monsters, each with the same string id and NPC id as in NPCView. The ai case in
	 * NPCView logs the ids here that are in none of its flying, slime and undead lists.
	 */
	public static List initMonstersData() {
		List npcItemsList = new ArrayList();
		npcItemsList.add(new PackItem(false, R.string.bhv, 2));
		npcItemsList.add(new PackItem(false, R.string.bo5, 6));
		npcItemsList.add(new PackItem(false, R.string.bnm, 42));
		npcItemsList.add(new PackItem(false, R.string.bo6, 60));
		npcItemsList.add(new PackItem(false, R.string.be4, 1));
		npcItemsList.add(new PackItem(false, R.string.bgo, 16));
		npcItemsList.add(new PackItem(false, R.string.bo4, 59));
		npcItemsList.add(new PackItem(false, R.string.bg6, 141));
		npcItemsList.add(new PackItem(false, R.string.bkv, 3));
		npcItemsList.add(new PackItem(false, R.string.bi7, 21));
		npcItemsList.add(new PackItem(false, R.string.bl7, 31));
		npcItemsList.add(new PackItem(false, R.string.bm3, 34));
		npcItemsList.add(new PackItem(false, R.string.bj3, 24));
		npcItemsList.add(new PackItem(false, R.string.bkk, 29));
		npcItemsList.add(new PackItem(false, R.string.bnn, 43));
		npcItemsList.add(new PackItem(false, R.string.bon, 78));
		return npcItemsList;
	}
}
