/*
 * Builds fixed item lists, one per pack category, as new raw Lists of PackItem objects. Each
 * PackItem is made with false as its first argument, then a name string resource and a game item
 * id. Every list has five entries, kept in the order added, and that order is ascending by id in
 * every list except getMo. No item id appears in more than one of these lists, so an id points to
 * at most one category here. Nothing is cached: each call builds new objects, so a caller may
 * filter or change its list without touching the next call's result.
 */
package com.lantevik.plugin.entity;

import com.lantevik.plugin.trbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Item lists for the pack categories. Each entry is a real game item id with the string resource
 * that holds its name.
 */
public class PackItemCategory {

	/**
	 * Magic weapons (魔爪).
	 */
	public static List getMo() {
		// The ids run 165, 64, 113, 157, 518, so the list order follows the add order and not the
		// ids.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_water_bolt, 165));
		itemsList.add(new PackItem(false, R.string.item_vilethorn, 64));
		itemsList.add(new PackItem(false, R.string.item_magic_missile, 113));
		itemsList.add(new PackItem(false, R.string.item_aqua_scepter, 157));
		itemsList.add(new PackItem(false, R.string.item_crystal_storm, 518));
		// The caller gets this list itself, not a copy, and is free to change it.
		return itemsList;
	}

	/**
	 * Keys.
	 */
	public static List getYaoshi() {
		// The last two keys have neighbouring ids, 1533 and 1534, yet they are separate entries,
		// each with its own name string.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_golden_key, 327));
		itemsList.add(new PackItem(false, R.string.item_shadow_key, 329));
		itemsList.add(new PackItem(false, R.string.item_temple_key, 1141));
		itemsList.add(new PackItem(false, R.string.item_jungle_key, 1533));
		itemsList.add(new PackItem(false, R.string.item_corruption_key, 1534));
		return itemsList;
	}

	/**
	 * Swords.
	 */
	public static List getJianren() {
		// The ids jump from 4 to 757 across only five entries, so each id is written out rather
		// than counted.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_iron_broadsword, 4));
		itemsList.add(new PackItem(false, R.string.item_starfury, 65));
		itemsList.add(new PackItem(false, R.string.item_muramasa, 155));
		itemsList.add(new PackItem(false, R.string.item_nights_edge, 273));
		itemsList.add(new PackItem(false, R.string.item_terra_blade, 757));
		return itemsList;
	}

	/**
	 * Guns.
	 */
	public static List getQiangpao() {
		// The ids need not be consecutive: 97 is skipped between 96 and 98, so no id can be worked
		// out from its neighbour.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_flintlock_pistol, 95));
		itemsList.add(new PackItem(false, R.string.item_musket, 96));
		itemsList.add(new PackItem(false, R.string.item_minishark, 98));
		itemsList.add(new PackItem(false, R.string.item_handgun, 164));
		itemsList.add(new PackItem(false, R.string.item_megashark, 533));
		return itemsList;
	}

	/**
	 * Pickaxes and axes.
	 */
	public static List getGaofu() {
		// This list holds the smallest id in any of these lists, 1; none of the lists uses 0.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_iron_pickaxe, 1));
		itemsList.add(new PackItem(false, R.string.item_iron_axe, 10));
		itemsList.add(new PackItem(false, R.string.item_war_axe_of_the_night, 45));
		itemsList.add(new PackItem(false, R.string.item_nightmare_pickaxe, 103));
		itemsList.add(new PackItem(false, R.string.item_molten_pickaxe, 122));
		return itemsList;
	}

	/**
	 * Bows.
	 */
	public static List getGongnu() {
		// The last id, 3540, is far above the other four, yet the list is still in ascending
		// order.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_wooden_bow, 39));
		itemsList.add(new PackItem(false, R.string.item_demon_bow, 44));
		itemsList.add(new PackItem(false, R.string.item_iron_bow, 99));
		itemsList.add(new PackItem(false, R.string.item_molten_fury, 120));
		itemsList.add(new PackItem(false, R.string.item_phantasm, 3540));
		return itemsList;
	}

