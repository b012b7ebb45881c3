/*
 * Robolectric tests of the pack and NPC screens, driven through the menu. Each test seeds the
 * store with commodities, starts the game, opens a screen, picks a category, searches and resets,
 * sets a count and checks an entry. It then compares the request that GameCheats recorded and the
 * latest toast. The helpers read the grid only through its adapter, so they see every entry,
 * whether laid out or not.
 */
package com.lantevik.plugin.center;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lantevik.plugin.entity.CommodityInfo;
import com.lantevik.plugin.entity.PackItem;
import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.stubs.GameCheats;
import com.lantevik.plugin.tr.BaseView;
import com.lantevik.plugin.trbox.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PackNpcTest extends PluginHostCase {
    private static ListAdapter grid(BaseView screen) {
        return ((GridView) screen.findViewById(R.id.ap)).getAdapter();
    }

    private static List<PackItem> shown(BaseView screen) {
        List<PackItem> items = new ArrayList<>();
        for (int i = 0; i < grid(screen).getCount(); i++) {
            items.add((PackItem) grid(screen).getItem(i));
        }
        return items;
    }

    private static View cell(BaseView screen, int position) {
        // Passing null as the view to reuse means each call gets a newly built cell for that
        // position.
        return grid(screen).getView(position, null, (GridView) screen.findViewById(R.id.ap));
    }

    private static void search(BaseView screen, String text) {
        ((EditText) screen.findViewById(R.id.aj)).setText(text);
        click(screen.findViewById(R.id.ak));
    }

    /** Opens the screen, fills it with the category, searches, resets, sets the count and picks the second entry. */
    private List<PackItem> pickSecond(int menuId, BaseView screen, int categoryId, int count) {
        click(activity.findViewById(menuId));
        // The menu click must have put this screen into the menu's frame before the screen's own
        // controls are used.
        assertSame(menu().frame, screen.getParent());
        click(screen.findViewById(categoryId));
        List<PackItem> category = shown(screen);
        assertTrue(category.size() >= 2);

        String name = category.get(1).getItemName();
        // The spaces around the name must not stop a match: every result must contain the name,
        // and the second item must be among them.
        search(screen, " " + name + " ");
        for (PackItem item : shown(screen)) {
            assertTrue(item.getItemName().contains(name));
        }
        assertTrue(shown(screen).contains(category.get(1)));
        // Button al must empty the field and bring back the full category in its first order.
        click(screen.findViewById(R.id.al));
        assertEquals("", ((EditText) screen.findViewById(R.id.aj)).getText().toString());
        assertEquals(category, shown(screen));

        ((SeekBar) screen.findViewById(R.id.an)).setProgress(count);
        // Label am shows the seek bar value; the count test shows that progress 0 is displayed as
        // 1.
        assertEquals(String.valueOf(count), ((TextView) screen.findViewById(R.id.am)).getText().toString());
        // Cell 1 checks the second item, whose id the callers then expect in the request.
        click(cell(screen, 1));
        return category;
    }

    /** Checks the item while a search hides the checked one, clears the search and adds. */
    private static void checkBehindSearch(BaseView screen, PackItem item) {
        search(screen, item.getItemName());
        // indexOf finds the item's place in the filtered results, not in the full category.
        click(cell(screen, shown(screen).indexOf(item)));
        click(screen.findViewById(R.id.al));
        // The check must survive clearing the search, so this add sends the item that was found
        // behind it.
        click(screen.findViewById(R.id.ao));
    }

    @Test
    public void itemPackAddsTheSelectedItem() throws Exception {
        store.add("XQY1w6DPOH", "刀剑").put("isOwned", true);
        store.add("E3u60dS7kL", "镐斧");
        startGame();
        BaseView pack = menu().packView;

        click(pack.findViewById(R.id.ao));
        // With no entry checked, add must toast bdx.
        assertEquals(FileUtils.getString(R.string.bdx), ShadowToast.getTextOfLatestToast());

        PackItem item = pickSecond(R.id.i, pack, R.id.ar, 5).get(1);
        click(pack.findViewById(R.id.ao));
        // Worked case: with the second item checked and a count of 5, the add must record 1, 1,
        // the item's id and 5.
        assertArrayEquals(new int[] {1, 1, item.getItemId(), 5}, GameCheats.lastRequest());
        assertEquals(item.getItemName() + FileUtils.getString(R.string.bdu), ShadowToast.getTextOfLatestToast());

        click(pack.findViewById(R.id.as));
        click(cell(pack, 0));
        click(pack.findViewById(R.id.ao));
        // After switching to category as and checking its first cell, add must toast bpn and leave
        // the last request on the earlier item.
        assertEquals(FileUtils.getString(R.string.bpn), ShadowToast.getTextOfLatestToast());
        assertEquals(item.getItemId(), GameCheats.lastRequest()[2]);
    }

    @Test
    public void npcSpawnerSpawnsTheSelectedNpc() throws Exception {
        store.add("nQpd7zCMTQ", "城镇NPC").put("isOwned", true);
        startGame();
        BaseView npc = menu().npcView;

        List<PackItem> category = pickSecond(R.id.j, npc, R.id.ab, 3);
        PackItem item = category.get(1);
        click(npc.findViewById(R.id.ao));
        // The NPC add records 2, 15, the id and the count 3, and its toast puts the name, a colon
        // and the count before bdu.
        assertArrayEquals(new int[] {2, 15, item.getItemId(), 3}, GameCheats.lastRequest());
        assertEquals(item.getItemName() + ":3\n" + FileUtils.getString(R.string.bdu), ShadowToast.getTextOfLatestToast());

        PackItem last = category.get(category.size() - 1);
        // The category's last entry is checked through a search and must be the item the add
        // sends.
        checkBehindSearch(npc, last);
        assertEquals(last.getItemId(), GameCheats.lastRequest()[2]);
    }

    @Test
    public void everyCategoryFillsTheGridWithNamedPlaceholders() {
        startGame();
        for (Object entry : menu().listinfo) {
            CommodityInfo category = (CommodityInfo) entry;
            // Type 2 entries load into the pack screen and type 3 entries into the NPC screen;
            // other types are skipped.
            if (category.getType() == 2) {
                // Loads the category directly, without the menu click, after which the grid must
                // list exactly mItemStacks.
                menu().packView.getPackItem(category);
                assertCells(menu().packView, menu().packView.mItemStacks);
            } else if (category.getType() == 3) {
                menu().npcView.getNPCItem(category);
                assertCells(menu().npcView, menu().npcView.mItemStacks);
            }
        }
    }

    private static void assertCells(BaseView screen, List<?> category) {
        assertTrue(category.size() >= 2);
        assertEquals(category, shown(screen));
        for (int i = 0; i < grid(screen).getCount(); i++) {
            View cell = cell(screen, i);
            String name = ((TextView) cell.findViewById(R.id.bz)).getText().toString();
            assertFalse(name.isEmpty());
            assertEquals(((PackItem) grid(screen).getItem(i)).getItemName(), name);
            assertNotNull(cell.findViewById(R.id.by).getBackground());
        }
    }

    @Test
    public void countSearchAndSelectionRules() throws Exception {
        store.add("XQY1w6DPOH", "刀剑").put("isOwned", true);
        startGame();
        BaseView pack = menu().packView;
        List<PackItem> category = pickSecond(R.id.i, pack, R.id.ar, 5);
        ((SeekBar) pack.findViewById(R.id.an)).setProgress(0);
        // Progress 0 is displayed as 1 and the add sends a count of 1, so a zero count is raised
        // to one.
        assertEquals("1", ((TextView) pack.findViewById(R.id.am)).getText().toString());
        click(pack.findViewById(R.id.ao));
        assertEquals(1, GameCheats.lastRequest()[3]);

        search(pack, category.get(0).getItemName());
        PackItem last = category.get(category.size() - 1);
        checkBehindSearch(pack, last);
        assertEquals(last.getItemId(), GameCheats.lastRequest()[2]);

        click(cell(pack, 0));
        click(cell(pack, 2));
        int checked = 0;
        for (int i = 0; i < grid(pack).getCount(); i++) {
            if (cell(pack, i).findViewById(R.id.c1).getVisibility() == View.VISIBLE) {
                checked++;
            }
        }
        // Checking cells 0 and then 2 must leave a single c1 mark in the grid, on the third item,
        // so only one entry is checked at a time.
        assertEquals(1, checked);
        assertTrue(category.get(2).isCheck());
    }
}
