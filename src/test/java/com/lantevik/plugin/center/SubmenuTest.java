/*
 * Checks the submenus: each menu button opens one submenu whose switch turns its own cheat type on
 * and off in the game, and a commodity no longer owned is refused with a toast and no request. It
 * also checks that game data without Music_2.ogg brings up an error dialog whose clear action
 * deletes that data and exits with status 0, and that the search fields on two screens raise the
 * soft keyboard.
 */
package com.lantevik.plugin.center;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Switch;

import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.stubs.GameCheats;
import com.lantevik.plugin.tr.BaseView;
import com.lantevik.plugin.tr.ErrorView;
import com.lantevik.plugin.trbox.R;

import java.io.File;
import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SubmenuTest extends PluginHostCase {
    /**
     * The three arrays run in parallel: index i pairs a button with its commodity id and the
     * string its switch should show.
     */
    private static final int[] BUTTONS = {R.id.c, R.id.d, R.id.e, R.id.f, R.id.g, R.id.h, R.id.k};
    private static final String[] COMMODITIES = {"jBACAki119", "z2c7DqK1ha", "UELQs11SAi", "pSzdnZLX7P",
            "aQw3YNR5pL", "ywMZkhOkU2", "4xPgJUVHfP"};
    private static final int[] NAMES = {R.string.bcw, R.string.bct, R.string.bcy, R.string.bcs, R.string.bcr,
            R.string.bcq, R.string.bcp};

    private Switch openSubmenu(int button) {
        click(activity.findViewById(button));
        // Exactly one submenu sits in the frame after each click, even a repeated one.
        assertEquals(1, menu().frame.getChildCount());
        return (Switch) menu().frame.getChildAt(0).findViewById(R.id.submenu_switch);
    }

    @Test
    public void eachSubmenuSwitchesItsOwnCheat() throws Exception {
        JSONObject event = null;
        for (String commodityId : COMMODITIES) {
            // Every commodity is owned; the object for aQw3YNR5pL is kept so ownership can later
            // be taken back in the store's reply.
            JSONObject commodity = store.add(commodityId, commodityId).put("isOwned", true);
            if (commodityId.equals("aQw3YNR5pL")) {
                event = commodity;
            }
        }
        startGame();
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < BUTTONS.length; i++) {
            Switch cheat = openSubmenu(BUTTONS[i]);
            View submenu = menu().frame.getChildAt(0);
            assertEquals(FileUtils.getString(NAMES[i]), cheat.getText().toString());
            // Reopening the same button gives back the same submenu and switch, not new ones.
            assertSame(cheat, openSubmenu(BUTTONS[i]));
            assertSame(submenu, menu().frame.getChildAt(0));

            cheat.setChecked(true);
            int type = GameCheats.lastRequest()[1];
            assertEquals(1, GameCheats.switchState(type));
            assertEquals(FileUtils.getString(R.string.bdu), ShadowToast.getTextOfLatestToast());
            cheat.setChecked(false);
            assertEquals(0, GameCheats.switchState(type));
            types.add(type);
        }
        // Seven distinct types show each submenu switches a different cheat.
        assertEquals(BUTTONS.length, types.size());

        // The kept object is the one the store answers, so the next start sees aQw3YNR5pL unowned;
        // it sits at index 4, button g.
        event.put("isOwned", false);
        startGame();
        int[] asked = GameCheats.lastRequest();
        openSubmenu(R.id.g).setChecked(true);
        assertEquals(FileUtils.getString(R.string.bpn), ShadowToast.getTextOfLatestToast());
        // The request array is unchanged, so switching the unowned cheat never reached the game.
        assertArrayEquals(asked, GameCheats.lastRequest());
    }

    @Test
    public void missingMusicOffersToClearGameData() throws Exception {
        Context game = PluginEntry.targetContext;
        File data = game.getFilesDir().getParentFile();
        File prefs = new File(data, "shared_prefs/com.codeglue.terraria.Terraria.xml");
        File database = new File(data, "databases/world.db");
        prefs.getParentFile().mkdirs();
        database.getParentFile().mkdirs();
        // Prefs and database files exist while Music_2.ogg does not, and the start then shows the
        // error dialog.
        assertTrue(prefs.createNewFile() && database.createNewFile());

        startGame();
        // cb only dismisses; the dialog comes back on the next resume.
        click(dialog(ErrorView.class).findViewById(R.id.cb));
        assertNull(dialog(ErrorView.class));

        controller.pause().resume();
        View clear = dialog(ErrorView.class).findViewById(R.id.ca);
        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into an exception carrying the status, so the test survives
        // the exit; the empty checkPermission lets every other check pass, including restoring the
        // old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // performClick is used directly since the exception leaves the handler at the exit;
            // the asserts after the catch show the deletes and the toast happen before it.
            clear.performClick();
            fail("the process should have been asked to exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertFalse(prefs.exists());
        // The whole databases directory is gone, not just world.db.
        assertFalse(database.getParentFile().exists());
        assertEquals(FileUtils.getString(R.string.bdk), ShadowToast.getTextOfLatestToast());
        assertNull(dialog(ErrorView.class));

        assertTrue(prefs.createNewFile());
        // With Music_2.ogg in the parent of the external files dir, resume shows no dialog even
        // though the prefs file exists again.
        assertTrue(new File(game.getExternalFilesDir(null).getParentFile(), "Music_2.ogg").createNewFile());
        controller.pause().resume();
        assertNull(dialog(ErrorView.class));
    }

    @Test
    public void searchFieldsBringUpTheKeyboard() throws Exception {
        store.add("XQY1w6DPOH", "刀剑").put("isOwned", true);
        store.add("nQpd7zCMTQ", "城镇NPC").put("isOwned", true);
        startGame();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        BaseView[] screens = {menu().packView, menu().npcView};
        int[] buttons = {R.id.i, R.id.j};
        for (int i = 0; i < screens.length; i++) {
            click(activity.findViewById(buttons[i]));
            View field = screens[i].findViewById(R.id.aj);
            assertTrue(field.requestFocus());
            assertTrue(shadowOf(imm).isSoftInputVisible());
            field.clearFocus();
            assertFalse(shadowOf(imm).isSoftInputVisible());
            // Focus stays on the field while the keyboard is hidden by hand, so only the click can
            // bring it back.
            field.requestFocus();
            imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
            click(field);
            assertTrue(shadowOf(imm).isSoftInputVisible());
        }
    }
}