	/**
	 * Armour pieces.
	 */
	public static List getTaozhuang() {
		// The entries are grouped by name prefix: the three shadow pieces with ids 100 to 102,
		// then the two molten pieces, 231 and 232.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_shadow_greaves, 100));
		itemsList.add(new PackItem(false, R.string.item_shadow_scalemail, 101));
		itemsList.add(new PackItem(false, R.string.item_shadow_helmet, 102));
		itemsList.add(new PackItem(false, R.string.item_molten_helmet, 231));
		itemsList.add(new PackItem(false, R.string.item_molten_breastplate, 232));
		return itemsList;
	}

	/**
	 * Vanity items.
	 */
	public static List getShizhuang() {
		// Ids 239 to 241 form a run, followed by 247 and 251.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_top_hat, 239));
		itemsList.add(new PackItem(false, R.string.item_tuxedo_shirt, 240));
		itemsList.add(new PackItem(false, R.string.item_tuxedo_pants, 241));
		itemsList.add(new PackItem(false, R.string.item_heros_hat, 247));
		itemsList.add(new PackItem(false, R.string.item_archaeologists_hat, 251));
		return itemsList;
	}

	/**
	 * Mount summoning items.
	 */
	public static List getItemRide() {
		// All five ids fall between 1914 and 2502.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_reindeer_bells, 1914));
		itemsList.add(new PackItem(false, R.string.item_fuzzy_carrot, 2428));
		itemsList.add(new PackItem(false, R.string.item_scaly_truffle, 2429));
		itemsList.add(new PackItem(false, R.string.item_hardy_saddle, 2491));
		itemsList.add(new PackItem(false, R.string.item_honeyed_goggles, 2502));
		return itemsList;
	}

	/**
	 * Plants, seeds and herbs.
	 */
	public static List getItemPlants() {
		// Four herb ids run from 313 to 316 after the acorn's 27.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_acorn, 27));
		itemsList.add(new PackItem(false, R.string.item_daybloom, 313));
		itemsList.add(new PackItem(false, R.string.item_moonglow, 314));
		itemsList.add(new PackItem(false, R.string.item_blinkroot, 315));
		itemsList.add(new PackItem(false, R.string.item_deathweed, 316));
		return itemsList;
	}

	/**
	 * Critter items.
	 */
	public static List getItemAnimal() {
		// The first id, 261, is far below the next three, which sit close together at 2015, 2018
		// and 2019.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_goldfish, 261));
		itemsList.add(new PackItem(false, R.string.item_bird, 2015));
		itemsList.add(new PackItem(false, R.string.item_squirrel, 2018));
		itemsList.add(new PackItem(false, R.string.item_bunny, 2019));
		itemsList.add(new PackItem(false, R.string.item_truffle_worm, 2673));
		return itemsList;
	}

	/**
	 * Bricks and walls.
	 */
	public static List getItemWall2() {
		// Walls and bricks are mixed here: 129 to 131 are consecutive ids with three different
		// names.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_stone_wall, 26));
		itemsList.add(new PackItem(false, R.string.item_wood_wall, 93));
		itemsList.add(new PackItem(false, R.string.item_gray_brick, 129));
		itemsList.add(new PackItem(false, R.string.item_gray_brick_wall, 130));
		itemsList.add(new PackItem(false, R.string.item_red_brick, 131));
		return itemsList;
	}

	/**
	 * Furniture.
	 */
	public static List getItemFurniture2() {
		// With ids 25 to 48, these are among the lowest ids in all of these lists.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_wooden_door, 25));
		itemsList.add(new PackItem(false, R.string.item_wooden_table, 32));
		itemsList.add(new PackItem(false, R.string.item_wooden_chair, 34));
		itemsList.add(new PackItem(false, R.string.item_work_bench, 36));
		itemsList.add(new PackItem(false, R.string.item_chest, 48));
		return itemsList;
	}

	/**
	 * Christmas items.
	 */
	public static List getItemChristmas() {
		// The ids range from 586 to 1958.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_candy_cane_block, 586));
		itemsList.add(new PackItem(false, R.string.item_snow_globe, 602));
		itemsList.add(new PackItem(false, R.string.item_present, 1869));
		itemsList.add(new PackItem(false, R.string.item_christmas_tree_sword, 1928));
		itemsList.add(new PackItem(false, R.string.item_naughty_present, 1958));
		return itemsList;
	}

