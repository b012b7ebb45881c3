/*
 * Checks how the plug-in uses what the store server and the host's providers answer: which menu
 * views show for owned and unowned commodities, the toast when the store fails, the account and
 * device data fetched on start, the purchase dialog's texts and its three exits, the refusal text
 * for each trial case, how a commodity merges replies, and the local per-id flags.
 */
package com.lantevik.plugin.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lantevik.plugin.entity.CommodityInfo;
import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.stubs.AccountProvider;
import com.lantevik.plugin.stubs.PayProvider;
import com.lantevik.plugin.tr.PurchaseView;
import com.lantevik.plugin.tr.TrialTipView;
import com.lantevik.plugin.trbox.R;
import com.lantevik.plugin.utils.CommonUtil;

import android.os.Build;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreTest extends PluginHostCase {
    private TextView text(View parent, int id) {
        return (TextView) parent.findViewById(id);
    }

    @Test
    public void menuShowsWhatTheStoreOwns() throws Exception {
        // The first three are owned and the last two are not; add returns the object the store
        // answers, so put changes the reply itself.
        store.add("jBACAki119", "无限角色").put("isOwned", true);
        store.add("XQY1w6DPOH", "刀剑").put("isOwned", true);
        store.add("nQpd7zCMTQ", "城镇NPC").put("isOwned", true);
        store.add("z2c7DqK1ha", "游戏设置");
        store.add("E3u60dS7kL", "镐斧");
        startGame();

        PluginEntryView menu = menu();
        // Views for the owned commodities are visible with the names the store sent; the three
        // checked last are gone.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.c).getVisibility());
        assertEquals("无限角色", text(menu, R.id.c).getText().toString());
        assertEquals(View.VISIBLE, menu.packView.findViewById(R.id.ar).getVisibility());
        assertEquals("刀剑", text(menu.packView, R.id.ar).getText().toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.i).getVisibility());
        assertEquals(View.VISIBLE, menu.npcView.findViewById(R.id.ab).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.j).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.d).getVisibility());
        assertEquals(View.GONE, menu.packView.findViewById(R.id.as).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.e).getVisibility());
    }

    @Test
    public void failedStoreRepliesToastTheirCode() {
        // rc 3 makes the store answer with no data, and the toast joins string bpn with the code,
        // 3.
        store.setRc(3);
        startGame();
        assertEquals(FileUtils.getString(R.string.bpn) + 3, ShadowToast.getTextOfLatestToast());

        // With the server stopped the request itself fails; the toast then carries -1 and the menu
        // still comes up, with view c gone.
        store.stop();
        startGame();
        assertEquals(FileUtils.getString(R.string.bpn) + "-1", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, menu().findViewById(R.id.c).getVisibility());
    }

    @Test
    public void resumeRefreshesAccountAndDevice() throws Exception {
        // Clearing the token first means the match below can only come from the account provider's
        // answer during start.
        PluginEntry.token = "";
        startGame();
        assertEquals(AccountProvider.TOKEN, PluginEntry.token);
        assertEquals(AccountProvider.ACCOUNT_NAME, PluginEntry.accountName);
        // The device fields come back as the JSON the provider sent, so model and sdk match this
        // run's Build values.
        assertEquals(Build.MODEL, PluginEntry.device.getString("model"));
        assertEquals(Build.VERSION.SDK_INT, PluginEntry.device.getInt("sdk"));
    }

    @Test
    public void purchaseDialogTrialsBuysAndCloses() throws Exception {
        // Trial supported with 2 of 3 left, so the trial line reads bdl, then :2/3, then bdn, and
        // views cf and cg both show.
        store.add("jBACAki119", "无限角色").put("desc", "角色无敌").put("price", "¥6.00")
                .put("supportTrial", true).put("trialCnt", 3).put("trialRemainCnt", 2);
        startGame();
        CommodityInfo info = commodity("jBACAki119");
        PluginEntry entry = PluginEntry.getInstance();

        entry.addDialog(info);
        // Drained so whatever addDialog queued has run before the decor view is searched.
        idle();
        PurchaseView purchase = dialog(PurchaseView.class);
        assertEquals(FileUtils.getString(R.string.bds) + "无限角色", text(purchase, R.id.cd).getText().toString());
        assertEquals("角色无敌", text(purchase, R.id.ce).getText().toString());
        assertEquals("¥6.00", text(purchase, R.id.ch).getText().toString());
        assertEquals(FileUtils.getString(R.string.bdl) + ":2/3" + FileUtils.getString(R.string.bdn),
                text(purchase, R.id.ci).getText().toString());
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.cf).getVisibility());
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.cg).getVisibility());
        // Each of cj, cf and cg closes the dialog when clicked.
        click(purchase.findViewById(R.id.cj));
        assertNull(dialog(PurchaseView.class));

        entry.addDialog(info);
        idle();
        click(dialog(PurchaseView.class).findViewById(R.id.cf));
        assertNull(dialog(PurchaseView.class));

        entry.addDialog(info);
        idle();
        click(dialog(PurchaseView.class).findViewById(R.id.cg));
        assertNull(dialog(PurchaseView.class));
        // The pay provider answers unpaid by default, so the dialog closes but the commodity stays
        // unowned.
        assertFalse(info.isOwned());

        PayProvider.setPaid(true);
        entry.addDialog(info);
        idle();
        click(dialog(PurchaseView.class).findViewById(R.id.cg));
        // With a paid answer the same click marks the commodity owned.
        assertTrue(info.isOwned());

        entry.addDialog(info);
        idle();
        // For an owned commodity addDialog shows toast bd9 and opens no dialog.
        assertEquals(FileUtils.getString(R.string.bd9), ShadowToast.getTextOfLatestToast());
        assertNull(dialog(PurchaseView.class));
    }

    @Test
    public void trialBranchesSayWhyThereIsNoTrial() throws Exception {
        startGame();
        // Three refusals: trial not supported, none left (0 of 3), and more left than the total (4
        // of 3); each gets its own text, with cf gone and cg still shown.
        String[][] cases = {
                {"{\"supportTrial\":false,\"trialCnt\":3,\"trialRemainCnt\":2}", FileUtils.getString(R.string.bdo)},
                {"{\"supportTrial\":true,\"trialCnt\":3,\"trialRemainCnt\":0}", FileUtils.getString(R.string.bdp)},
                {"{\"supportTrial\":true,\"trialCnt\":3,\"trialRemainCnt\":4}", FileUtils.getString(R.string.bdq)},
        };
        for (String[] c : cases) {
            // A new commodity each round, so no state carries over from the previous case.
            CommodityInfo info = new CommodityInfo("4xPgJUVHfP", false, R.id.k, 1, R.string.bcp, "截屏");
            info.parseJSONObject(new JSONObject(c[0]));
            PluginEntry.getInstance().addDialog(info);
            idle();
            PurchaseView purchase = dialog(PurchaseView.class);
            assertEquals(c[1], text(purchase, R.id.ci).getText().toString());
            assertEquals(View.GONE, purchase.findViewById(R.id.cf).getVisibility());
            assertEquals(View.VISIBLE, purchase.findViewById(R.id.cg).getVisibility());
        }
    }

    @Test
    public void trialOverTipNamesTheCommodity() {
        startGame();
        // The store holds nothing here, yet the commodity is listed with its name from string bcw;
        // the tip is on the decor view without idling, so addTrialTipDialog adds it before
        // returning.
        PluginEntry.getInstance().addTrialTipDialog(commodity("jBACAki119"));
        TrialTipView tip = dialog(TrialTipView.class);
        assertEquals("\"" + FileUtils.getString(R.string.bcw) + "\"" + FileUtils.getString(R.string.bdm),
                text(tip, R.id.cl).getText().toString());
        click(tip.findViewById(R.id.cm));
        assertNull(dialog(TrialTipView.class));
    }

    @Test
    public void commodityKeepsWhatTheStoreLeavesOut() throws Exception {
        startGame();
        CommodityInfo info = new CommodityInfo("x", false, R.id.k, 1, R.string.bcp, "截屏");
        // Before any reply the name comes from the string resource passed in.
        assertEquals(FileUtils.getString(R.string.bcp), info.getName());
        info.parseJSONObject(new JSONObject("{\"name\":\"截屏\",\"isOwned\":true,\"trialCnt\":3,\"duration\":\"10分钟\"}"));
        // A reply missing keys leaves those fields as the last reply set them.
        info.parseJSONObject(new JSONObject("{\"desc\":\"d\"}"));
        assertEquals("截屏", info.getName());
        assertTrue(info.isOwned());
        assertEquals(3, info.getTrialCnt());
        assertEquals("10分钟", info.getDuration());
        // supportTrial was in neither reply, so it stays false.
        assertFalse(info.isSupportTrial());
    }

    @Test
    public void localFlagsRoundTripThroughTheCipher() {
        startGame();
        assertFalse(CommonUtil.getLocal("jBACAki119"));
        assertTrue(CommonUtil.setLocal("jBACAki119"));
        // Flags are kept per id: setting one leaves another unset.
        assertTrue(CommonUtil.getLocal("jBACAki119"));
        assertFalse(CommonUtil.getLocal("z2c7DqK1ha"));
        // setTrialValue returns the stored value, and the read gets 2, not the default 0 passed
        // in.
        assertEquals(2, CommonUtil.setTrialValue("jBACAki119", 2));
        assertEquals(2, CommonUtil.getTrialValue("jBACAki119", 0));
    }
}
