/*
 * Builds a floating menu view whose buttons are shown or hidden according to per-commodity
 * ownership reported by a server. A static initializer loads localized text from the host app's
 * assets and chooses the request address. Construction inflates the layout, creates the pack and
 * NPC submenus, registers every commodity with a click listener, and starts a one-off background
 * request. When the reply arrives, the matching CommodityInfo entries are updated, and their
 * buttons get new visibility and labels. Menu clicks swap a lazily created submenu into the shared
 * frame, and sub-item clicks are forwarded to the pack or NPC view.
 */
package com.lantevik.plugin.center;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lantevik.plugin.entity.CommodityInfo;
import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.tr.CapshotView;
import com.lantevik.plugin.tr.DeliverView;
import com.lantevik.plugin.tr.EventView;
import com.lantevik.plugin.tr.FestivalView;
import com.lantevik.plugin.tr.GameView;
import com.lantevik.plugin.tr.NPCView;
import com.lantevik.plugin.tr.PackView;
import com.lantevik.plugin.tr.RoleView;
import com.lantevik.plugin.tr.WingView;
import com.lantevik.plugin.trbox.R;
import com.lantevik.plugin.utils.CommonUtil;
import com.lantevik.plugin.utils.HttpRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginEntryView extends FrameLayout {
	/**
	 * Container for the active submenu; addMenuViewToContainer clears it before adding, so at most
	 * one submenu is shown at a time.
	 */
	public FrameLayout frame;


	CapshotView capshotView;
	RoleView subRoleView;
	GameView subGameView;
	WingView wingView;
	FestivalView festivalView;
	EventView eventView;
	public DeliverView deliverView;
	PackView packView;
	NPCView npcView;

	/**
	 * Holds the whole localization file as one string, one line per file line; it must be declared
	 * before the static block, which appends to it.
	 */
	public static StringBuffer str = new StringBuffer();

	static {
		try {
			// Requires PluginEntry.targetContext to be set before this class loads; for a language
			// code of "en" the asset read is "enLocalization.txt" from the host app.
			String language = PluginEntry.targetContext.getResources()
					.getConfiguration().locale.getLanguage();
			MyLog.e("language--" + language);
			try (InputStream is = PluginEntry.targetContext.getAssets().open(
					language + "Localization.txt");
				 InputStreamReader isr = new InputStreamReader(is);
				 BufferedReader bisr = new BufferedReader(isr)) {
				String line = null;

				// readLine strips line endings, so each line gets "\n" back, including a trailing
				// one after the last line.
				while ((line = bisr.readLine()) != null) {
					str.append(line + "\n");
				}
			}
		} catch (Exception e) {
			// A missing asset or read error is only logged; str keeps whatever was read so far and
			// class loading continues, so url is still assigned below.
			e.printStackTrace();
			MyLog.e(e.getMessage());
		}

		// a "ggtest" marker in DCIM switches to the test port
		File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "ggtest");
		if(newFile.exists()){
			url = "https://a.store.example:444/box/commodity/get_list";
		}else{
			url = "https://a.store.example/box/commodity/get_list";
		}
	}

	/**
	 * Raw list of CommodityInfo in registration order; both click listeners and the network
	 * callback find entries by scanning it linearly.
	 */
	public ArrayList listinfo = new ArrayList();
	/**
	 * Assigned by the static block above; because this declaration has no initializer, that
	 * earlier assignment survives, whereas adding one would overwrite it.
	 */
	static String url;

	public PluginEntryView(Context paramContext) {
		super(paramContext);
		init();

	}

	/**
	 * 初始化View
	 */
	public void init() {
		// Type-1 button ids looked up in initSdk live in this inflated layout.
		LayoutInflater.from(getContext()).inflate(R.layout.a, this);

		frame = (FrameLayout) findViewById(R.id.l);

		// packView and npcView must exist before initSdk runs, since it looks up type-2 and type-3
		// ids inside their layouts.
		capshotView = new CapshotView(getContext());
		packView = new PackView(getContext(), this);
		npcView = new NPCView(getContext(), this);

		initSdk();

	}

	/**
	 * Used by the menu listener to replace whatever submenu was showing with the chosen one and
	 * make the frame visible.
	 */
	final void addMenuViewToContainer(FrameLayout menuView) {
		frame.removeAllViews();
		frame.setVisibility(View.VISIBLE);// show menu
		frame.addView(menuView);
	}

	private void initSdk() {

		// Type 1 entries are top-level menu buttons in this view, type 2 are items inside packView
		// and type 3 are items inside npcView; the Chinese tag is the last argument.
		CommonUtil
				.init(getContext(), PluginEntry.targetContext, getContext().getPackageName());

		// =======无限角色==========
		listinfo.add(new CommodityInfo("jBACAki119", false, R.id.c, 1,
				R.string.bcw, "角色"));
		// =======游戏设置==========
		listinfo.add(new CommodityInfo("z2c7DqK1ha", false, R.id.d, 1,
				R.string.bct, "游戏"));
		// =======无限翅膀==========
		listinfo.add(new CommodityInfo("UELQs11SAi", false, R.id.e, 1,
				R.string.bcy, "翅膀"));
		// =======无限事件==========
		listinfo.add(new CommodityInfo("aQw3YNR5pL", false, R.id.g, 1,
				R.string.bcr, "事件"));
		// =======物品==========
		listinfo.add(new CommodityInfo("", false, R.id.i, 1, R.string.bcv, "物品"));
		// =======无限截屏==========
		listinfo.add(new CommodityInfo("4xPgJUVHfP", false, R.id.k, 1,
				R.string.bcp, "截屏"));
		// =======无限节日==========
		listinfo.add(new CommodityInfo("pSzdnZLX7P", false, R.id.f, 1,
				R.string.bcs, "节日"));
		// =======传送==========
		listinfo.add(new CommodityInfo("ywMZkhOkU2", false, R.id.h, 1,
				R.string.bcq, "传送"));
		// =======NPC==========
		listinfo.add(new CommodityInfo("", false, R.id.j, 1, R.string.bcu, "NPC"));

		// =======刀剑==========
		listinfo.add(new CommodityInfo("XQY1w6DPOH", false, R.id.ar,
				2, R.string.bon, "刀剑"));
		// =======镐斧==========
		listinfo.add(new CommodityInfo("E3u60dS7kL", false, R.id.as,
				2, R.string.bol, "镐斧"));
		// =======弓弩==========
		listinfo.add(new CommodityInfo("XShICQln93", false, R.id.at,
				2, R.string.bom, "弓弩"));
		// =======枪炮==========
		listinfo.add(new CommodityInfo("fHCY7lPSLx", false, R.id.au,
				2, R.string.bov, "枪炮"));
		// =======魔爪==========
		listinfo.add(new CommodityInfo("ekLMsA8cZo", false, R.id.av,
				2, R.string.boq, "魔爪"));
		// =======套装==========
		listinfo.add(new CommodityInfo("yeFXCMTsSh", false, R.id.aw,
				2, R.string.bp2, "套装"));
		// =======时装==========
		listinfo.add(new CommodityInfo("IzZmR4kf1q", false, R.id.ax,
				2, R.string.boy, "时装"));
		// =======钥匙==========
		listinfo.add(new CommodityInfo("TAMylLxSTl", false, R.id.ay,
				2, R.string.bp5, "钥匙"));
		// =======坐骑==========
		listinfo.add(new CommodityInfo("V8ueDSFkLJ", false, R.id.az,
				2, R.string.bow, "坐骑"));
		// =======其他==========
		listinfo.add(new CommodityInfo("OZgqsxpDuh", false, R.id.b0,
				2, R.string.bos, "物品其他"));
		// =======圣诞==========
		listinfo.add(new CommodityInfo("BePwvQ0coG", false, R.id.b1,
				2, R.string.bog, "圣诞"));
		// =======钓鱼==========
		listinfo.add(new CommodityInfo("uW8565VHU7", false, R.id.b2,
				2, R.string.boj, "钓鱼"));
		// =======辅助==========
		listinfo.add(new CommodityInfo("8NBpXdRF9a", false, R.id.b3,
				2, R.string.bp1, "辅助"));
		// =======召唤==========
		listinfo.add(new CommodityInfo("eXnDvIaWXZ", false, R.id.b4,
				2, R.string.bp0, "召唤"));
		// =======药水==========
		listinfo.add(new CommodityInfo("HOklLcfhbr", false, R.id.b5,
				2, R.string.bou, "药水"));
		// =======材料==========
		listinfo.add(new CommodityInfo("AWRiFzWULQ", false, R.id.b7,
				2, R.string.bop, "材料"));
		// =======染料==========
		listinfo.add(new CommodityInfo("fcwCAXvZOX", false, R.id.b6,
				2, R.string.boh, "染料"));
		// =======动物==========
		listinfo.add(new CommodityInfo("EDV0SQSP6K", false, R.id.b9,
				2, R.string.bof, "动物"));
		// =======附加==========
		listinfo.add(new CommodityInfo("a3a174BF4R", false, R.id.bb,
				2, R.string.boe, "附加"));
		// =======砖墙==========
		listinfo.add(new CommodityInfo("wqkPDhmOto", false, R.id.ba,
				2, R.string.bp4, "砖墙"));
		// =======家具==========
		listinfo.add(new CommodityInfo("iWK3t64Kre", false, R.id.b_,
				2, R.string.bok, "家具"));

		// ===========NPC=================
		listinfo.add(new CommodityInfo("nQpd7zCMTQ", false, R.id.ab,
				3, R.string.bo_, "npc"));
		listinfo.add(new CommodityInfo("ZF83p8oZSt", false, R.id.ac,
				3, R.string.bo7, "BOSS"));
		listinfo.add(new CommodityInfo("fe3rB8iTu1", false, R.id.ad,
				3, R.string.bo9, "飞行怪"));
		listinfo.add(new CommodityInfo("Z9tlDEA6rc", false, R.id.ae,
				3, R.string.boc, "亡灵怪"));
		listinfo.add(new CommodityInfo("y9axlt8FzW", false, R.id.af,
				3, R.string.bob, "史来姆"));
		listinfo.add(new CommodityInfo("SUAwEGT5vd", false, R.id.ag,
				3, R.string.bo8, "小动物"));
		listinfo.add(new CommodityInfo("opUGbrr9qq", false, R.id.ah,
				3, R.string.boa, "小怪"));

		SubControlOnClickListener cl1 = new SubControlOnClickListener(this);
		MenuControlOnClickListener cl = new MenuControlOnClickListener(this);
		// Sets initial visibility from each entry's isOwned before any server data exists; the
		// reply later overwrites visibility and labels for entries it mentions.
		for (int i = 0; i < listinfo.size(); i++) {

			CommodityInfo item = (CommodityInfo) listinfo.get(i);
			switch (item.getType()) {
			case 1:
				RadioButton button = (RadioButton) findViewById(item
						.getViewId());
				button.setOnClickListener(cl);
				int visbility = item.isOwned() ? View.VISIBLE : View.GONE;
				button.setVisibility(visbility);
				break;
			case 2:

				packView.findViewById(item.getViewId()).setOnClickListener(
						cl1);
				// 数据未加载左边初始是gone
				if (item.isOwned()) {
					// PluginEntry.visible is only ever set to true here and in the callback, never
					// cleared by this class.
					PluginEntry.visible = true;
					packView.findViewById(item.getViewId())
							.setVisibility(View.VISIBLE);
				} else {
					packView.findViewById(item.getViewId()).setVisibility(
							View.GONE);
				}
				break;
			case 3:

				npcView.findViewById(item.getViewId()).setOnClickListener(cl1);
				// 数据未加载左边初始是gone
				if (item.isOwned()) {
					PluginEntry.visible = true;
					npcView.findViewById(item.getViewId()).setVisibility(
							View.VISIBLE);
				} else {
					npcView.findViewById(item.getViewId()).setVisibility(
							View.GONE);
				}

				break;
			}

		}

		// A dedicated single-thread executor with an unbounded queue runs the request instead of
		// AsyncTask's shared executor, so it does not wait behind other tasks.
		BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
		ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0,
				TimeUnit.MILLISECONDS, queue);

		initAsyncTask asyncTask = new initAsyncTask(this);

		asyncTask.executeOnExecutor(executor);

	}

	/**
	 * Returns true, after showing the R.string.bpn toast, when the item is null or getIsOwned is
	 * false; returns false only for an owned item.
	 */
	public boolean getFunctionBuy(CommodityInfo item) {
		if (item == null || !item.getIsOwned() ) {
			Toast toast = Toast.makeText(getContext(),
					R.string.bpn, Toast.LENGTH_SHORT);

			toast.show();
			return true;
		}
		return false;
	}

	/*
	 * 菜单控件点击监听
	 */
	static class MenuControlOnClickListener implements View.OnClickListener {
		private PluginEntryView pluginEntryView;

		MenuControlOnClickListener(PluginEntryView pluginEntryView) {
			this.pluginEntryView = pluginEntryView;
		}

		@Override
		public void onClick(View view) {
			for (int i = 0; i < pluginEntryView.listinfo.size(); ++i) {
				CommodityInfo item = (CommodityInfo)pluginEntryView.listinfo.get(i);
				if (item.getViewId() != view.getId()) continue;
				switch (view.getId()) {
					// Each case reuses the cached submenu, so its state persists across clicks;
					// capshotView, packView and npcView are already created in init, so their null
					// checks only matter if those fields are cleared.
					case R.id.c: {
						if (pluginEntryView.subRoleView == null) {
							pluginEntryView.subRoleView = new RoleView(pluginEntryView.getContext());
						}
						pluginEntryView.addMenuViewToContainer(pluginEntryView.subRoleView);
						break;
					}
					case R.id.d: {
						if (pluginEntryView.subGameView == null) {
							pluginEntryView.subGameView = new GameView(pluginEntryView.getContext());
						}
						pluginEntryView.addMenuViewToContainer(pluginEntryView.subGameView);
						break;
					}
					case R.id.e: {
						if (pluginEntryView.wingView == null) {
							pluginEntryView.wingView = new WingView(pluginEntryView.getContext());
						}
						pluginEntryView.addMenuViewToContainer(pluginEntryView.wingView);
						break;
					}
					case R.id.f: {
						if (pluginEntryView.festivalView == null) {
							pluginEntryView.festivalView = new FestivalView(pluginEntryView.getContext());
						}
						pluginEntryView.addMenuViewToContainer(pluginEntryView.festivalView);
						break;
					}
					case R.id.g: {
						if (pluginEntryView.eventView == null) {
							// Unlike most submenus, EventView is given the matched commodity entry
							// and this view.
							pluginEntryView.eventView = new EventView(pluginEntryView.getContext(), item, pluginEntryView);
						}
						pluginEntryView.addMenuViewToContainer(pluginEntryView.eventView);
						break;
					}
					case R.id.h: {
						if (pluginEntryView.deliverView == null) {
							pluginEntryView.deliverView = new DeliverView(pluginEntryView.getContext());
						}
						pluginEntryView.addMenuViewToContainer(pluginEntryView.deliverView);
						break;
					}
					case R.id.i: {
						if (pluginEntryView.packView == null) {
							pluginEntryView.packView = new PackView(pluginEntryView.getContext(), pluginEntryView);
						}
						// commodityInfo is set only on the first click and is not replaced
						// afterwards.
						if (pluginEntryView.packView.commodityInfo == null) {
							pluginEntryView.packView.commodityInfo = item;
						}
						pluginEntryView.addMenuViewToContainer(pluginEntryView.packView);
						break;
					}
					case R.id.j: {
						if (pluginEntryView.npcView == null) {
							pluginEntryView.npcView = new NPCView(pluginEntryView.getContext(), pluginEntryView);
						}
						if (pluginEntryView.npcView.commodityInfo == null) {
							pluginEntryView.npcView.commodityInfo = item;
						}
						pluginEntryView.addMenuViewToContainer(pluginEntryView.npcView);
						break;
					}
					case R.id.k: {
						if (pluginEntryView.capshotView == null) {
							pluginEntryView.capshotView = new CapshotView(pluginEntryView.getContext());
						}
						pluginEntryView.addMenuViewToContainer(pluginEntryView.capshotView);
						break;
					}
				}
			}
		}
	}

	/*
	 * 子菜单控件点击监听
	 */
	static class SubControlOnClickListener implements View.OnClickListener {
		private PluginEntryView pluginEntryView;

		SubControlOnClickListener(PluginEntryView pluginEntryView) {
			this.pluginEntryView = pluginEntryView;
		}

		@Override
		public void onClick(View view) {
			for (int i = 0; i < pluginEntryView.listinfo.size(); ++i) {
				CommodityInfo item = (CommodityInfo)pluginEntryView.listinfo.get(i);
				if (view.getId() != item.getViewId()) continue;
				switch (item.getType()) {
					case 2: {
						pluginEntryView.packView.getPackItem(item);
						break;
					}
					case 3: {
						pluginEntryView.npcView.getNPCItem(item);
						break;
					}
				}
			}
		}
	}

	/**
	 * Runs the commodity request off the UI thread, then applies the reply on the UI thread in
	 * onPostExecute.
	 */
	public static class initAsyncTask extends AsyncTask {
		private PluginEntryView pluginEntryView;

		public initAsyncTask(PluginEntryView pluginEntryView) {
			this.pluginEntryView = pluginEntryView;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			HttpRequest request = HttpRequest.getInstance(pluginEntryView.getContext());
			// No request parameters are passed; the result is treated as a String in
			// onPostExecute.
			return request.sendRequest(PluginEntryView.url, null);
		}

		@Override
		protected void onPostExecute(Object result) {
			String resultStr = (String)result;
			// A null or empty reply goes to the else branch, which shows the R.string.bpn text
			// followed by "-1".
			if (!TextUtils.isEmpty(resultStr)) {
				try {
					JSONObject root = new JSONObject(resultStr);
					// A missing rc is read as -1, which takes the error-toast branch.
					int rc = root.optInt("rc", -1);
					if (rc == 0) {
						// data and trialInfo are read as strings and parsed again; if either is
						// missing, optString yields "" and parsing throws, so the catch below runs
						// with no toast.
						JSONObject data = new JSONObject(root.optString("data"));
						JSONArray trialInfo = new JSONArray(data.optString("trialInfo"));
						for (int m = 0; m < trialInfo.length(); ++m) {
							JSONObject commodity = (JSONObject)trialInfo.get(m);
							String commodityId = commodity.optString("commodityId", "");
							for (int n = 0; n < pluginEntryView.listinfo.size(); ++n) {
								int visibility;
								CommodityInfo item = (CommodityInfo)pluginEntryView.listinfo.get(n);
								// A trialInfo entry without commodityId defaults to "", so it also
								// matches the two entries registered with an empty id.
								if (!item.getCommodityId().equals(commodityId)) continue;
								item.parseJSONObject(commodity);
								MyLog.e("---name:" + item.getName() + "---" + commodityId + "---" + item.isOwned());
								// Type-1 entries update their own button's visibility and label;
								// continue skips the type-2 and type-3 checks.
								if (item.getType() == 1) {
									visibility = item.isOwned() ? View.VISIBLE : View.GONE;
									if (item.isOwned()) {
										PluginEntry.visible = true;
									}
									pluginEntryView.findViewById(item.getViewId()).setVisibility(visibility);
									((TextView)pluginEntryView.findViewById(item.getViewId())).setText(item.getName());
									continue;
								}
								if (item.getType() == 2) {
									visibility = item.getIsOwned() ? View.VISIBLE : View.GONE;
									if (item.getIsOwned()) {
										PluginEntry.visible = true;
										pluginEntryView.packView.findViewById(item.getViewId()).setVisibility(visibility);
										// Owning any single type-2 item also reveals the R.id.i
										// menu button, even if that button's own entry is not
										// owned; type 3 does the same for R.id.j.
										pluginEntryView.findViewById(R.id.i).setVisibility(View.VISIBLE);
									} else {
										pluginEntryView.packView.findViewById(item.getViewId()).setVisibility(visibility);
									}
									((TextView)pluginEntryView.packView.findViewById(item.getViewId())).setText(item.getName());
									continue;
								}
								if (item.getType() == 3) {
									visibility = item.getIsOwned() ? View.VISIBLE : View.GONE;
									if (item.getIsOwned()) {
										PluginEntry.visible = true;
										pluginEntryView.npcView.findViewById(item.getViewId()).setVisibility(visibility);
										pluginEntryView.findViewById(R.id.j).setVisibility(View.VISIBLE);
									} else {
										pluginEntryView.npcView.findViewById(item.getViewId()).setVisibility(visibility);
									}
									((TextView)pluginEntryView.npcView.findViewById(item.getViewId())).setText(item.getName());
								}
							}
						}
					} else {
						// The rc value is appended to the message, so an rc of 5 shows the
						// R.string.bpn text followed by "5".
						String rcValue = FileUtils.getString(R.string.bpn);
						Toast.makeText(pluginEntryView.getContext(), rcValue + rc, Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e) {
					// Malformed JSON is only logged; views keep the state set in initSdk and any
					// entries already updated before the error.
					e.printStackTrace();
				}
			} else {
				String rcValue = FileUtils.getString(R.string.bpn);
				Toast.makeText(pluginEntryView.getContext(), rcValue + "-1", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

	}
}