	/**
	 * Dyes.
	 */
	public static List getItemColourant() {
		// The dye ids 1007, 1008, 1009, 1011 and 1015 leave gaps, so the list stores each id
		// rather than a start and a count.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_red_dye, 1007));
		itemsList.add(new PackItem(false, R.string.item_orange_dye, 1008));
		itemsList.add(new PackItem(false, R.string.item_yellow_dye, 1009));
		itemsList.add(new PackItem(false, R.string.item_green_dye, 1011));
		itemsList.add(new PackItem(false, R.string.item_blue_dye, 1015));
		return itemsList;
	}

	/**
	 * Accessories.
	 */
	public static List getItemSupport() {
		// Ids 53 and 54 sit side by side, and 128 and 158 follow.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_band_of_regeneration, 49));
		itemsList.add(new PackItem(false, R.string.item_cloud_in_a_bottle, 53));
		itemsList.add(new PackItem(false, R.string.item_hermes_boots, 54));
		itemsList.add(new PackItem(false, R.string.item_rocket_boots, 128));
		itemsList.add(new PackItem(false, R.string.item_lucky_horseshoe, 158));
		return itemsList;
	}

	/**
	 * Potions.
	 */
	public static List getItemPotion() {
		// The ids climb from 28 to 296.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_lesser_healing_potion, 28));
		itemsList.add(new PackItem(false, R.string.item_healing_potion, 188));
		itemsList.add(new PackItem(false, R.string.item_regeneration_potion, 289));
		itemsList.add(new PackItem(false, R.string.item_ironskin_potion, 292));
		itemsList.add(new PackItem(false, R.string.item_spelunker_potion, 296));
		return itemsList;
	}

	/**
	 * Crafting materials.
	 */
	public static List getItemMaterial() {
		// The material ids are small, from 19 to 75.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_gold_bar, 19));
		itemsList.add(new PackItem(false, R.string.item_iron_bar, 22));
		itemsList.add(new PackItem(false, R.string.item_gel, 23));
		itemsList.add(new PackItem(false, R.string.item_lens, 38));
		itemsList.add(new PackItem(false, R.string.item_fallen_star, 75));
		return itemsList;
	}

	/**
	 * Fishing items.
	 */
	public static List getItemFish() {
		// Ids 2289 and 2290 are adjacent, then come 2297 and 2298, and the crate closes the list
		// at 2334.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_wooden_fishing_pole, 2289));
		itemsList.add(new PackItem(false, R.string.item_bass, 2290));
		itemsList.add(new PackItem(false, R.string.item_trout, 2297));
		itemsList.add(new PackItem(false, R.string.item_salmon, 2298));
		itemsList.add(new PackItem(false, R.string.item_wooden_crate, 2334));
		return itemsList;
	}

	/**
	 * Boss summoning items.
	 */
	public static List getItemSummon() {
		// The ids climb from 43 to 1133.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_suspicious_looking_eye, 43));
		itemsList.add(new PackItem(false, R.string.item_worm_food, 70));
		itemsList.add(new PackItem(false, R.string.item_mechanical_eye, 544));
		itemsList.add(new PackItem(false, R.string.item_slime_crown, 560));
		itemsList.add(new PackItem(false, R.string.item_abeemination, 1133));
		return itemsList;
	}

	/**
	 * Items added in the 1.3 update.
	 */
	public static List getItemNew() {
		// Id 3541 here and 3540 in the bows list are neighbours split across two categories.
		List itemsList = new ArrayList();
		itemsList.add(new PackItem(false, R.string.item_luminite_bar, 3467));
		itemsList.add(new PackItem(false, R.string.item_last_prism, 3541));
		itemsList.add(new PackItem(false, R.string.item_nebula_blaze, 3542));
		itemsList.add(new PackItem(false, R.string.item_daybreak, 3543));
		// At 3601, this is the largest id in all of these lists.
		itemsList.add(new PackItem(false, R.string.item_celestial_sigil, 3601));
		return itemsList;
	}
}
