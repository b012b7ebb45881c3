/*
 * Shows a grid of spawnable creatures for one chosen category, lets the user filter it by name and
 * pick one entry, then sends that entry's id and a chosen count to native code. getNPCItem fills
 * mItemStacks from one of the category builders and hands it to PackGridViewAdapter, which keeps
 * its own list, so search and reset can rebuild the visible list from mItemStacks without losing
 * entries. Selection lives in each PackItem's check flag: a grid cell click sets it, and the
 * adapter's no-argument getItem() reads it back when the spawn button is pressed. The seek bar
 * drives itemCount, which is sent with the item id. getNPCItem has to run before search or spawn,
 * because both read the commodityInfo and mItemStacks it sets.
 */
package com.lantevik.plugin.tr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lantevik.plugin.center.MyLog;
import com.lantevik.plugin.center.PluginEntry;
import com.lantevik.plugin.center.PluginEntryView;
import com.lantevik.plugin.entity.CommodityInfo;
import com.lantevik.plugin.entity.NPC;
import com.lantevik.plugin.entity.PackItem;
import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.nativeutils.NativeUtils;
import com.lantevik.plugin.trbox.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Lists NPCs by category and spawns the selected one.
 */
public class NPCView extends BaseView implements View.OnClickListener, View.OnFocusChangeListener,
		SeekBar.OnSeekBarChangeListener {

	/**
	 * Search field. Its text is read only when the search button is clicked, after all whitespace
	 * has been stripped.
	 */
	public EditText mEditText;
	/**
	 * Holds the PackItem objects of the last loaded category as a raw List. Search and reset
	 * rebuild the grid from it, and a grid cell click clears the check flag of every entry in it,
	 * including entries the current filter hides.
	 */
	public List mItemStacks = new ArrayList();
	/**
	 * Holds the visible, possibly filtered subset and answers which entry is checked when the
	 * spawn button is pressed.
	 */
	public PackGridViewAdapter mPackGridViewAdapter;
	private TextView tvItemCount;
	/**
	 * Count sent to native code on spawn. It starts at 1, and onProgressChanged maps progress 0 to
	 * 1, so it never drops below 1.
	 */
	private int itemCount = 1;
	/**
	 * Category last passed to getNPCItem. It is handed to getFunctionBuy before each spawn and
	 * stays null until getNPCItem runs.
	 */
	public CommodityInfo commodityInfo;
	/**
	 * Only the PluginEntryView constructor assigns this. The two layout-inflation constructors
	 * leave it null, and the spawn click reads it.
	 */
	private PluginEntryView pluginEntryView;

	/**
	 * Layout-inflation constructor. It builds the same child views, but pluginEntryView stays
	 * null.
	 */
	public NPCView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	/**
	 * Styled layout-inflation constructor. Like the two-argument one, it leaves pluginEntryView
	 * unset.
	 */
	public NPCView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Programmatic constructor. It stores the PluginEntryView before initView runs, so the spawn
	 * path has the object it checks purchases against.
	 */
	public NPCView(Context context, PluginEntryView pv){
		super(context);
		pluginEntryView = pv;
		initView();
	}

	/**
	 * Inflates the layout into this view and wires every control to this class. The grid starts
	 * empty and shows nothing until getNPCItem feeds the adapter.
	 */
	private void initView() {
		inflate(getContext(), R.layout.g, this);
		GridView gridView = (GridView) findViewById(R.id.ap);
		// Asks the parent not to intercept touches that start on this view, so drags here, such as
		// grid scrolling, are not taken over by an enclosing scroller. Returning false lets the
		// normal touch handling continue.
		setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		mPackGridViewAdapter = new PackGridViewAdapter(this, getContext());
		gridView.setAdapter(mPackGridViewAdapter);
		// These three buttons all route to onClick: ao spawns, ak searches and al resets the
		// filter.
		findViewById(R.id.ao).setOnClickListener(this);
		findViewById(R.id.ak).setOnClickListener(this);
		findViewById(R.id.al).setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.aj);
		// Writes the field's current text back into it, so whatever text the layout supplied stays
		// in place.
		mEditText.setText(mEditText.getText());
		mEditText.setOnClickListener(this);
		// Returning false leaves the keyboard's action key to its default handling, so pressing it
		// does not run a search. Only the ak button filters.
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return false;
			}
		});
		// Focus changes open or close the plugin keyboard through onFocusChange.
		mEditText.setOnFocusChangeListener(this);
		((SeekBar) findViewById(R.id.an)).setOnSeekBarChangeListener(this);
		tvItemCount = (TextView) findViewById(R.id.am);
	}

	/**
	 * Nothing to release when the function closes: the view holds no listeners or resources
	 * outside itself.
	 */
	@Override
	public void closeFunction() {

	}

	/**
	 * Loads one category, chosen by commodityItem.getViewId(). Each builder returns a new list of
	 * new PackItem objects, so no check mark survives from an earlier load. An id that matches no
	 * case leaves mItemStacks empty and does not touch the adapter.
	 */
	public void getNPCItem(CommodityInfo commodityItem) {
		commodityInfo = commodityItem;
		// Clearing first is required because every case only appends with addAll.
		mItemStacks.clear();
		switch (commodityItem.getViewId()) {
			case R.id.ab: {
				mItemStacks.addAll(initTownNPC());
				// addDatas copies these references into the adapter's own list, so a later search
				// can shrink the visible list without shrinking mItemStacks.
				mPackGridViewAdapter.addDatas(mItemStacks);
			}
			break;
			case R.id.ac: {
				mItemStacks.addAll(initBossEnemy());
				mPackGridViewAdapter.addDatas(mItemStacks);
			}
			break;
			case R.id.ad: {
				mItemStacks.addAll(initFlyingEnemy());
				mPackGridViewAdapter.addDatas(mItemStacks);
			}
			break;
			case R.id.ae: {
				mItemStacks.addAll(initUndeadEnemy());
				mPackGridViewAdapter.addDatas(mItemStacks);
			}
			break;
			case R.id.af: {
				mItemStacks.addAll(initSlimeEnemy());
				mPackGridViewAdapter.addDatas(mItemStacks);

			}
			break;
			case R.id.ag: {
				mItemStacks.addAll(initCritter());
				mPackGridViewAdapter.addDatas(mItemStacks);
			}
			break;
			case R.id.ah: {
				mItemStacks.addAll(initOtherEnemy());
				mPackGridViewAdapter.addDatas(mItemStacks);
			}
			break;
			case R.id.ai: {
				// logs the monster ids that are in none of the flying, slime or undead lists
				Set<Integer> set = new HashSet();
				// A HashSet keeps each monster id once, even if the source lists an id several
				// times, and each removal below drops it completely.
				Collection<PackItem> list = NPC.initMonstersData();
				for (PackItem l : list) {
					set.add(l.getItemId());
				}
				// Worked case: if initMonstersData yields ids {1, 2, 3}, the flying list has 2 and
				// the slime list has 1, then the loop below logs "id=3" and "size=1". This branch
				// calls no addDatas, so the grid keeps its previous contents.
				List<PackItem> list1 = initFlyingEnemy();
				for (PackItem l : list1) {
					if (set.contains(l.getItemId())) {
						set.remove(l.getItemId());
					}
				}
				List<PackItem> list2 = initSlimeEnemy();
				for (PackItem l : list2) {
					if (set.contains(l.getItemId())) {
						set.remove(l.getItemId());
					}
				}
				List<PackItem> list3 = initUndeadEnemy();
				for (PackItem l : list3) {
					if (set.contains(l.getItemId())) {
						set.remove(l.getItemId());
					}
				}
				// HashSet iteration order is unspecified, so the ids may be logged in any order.
				for (int i : set) {
					MyLog.e("id=" + i);
				}
				MyLog.e("size=" + set.size());
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the clicked view. The four ids handled here are the ones
		// initView registered with this listener.
		switch (v.getId()) {
			case R.id.aj:
				// Tapping the search field opens the plugin keyboard even when the field already
				// has focus and onFocusChange would not fire.
				PluginEntry.getInstance().openKeyboard(true);
				break;
			case R.id.ak: {
				// The pattern \s* removes every whitespace run, so "骷髅 队长" becomes "骷髅队长". An
				// empty or all-blank query becomes "", which every name contains, so the whole
				// category is shown.
				String s = mEditText.getText().toString().replaceAll("\\s*", "");
				MyLog.i(s);
				List arrayList = new ArrayList();
				// The filter always starts from the full mItemStacks, not from the current grid
				// contents, so successive searches replace each other instead of narrowing
				// further. The match is a case-sensitive substring test on getItemName.
				for (PackItem itemStack : (List<PackItem>) mItemStacks) {
					if (itemStack.getItemName().contains(s)) {
						arrayList.add(itemStack);
					}
				}
				// The subset holds the same PackItem objects, so a check mark set before the
				// search stays visible if that entry still matches.
				mPackGridViewAdapter.addDatas(arrayList);
			}
			break;
			case R.id.al:
				// Reset clears the query and restores the whole category. Check flags are left as
				// they are.
				mEditText.setText("");
				mPackGridViewAdapter.addDatas(mItemStacks);
				break;
			case R.id.ao: {
				// Returns the first checked entry in the adapter's visible list. If the checked
				// entry is hidden by the current filter, this yields null and the "nothing
				// selected" toast appears.
				PackItem item = mPackGridViewAdapter.getItem();
				if (item != null) {
					// The native call runs only when getFunctionBuy returns false for the loaded
					// category. When it returns true, this click does nothing more here.
					if (!pluginEntryView.getFunctionBuy(commodityInfo)){
						// Passes the fixed first argument 15, the selected entry's id and
						// itemCount. A return of 0 selects message bdu and any other value selects
						// bdv.
						int i = NativeUtils.nativeDoRoleCheat(15, item.getItemId(), itemCount);
						// For example, an entry named "史莱姆王" with itemCount 3 gives "史莱姆王:3" and a
						// newline, then the result message.
						String s = item.getItemName() + ":" + itemCount + "\n";
						s += FileUtils.getString(i == 0 ? R.string.bdu : R.string.bdv);
						Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
					}
				} else {
					// Shown when no entry in the visible list is checked, including right after a
					// category load, because the builders create fresh objects.
					Toast.makeText(getContext(), R.string.bdx, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Keeps the plugin keyboard in step with the field's focus: it opens when focus arrives
		// and closes when focus leaves.
		PluginEntry.getInstance().openKeyboard(hasFocus);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Clamps the count to at least 1, so progress 0 gives 1 while progress 5 gives 5. The
		// label always shows the value that will actually be sent.
		itemCount = progress > 0 ? progress : 1;
		tvItemCount.setText(String.valueOf(itemCount));
	}

	/**
	 * Required by SeekBar.OnSeekBarChangeListener. The count is already updated on each progress
	 * change, so the start of a drag needs no handling.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Also required by the interface. No final commit is needed when the drag ends, since
	 * itemCount already holds the last value.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Builds the town category. The list order is the grid order, and each call creates new
	 * PackItem objects. Entries that pass a trailing image name get that icon in getView, while
	 * the rest fall back to the id-based file name.
	 */
	private Collection initTownNPC() {
		List npcItemsList = new ArrayList();

		npcItemsList.add(new PackItem(false, R.string.bih, 22, "向导", "NPC_Head_1"));
		npcItemsList.add(new PackItem(false, R.string.bmz, 37, "老人", "NPC_Head_2"));
		npcItemsList.add(new PackItem(false, R.string.bgz, 17, "商人", "NPC_Head_2"));
		npcItemsList.add(new PackItem(false, R.string.bh_, 18, "护士", "NPC_Head_3"));
		npcItemsList.add(new PackItem(false, R.string.bn_, 38, "毁坏者", "NPC_Head_4"));
		npcItemsList.add(new PackItem(false, R.string.bhw, 20, "树妖", "NPC_Head_5"));
		npcItemsList.add(new PackItem(false, R.string.bhk, 19, "武器商人", "NPC_Head_6"));
		npcItemsList.add(new PackItem(false, R.string.bnz, 54, "服饰商人", "NPC_Head_7"));
		npcItemsList.add(new PackItem(false, R.string.bfn, 124, "机械师", "NPC_Head_8"));
		npcItemsList.add(new PackItem(false, R.string.bf5, 107, "哥布林工匠", "NPC_Head_9"));
		npcItemsList.add(new PackItem(false, R.string.bf6, 108, "巫师", "NPC_Head_10"));
		npcItemsList.add(new PackItem(false, R.string.bg7, 142, "圣诞老人", "NPC_Head_11"));
		npcItemsList.add(new PackItem(false, R.string.bgp, 160, "松露", "NPC_Head_12"));
		npcItemsList.add(new PackItem(false, R.string.bh8, 178, "蒸汽朋克人", "NPC_Head_13"));
		npcItemsList.add(new PackItem(false, R.string.bi4, 207, "染料商人", "NPC_Head_14"));
		npcItemsList.add(new PackItem(false, R.string.bi5, 208, "派对女孩", "NPC_Head_15"));
		npcItemsList.add(new PackItem(false, R.string.bi6, 209, "机器侠", "NPC_Head_16"));
		npcItemsList.add(new PackItem(false, R.string.bip, 227, "画家", "NPC_Head_17"));
		npcItemsList.add(new PackItem(false, R.string.biq, 228, "女巫医生", "NPC_Head_18"));
		npcItemsList.add(new PackItem(false, R.string.bir, 229, "海盗", "NPC_Head_19"));
		npcItemsList.add(new PackItem(false, R.string.bmx, 368, "旅行商人", "NPC_Head_20"));
		npcItemsList.add(new PackItem(false, R.string.bmy, 369, "钓鱼者", "NPC_head_22"));
		npcItemsList.add(new PackItem(false, R.string.bmh, 353, "发型师"));
		npcItemsList.add(new PackItem(false, R.string.bmi, 354, "发型师"));
		npcItemsList.add(new PackItem(false, R.string.bf3, 105, "受缚的哥布林"));
		npcItemsList.add(new PackItem(false, R.string.bf4, 106, "受缚的巫师"));
		npcItemsList.add(new PackItem(false, R.string.bfm, 123, "受缚的机械师"));
		npcItemsList.add(new PackItem(false, R.string.bn6, 376, "睡着的钓鱼人"));
		npcItemsList.add(new PackItem(false, R.string.bez, 1028, "麦克钱裤", "npc_moneypants"));
		return npcItemsList;
	}

	/**
	 * Builds the boss category. Several names repeat with different ids, such as 134, 135 and 136,
	 * so each id gets its own cell and spawns separately. Every id from 1005 up here is given its
	 * own image name.
	 */
	private Collection initBossEnemy() {
		List npcItemsList = new ArrayList();

		npcItemsList.add(new PackItem(false, R.string.bnj, 4, "克苏鲁之眼"));
		npcItemsList.add(new PackItem(false, R.string.bmd, 35, "骷髅队长"));
		npcItemsList.add(new PackItem(false, R.string.bmo, 36, "骷髅队长"));
		npcItemsList.add(new PackItem(false, R.string.bfb, 113, "肉墙"));
		npcItemsList.add(new PackItem(false, R.string.bfc, 114, "肉墙"));
		npcItemsList.add(new PackItem(false, R.string.bfo, 125, "激光眼"));
		npcItemsList.add(new PackItem(false, R.string.bfp, 126, "魔焰眼"));
		npcItemsList.add(new PackItem(false, R.string.bfq, 127, "骷髅统帅"));
		npcItemsList.add(new PackItem(false, R.string.bfr, 128, "统帅炮"));
		npcItemsList.add(new PackItem(false, R.string.bfs, 129, "统帅锯"));
		npcItemsList.add(new PackItem(false, R.string.bfu, 130, "统帅钳"));
		npcItemsList.add(new PackItem(false, R.string.bfv, 131, "统帅激光"));
		npcItemsList.add(new PackItem(false, R.string.bfy, 134, "毁灭者"));
		npcItemsList.add(new PackItem(false, R.string.bfz, 135, "毁灭者"));
		npcItemsList.add(new PackItem(false, R.string.bg0, 136, "毁灭者"));
		npcItemsList.add(new PackItem(false, R.string.bik, 222, "蜂后"));
		npcItemsList.add(new PackItem(false, R.string.bj7, 243, "寒冰石巨人"));
		npcItemsList.add(new PackItem(false, R.string.bj9, 245, "石巨人"));
		npcItemsList.add(new PackItem(false, R.string.bj_, 246, "石巨人头"));
		npcItemsList.add(new PackItem(false, R.string.bja, 247, "石巨人拳"));
		npcItemsList.add(new PackItem(false, R.string.bjb, 248, "石巨人拳"));
		npcItemsList.add(new PackItem(false, R.string.bjc, 249, "石巨人头"));
		npcItemsList.add(new PackItem(false, R.string.bjr, 262, "植物怪"));
		npcItemsList.add(new PackItem(false, R.string.bjs, 263, "植物怪钩爪"));
		npcItemsList.add(new PackItem(false, R.string.bjt, 264, "植物怪触手"));
		npcItemsList.add(new PackItem(false, R.string.bjv, 266, "邪神大脑"));
		npcItemsList.add(new PackItem(false, R.string.bln, 325, "哀木"));
		npcItemsList.add(new PackItem(false, R.string.blp, 327, "南瓜王"));
		npcItemsList.add(new PackItem(false, R.string.blq, 328, "南瓜王"));
		npcItemsList.add(new PackItem(false, R.string.bm8, 344, "不断尖叫"));
		npcItemsList.add(new PackItem(false, R.string.bm9, 345, "寒冰皇后"));
		npcItemsList.add(new PackItem(false, R.string.bm_, 346, "圣诞老人 NK1"));
		npcItemsList.add(new PackItem(false, R.string.bn0, 370, "猪龙鱼公爵"));
		npcItemsList.add(new PackItem(false, R.string.bft, 13, "世界吞噬者"));
		npcItemsList.add(new PackItem(false, R.string.bg4, 14, "世界吞噬者"));
		npcItemsList.add(new PackItem(false, R.string.bgd, 15, "世界吞噬者"));
		npcItemsList.add(new PackItem(false, R.string.bnv, 50, "史莱姆王"));
		npcItemsList.add(new PackItem(false, R.string.bod, 68, "地牢守卫"));
		npcItemsList.add(new PackItem(false, R.string.box, 87, "飞龙"));
		npcItemsList.add(new PackItem(false, R.string.boy, 88, "飞龙"));
		npcItemsList.add(new PackItem(false, R.string.boz, 89, "飞龙"));
		npcItemsList.add(new PackItem(false, R.string.bp1, 90, "飞龙"));
		npcItemsList.add(new PackItem(false, R.string.bp2, 91, "飞龙"));
		npcItemsList.add(new PackItem(false, R.string.bp3, 92, "飞龙"));
		npcItemsList.add(new PackItem(false, R.string.bkl, 290, "圣骑士"));
		npcItemsList.add(new PackItem(false, R.string.blc, 315, "无头骑士"));
		npcItemsList.add(new PackItem(false, R.string.blt, 330, "顽皮鬼"));
		npcItemsList.add(new PackItem(false, R.string.bmf, 351, "坎卜斯"));
		npcItemsList.add(new PackItem(false, R.string.bm7, 343, "雪人"));
		npcItemsList.add(new PackItem(false, R.string.bea, 1005, "暗影锤", "npc_shadow_hammer"));
		npcItemsList.add(new PackItem(false, R.string.bej, 1013, "大飞龙", "npc_arch_wyvern_head"));
		npcItemsList.add(new PackItem(false, R.string.bek, 1014, "大飞龙", "npc_arch_wyvern_head"));
		npcItemsList.add(new PackItem(false, R.string.bel, 1015, "大飞龙", "npc_arch_wyvern_head"));
		npcItemsList.add(new PackItem(false, R.string.bem, 1016, "大飞龙", "npc_arch_wyvern_head"));
		npcItemsList.add(new PackItem(false, R.string.ben, 1017, "大飞龙", "npc_arch_wyvern_head"));
		npcItemsList.add(new PackItem(false, R.string.beo, 1018, "大飞龙", "npc_arch_wyvern_head"));
		npcItemsList.add(new PackItem(false, R.string.ber, 1020, "奥库瑞姆", "npc_ocram"));
		npcItemsList.add(new PackItem(false, R.string.bet, 1022, "天兔", "npc_bunny"));
		npcItemsList.add(new PackItem(false, R.string.beu, 1023, "天兔蛋", "npc_bunny"));
		npcItemsList.add(new PackItem(false, R.string.bev, 1024, "病复活节兔", "npc_lepus"));
		npcItemsList.add(new PackItem(false, R.string.bew, 1025, "不感恩的火鸡怪", "NPC_Turkor_Head"));
		npcItemsList.add(new PackItem(false, R.string.bex, 1026, "不感恩的火鸡怪", "NPC_Turkor_Body"));
		npcItemsList.add(new PackItem(false, R.string.bey, 1027, "不感恩的火鸡怪", "NPC_Turkor_Head"));
		npcItemsList.add(new PackItem(false, R.string.bf0, 1029, "神话飞龙", "npc_chinese_wyvern_head"));

		return npcItemsList;
	}

	/**
	 * Public because getNPCItem's logging branch also reads it to remove flying ids from the full
	 * monster set. Some ids also appear in initCritter, such as 205 and 301, but as separate
	 * objects, so checking one does not check the other.
	 */
	public List initFlyingEnemy() {
		List npcItemsList = new ArrayList();
		npcItemsList.add(new PackItem(false, R.string.bma, 347));
		npcItemsList.add(new PackItem(false, R.string.bi2, 205));
		npcItemsList.add(new PackItem(false, R.string.bmg, 352));
		npcItemsList.add(new PackItem(false, R.string.bgk, 156));
		npcItemsList.add(new PackItem(false, R.string.bgm, 158));
		npcItemsList.add(new PackItem(false, R.string.bfx, 133));
		npcItemsList.add(new PackItem(false, R.string.bje, 250));
		npcItemsList.add(new PackItem(false, R.string.bio, 226));
		npcItemsList.add(new PackItem(false, R.string.bp5, 94));
		npcItemsList.add(new PackItem(false, R.string.bgg, 152));
		npcItemsList.add(new PackItem(false, R.string.bh6, 176));
		npcItemsList.add(new PackItem(false, R.string.bh0, 170));
		npcItemsList.add(new PackItem(false, R.string.bh1, 171));
		npcItemsList.add(new PackItem(false, R.string.bha, 180));
		npcItemsList.add(new PackItem(false, R.string.bot, 83));
		npcItemsList.add(new PackItem(false, R.string.bou, 84));
		npcItemsList.add(new PackItem(false, R.string.bg1, 137));
		npcItemsList.add(new PackItem(false, R.string.bg3, 139));
		npcItemsList.add(new PackItem(false, R.string.bgy, 169));
		npcItemsList.add(new PackItem(false, R.string.bh9, 179));
		npcItemsList.add(new PackItem(false, R.string.bki, 288));
		npcItemsList.add(new PackItem(false, R.string.bgf, 151));
		npcItemsList.add(new PackItem(false, R.string.bob, 66));
		npcItemsList.add(new PackItem(false, R.string.bo8, 62));
		npcItemsList.add(new PackItem(false, R.string.bns, 48));
		npcItemsList.add(new PackItem(false, R.string.bp4, 93));
		npcItemsList.add(new PackItem(false, R.string.bjg, 252));
		npcItemsList.add(new PackItem(false, R.string.bjw, 267));
		npcItemsList.add(new PackItem(false, R.string.ble, 317));
		npcItemsList.add(new PackItem(false, R.string.bhl, 190));
		npcItemsList.add(new PackItem(false, R.string.bhv, 2));
		npcItemsList.add(new PackItem(false, R.string.bnm, 42));
		npcItemsList.add(new PackItem(false, R.string.bhm, 191));
		npcItemsList.add(new PackItem(false, R.string.bho, 193));
		npcItemsList.add(new PackItem(false, R.string.bhp, 194));
		npcItemsList.add(new PackItem(false, R.string.blf, 318));
		npcItemsList.add(new PackItem(false, R.string.bhn, 192));
		npcItemsList.add(new PackItem(false, R.string.biu, 231));
		npcItemsList.add(new PackItem(false, R.string.bnm, 42));
		npcItemsList.add(new PackItem(false, R.string.bo5, 6));
		npcItemsList.add(new PackItem(false, R.string.bo6, 60));
		npcItemsList.add(new PackItem(false, R.string.bnm, 42));
		npcItemsList.add(new PackItem(false, R.string.biv, 232));
		npcItemsList.add(new PackItem(false, R.string.bix, 234));
		npcItemsList.add(new PackItem(false, R.string.bo5, 6));
		npcItemsList.add(new PackItem(false, R.string.bo7, 61));
		npcItemsList.add(new PackItem(false, R.string.bh3, 173));
		npcItemsList.add(new PackItem(false, R.string.biw, 233));
		npcItemsList.add(new PackItem(false, R.string.biy, 235));
		npcItemsList.add(new PackItem(false, R.string.bky, 301));
		npcItemsList.add(new PackItem(false, R.string.bo5, 6));
		npcItemsList.add(new PackItem(false, R.string.bnw, 51));
		npcItemsList.add(new PackItem(false, R.string.bge, 150));
		npcItemsList.add(new PackItem(false, R.string.bis, 23));
		npcItemsList.add(new PackItem(false, R.string.bi8, 210));
		npcItemsList.add(new PackItem(false, R.string.bim, 224));
		npcItemsList.add(new PackItem(false, R.string.bnt, 49));
		npcItemsList.add(new PackItem(false, R.string.bi9, 211));
		npcItemsList.add(new PackItem(false, R.string.bnu, 5));
		return npcItemsList;
	}

	/**
	 * Builds the undead category. The logging branch in getNPCItem also subtracts these ids from
	 * the full monster set.
	 */
	public List initUndeadEnemy() {
		List npcItemsList = new ArrayList();
		npcItemsList.add(new PackItem(false, R.string.bm3, 34));
		npcItemsList.add(new PackItem(false, R.string.bni, 39));
		npcItemsList.add(new PackItem(false, R.string.bnk, 40));
		npcItemsList.add(new PackItem(false, R.string.bnl, 41));
		npcItemsList.add(new PackItem(false, R.string.bjf, 251));
		npcItemsList.add(new PackItem(false, R.string.bkh, 287));
		npcItemsList.add(new PackItem(false, R.string.bm2, 339));
		npcItemsList.add(new PackItem(false, R.string.bh2, 172));
		npcItemsList.add(new PackItem(false, R.string.bm1, 338));
		npcItemsList.add(new PackItem(false, R.string.bjy, 269));
		npcItemsList.add(new PackItem(false, R.string.bk5, 275));
		npcItemsList.add(new PackItem(false, R.string.bnx, 52));
		npcItemsList.add(new PackItem(false, R.string.bgn, 159));
		npcItemsList.add(new PackItem(false, R.string.bk3, 273));
		npcItemsList.add(new PackItem(false, R.string.bk6, 276));
		npcItemsList.add(new PackItem(false, R.string.bk9, 279));
		npcItemsList.add(new PackItem(false, R.string.bka, 280));
		npcItemsList.add(new PackItem(false, R.string.bm4, 340));
		npcItemsList.add(new PackItem(false, R.string.bk1, 271));
		npcItemsList.add(new PackItem(false, R.string.bk8, 278));
		npcItemsList.add(new PackItem(false, R.string.bkc, 282));
		npcItemsList.add(new PackItem(false, R.string.bke, 284));
		npcItemsList.add(new PackItem(false, R.string.bk0, 270));
		npcItemsList.add(new PackItem(false, R.string.bk2, 272));
		npcItemsList.add(new PackItem(false, R.string.bk7, 277));
		npcItemsList.add(new PackItem(false, R.string.bkb, 281));
		npcItemsList.add(new PackItem(false, R.string.bkm, 291));
		npcItemsList.add(new PackItem(false, R.string.bkn, 292));
		npcItemsList.add(new PackItem(false, R.string.bko, 293));
		npcItemsList.add(new PackItem(false, R.string.bgv, 166));
		npcItemsList.add(new PackItem(false, R.string.bk4, 274));
		npcItemsList.add(new PackItem(false, R.string.bjh, 253));
		npcItemsList.add(new PackItem(false, R.string.bkd, 283));
		npcItemsList.add(new PackItem(false, R.string.bhs, 197));
		npcItemsList.add(new PackItem(false, R.string.bom, 77));
		npcItemsList.add(new PackItem(false, R.string.bkg, 286));
		npcItemsList.add(new PackItem(false, R.string.bhc, 182));
		npcItemsList.add(new PackItem(false, R.string.bgr, 162));
		npcItemsList.add(new PackItem(false, R.string.bjj, 255));
		npcItemsList.add(new PackItem(false, R.string.bf9, 110));
		npcItemsList.add(new PackItem(false, R.string.bnp, 45));
		npcItemsList.add(new PackItem(false, R.string.bny, 53));
		npcItemsList.add(new PackItem(false, R.string.bkf, 285));
		npcItemsList.add(new PackItem(false, R.string.bji, 254));
		npcItemsList.add(new PackItem(false, R.string.bos, 82));
		npcItemsList.add(new PackItem(false, R.string.blk, 322));
		npcItemsList.add(new PackItem(false, R.string.bl7, 31));
		npcItemsList.add(new PackItem(false, R.string.bno, 44));
		npcItemsList.add(new PackItem(false, R.string.bgw, 167));
		npcItemsList.add(new PackItem(false, R.string.bkp, 294));
		npcItemsList.add(new PackItem(false, R.string.bkq, 295));
		npcItemsList.add(new PackItem(false, R.string.bkr, 296));
		npcItemsList.add(new PackItem(false, R.string.blm, 324));
		npcItemsList.add(new PackItem(false, R.string.bhz, 202));
		npcItemsList.add(new PackItem(false, R.string.bll, 323));
		npcItemsList.add(new PackItem(false, R.string.bi7, 21));
		npcItemsList.add(new PackItem(false, R.string.bi0, 203));
		npcItemsList.add(new PackItem(false, R.string.bli, 320));
		npcItemsList.add(new PackItem(false, R.string.bhy, 201));
		npcItemsList.add(new PackItem(false, R.string.blh, 32));
		npcItemsList.add(new PackItem(false, R.string.bgq, 161));
		npcItemsList.add(new PackItem(false, R.string.bhg, 186));
		npcItemsList.add(new PackItem(false, R.string.bil, 223));
		npcItemsList.add(new PackItem(false, R.string.bkv, 3));
		npcItemsList.add(new PackItem(false, R.string.bhi, 188));
		npcItemsList.add(new PackItem(false, R.string.bhj, 189));
		npcItemsList.add(new PackItem(false, R.string.blu, 331));
		npcItemsList.add(new PackItem(false, R.string.blv, 332));
		npcItemsList.add(new PackItem(false, R.string.bfw, 132));
		npcItemsList.add(new PackItem(false, R.string.bhh, 187));
		npcItemsList.add(new PackItem(false, R.string.blg, 319));
		npcItemsList.add(new PackItem(false, R.string.bhx, 200));
		npcItemsList.add(new PackItem(false, R.string.blj, 321));
		return npcItemsList;
	}

	/**
	 * Builds the slime category. Like the flying and undead builders, it is reused by the logging
	 * branch, where only distinct ids matter, because the set drops repeats.
	 */
	public List initSlimeEnemy() {
		List npcItemsList = new ArrayList();
		npcItemsList.add(new PackItem(false, R.string.bj8, 244));
		npcItemsList.add(new PackItem(false, R.string.bfl, 122));
		npcItemsList.add(new PackItem(false, R.string.bhd, 183));
		npcItemsList.add(new PackItem(false, R.string.bg2, 138));
		npcItemsList.add(new PackItem(false, R.string.bor, 81));
		npcItemsList.add(new PackItem(false, R.string.be4, 1));
		npcItemsList.add(new PackItem(false, R.string.boh, 71));
		npcItemsList.add(new PackItem(false, R.string.bg6, 141));
		npcItemsList.add(new PackItem(false, R.string.bgo, 16));
		npcItemsList.add(new PackItem(false, R.string.bor, 81));
		npcItemsList.add(new PackItem(false, R.string.bi1, 204));
		npcItemsList.add(new PackItem(false, R.string.bjo, 26));
		npcItemsList.add(new PackItem(false, R.string.bop, 8));
		npcItemsList.add(new PackItem(false, R.string.bhe, 184));
		npcItemsList.add(new PackItem(false, R.string.bo4, 59));
		npcItemsList.add(new PackItem(false, R.string.bin, 225));
		npcItemsList.add(new PackItem(false, R.string.bga, 147));
		npcItemsList.add(new PackItem(false, R.string.bly, 335));
		npcItemsList.add(new PackItem(false, R.string.bkz, 302));
		npcItemsList.add(new PackItem(false, R.string.blw, 333));
		npcItemsList.add(new PackItem(false, R.string.blx, 334));
		npcItemsList.add(new PackItem(false, R.string.blz, 336));
		npcItemsList.add(new PackItem(false, R.string.bnb, 381));
		npcItemsList.add(new PackItem(false, R.string.bna, 380));
		npcItemsList.add(new PackItem(false, R.string.bnd, 383));
		npcItemsList.add(new PackItem(false, R.string.bnc, 382));
		npcItemsList.add(new PackItem(false, R.string.bn9, 379));
		npcItemsList.add(new PackItem(false, R.string.bn8, 378));
		npcItemsList.add(new PackItem(false, R.string.bnh, 387));
		npcItemsList.add(new PackItem(false, R.string.bng, 386));
		npcItemsList.add(new PackItem(false, R.string.bnf, 385));
		npcItemsList.add(new PackItem(false, R.string.bne, 384));
		return npcItemsList;
	}

	/**
	 * Builds the critter category. These entries pass a display name but no image name, so their
	 * icons come from the id-based default in getView.
	 */
	public List initCritter() {
		List npcItemsList = new ArrayList();
		npcItemsList.add(new PackItem(false, R.string.bnq, 46, "兔子"));
		npcItemsList.add(new PackItem(false, R.string.bo0, 55, "金鱼"));
		npcItemsList.add(new PackItem(false, R.string.boc, 67, "螃蟹"));
		npcItemsList.add(new PackItem(false, R.string.bok, 74, "鸟"));
		npcItemsList.add(new PackItem(false, R.string.bgb, 148, "企鹅"));
		npcItemsList.add(new PackItem(false, R.string.bgc, 149, "企鹅"));
		npcItemsList.add(new PackItem(false, R.string.bi2, 205, "蛾"));
		npcItemsList.add(new PackItem(false, R.string.bit, 230, "金鱼"));
		npcItemsList.add(new PackItem(false, R.string.bks, 297, "冠蓝鸦"));
		npcItemsList.add(new PackItem(false, R.string.bkt, 298, "红衣主教"));
		npcItemsList.add(new PackItem(false, R.string.bku, 299, "松鼠"));
		npcItemsList.add(new PackItem(false, R.string.bkx, 300, "老鼠"));
		npcItemsList.add(new PackItem(false, R.string.bky, 301, "乌鸦"));
		npcItemsList.add(new PackItem(false, R.string.bl0, 303, "兔子"));
		npcItemsList.add(new PackItem(false, R.string.bm0, 337, "兔子"));
		npcItemsList.add(new PackItem(false, R.string.bmj, 355, "萤火虫"));
		npcItemsList.add(new PackItem(false, R.string.bmk, 356, "蝴蝶"));
		npcItemsList.add(new PackItem(false, R.string.bml, 357, "蠕虫"));
		npcItemsList.add(new PackItem(false, R.string.bmm, 358, "照明虫"));
		npcItemsList.add(new PackItem(false, R.string.bmn, 359, "蜗牛"));
		npcItemsList.add(new PackItem(false, R.string.bmp, 360, "发光蜗牛"));
		npcItemsList.add(new PackItem(false, R.string.bmq, 361, "青蛙"));
		npcItemsList.add(new PackItem(false, R.string.bmr, 362, "野鸭"));
		npcItemsList.add(new PackItem(false, R.string.bms, 363, "野鸭"));
		npcItemsList.add(new PackItem(false, R.string.bmt, 364, "鸭"));
		npcItemsList.add(new PackItem(false, R.string.bmu, 365, "鸭"));
		npcItemsList.add(new PackItem(false, R.string.bmv, 366, "蝎子"));
		npcItemsList.add(new PackItem(false, R.string.bmw, 367, "蝎子"));
		npcItemsList.add(new PackItem(false, R.string.bn4, 374, "松露蠕虫"));
		npcItemsList.add(new PackItem(false, R.string.bn5, 375, "松露蠕虫"));
		npcItemsList.add(new PackItem(false, R.string.bn7, 377, "蚱蜢"));
		npcItemsList.add(new PackItem(false, R.string.bjq, 261, "真菌孢子"));
		npcItemsList.add(new PackItem(false, R.string.bju, 265, "孢子"));
		return npcItemsList;
	}

	/**
	 * Builds the category for every other enemy. Entries from id 1001 up carry their own image
	 * names. The rest rely on the default icon name derived from the id.
	 */
	public List initOtherEnemy() {
		List npcItemsList = new ArrayList();
		npcItemsList.add(new PackItem(false, R.string.bof, 7));
		npcItemsList.add(new PackItem(false, R.string.bp0, 9));
		npcItemsList.add(new PackItem(false, R.string.bf8, 11));
		npcItemsList.add(new PackItem(false, R.string.bfi, 12));
		npcItemsList.add(new PackItem(false, R.string.be5, 10));
		npcItemsList.add(new PackItem(false, R.string.bjd, 25));
		npcItemsList.add(new PackItem(false, R.string.bj3, 24));
		npcItemsList.add(new PackItem(false, R.string.bjz, 27));
		npcItemsList.add(new PackItem(false, R.string.bkk, 29));
		npcItemsList.add(new PackItem(false, R.string.bk_, 28));
		npcItemsList.add(new PackItem(false, R.string.bkw, 30));
		npcItemsList.add(new PackItem(false, R.string.bls, 33));
		npcItemsList.add(new PackItem(false, R.string.bnn, 43));
		npcItemsList.add(new PackItem(false, R.string.bnr, 47));
		npcItemsList.add(new PackItem(false, R.string.bo3, 58));
		npcItemsList.add(new PackItem(false, R.string.bo2, 57));
		npcItemsList.add(new PackItem(false, R.string.bo1, 56));
		npcItemsList.add(new PackItem(false, R.string.bo9, 63));
		npcItemsList.add(new PackItem(false, R.string.boe, 69));
		npcItemsList.add(new PackItem(false, R.string.bog, 70));
		npcItemsList.add(new PackItem(false, R.string.bo_, 64));
		npcItemsList.add(new PackItem(false, R.string.boa, 65));
		npcItemsList.add(new PackItem(false, R.string.bon, 78));
		npcItemsList.add(new PackItem(false, R.string.boo, 79));
		npcItemsList.add(new PackItem(false, R.string.boi, 72));
		npcItemsList.add(new PackItem(false, R.string.boj, 73));
		npcItemsList.add(new PackItem(false, R.string.bol, 75));
		npcItemsList.add(new PackItem(false, R.string.bov, 85));
		npcItemsList.add(new PackItem(false, R.string.bow, 86));
		npcItemsList.add(new PackItem(false, R.string.boq, 80));
		npcItemsList.add(new PackItem(false, R.string.bp6, 95));
		npcItemsList.add(new PackItem(false, R.string.beq, 102));
		npcItemsList.add(new PackItem(false, R.string.bf1, 103));
		npcItemsList.add(new PackItem(false, R.string.be6, 100));
		npcItemsList.add(new PackItem(false, R.string.bef, 101));
		npcItemsList.add(new PackItem(false, R.string.bp9, 98));
		npcItemsList.add(new PackItem(false, R.string.bp_, 99));
		npcItemsList.add(new PackItem(false, R.string.bp7, 96));
		npcItemsList.add(new PackItem(false, R.string.bp8, 97));
		npcItemsList.add(new PackItem(false, R.string.bf_, 111));
		npcItemsList.add(new PackItem(false, R.string.bf7, 109));
		npcItemsList.add(new PackItem(false, R.string.bf2, 104));
		npcItemsList.add(new PackItem(false, R.string.bfh, 119));
		npcItemsList.add(new PackItem(false, R.string.bfg, 118));
		npcItemsList.add(new PackItem(false, R.string.bff, 117));
		npcItemsList.add(new PackItem(false, R.string.bfe, 116));
		npcItemsList.add(new PackItem(false, R.string.bfd, 115));
		npcItemsList.add(new PackItem(false, R.string.bfa, 112));
		npcItemsList.add(new PackItem(false, R.string.bfk, 121));
		npcItemsList.add(new PackItem(false, R.string.bfj, 120));
		npcItemsList.add(new PackItem(false, R.string.bg5, 140));
		npcItemsList.add(new PackItem(false, R.string.bg8, 143));
		npcItemsList.add(new PackItem(false, R.string.bgh, 153));
		npcItemsList.add(new PackItem(false, R.string.bgi, 154));
		npcItemsList.add(new PackItem(false, R.string.bgj, 155));
		npcItemsList.add(new PackItem(false, R.string.bgl, 157));
		npcItemsList.add(new PackItem(false, R.string.bg9, 144));
		npcItemsList.add(new PackItem(false, R.string.bg_, 145));
		npcItemsList.add(new PackItem(false, R.string.bgx, 168));
		npcItemsList.add(new PackItem(false, R.string.bh5, 175));
		npcItemsList.add(new PackItem(false, R.string.bh4, 174));
		npcItemsList.add(new PackItem(false, R.string.bgs, 163));
		npcItemsList.add(new PackItem(false, R.string.bgu, 165));
		npcItemsList.add(new PackItem(false, R.string.bgt, 164));
		npcItemsList.add(new PackItem(false, R.string.bhf, 185));
		npcItemsList.add(new PackItem(false, R.string.bh7, 177));
		npcItemsList.add(new PackItem(false, R.string.bhb, 181));
		npcItemsList.add(new PackItem(false, R.string.bi3, 206));
		npcItemsList.add(new PackItem(false, R.string.bhr, 196));
		npcItemsList.add(new PackItem(false, R.string.bhu, 199));
		npcItemsList.add(new PackItem(false, R.string.bht, 198));
		npcItemsList.add(new PackItem(false, R.string.bhq, 195));
		npcItemsList.add(new PackItem(false, R.string.bii, 220));
		npcItemsList.add(new PackItem(false, R.string.bij, 221));
		npcItemsList.add(new PackItem(false, R.string.bid, 216));
		npcItemsList.add(new PackItem(false, R.string.bie, 217));
		npcItemsList.add(new PackItem(false, R.string.bif, 218));
		npcItemsList.add(new PackItem(false, R.string.big, 219));
		npcItemsList.add(new PackItem(false, R.string.bi_, 212));
		npcItemsList.add(new PackItem(false, R.string.bia, 213));
		npcItemsList.add(new PackItem(false, R.string.bib, 214));
		npcItemsList.add(new PackItem(false, R.string.bic, 215));
		npcItemsList.add(new PackItem(false, R.string.bj2, 239));
		npcItemsList.add(new PackItem(false, R.string.bj1, 238));
		npcItemsList.add(new PackItem(false, R.string.bj0, 237));
		npcItemsList.add(new PackItem(false, R.string.biz, 236));
		npcItemsList.add(new PackItem(false, R.string.bj6, 242));
		npcItemsList.add(new PackItem(false, R.string.bj4, 240));
		npcItemsList.add(new PackItem(false, R.string.bj5, 241));
		npcItemsList.add(new PackItem(false, R.string.bjm, 258));
		npcItemsList.add(new PackItem(false, R.string.bjn, 259));
		npcItemsList.add(new PackItem(false, R.string.bjk, 256));
		npcItemsList.add(new PackItem(false, R.string.bjl, 257));
		npcItemsList.add(new PackItem(false, R.string.bjp, 260));
		npcItemsList.add(new PackItem(false, R.string.bjx, 268));
		npcItemsList.add(new PackItem(false, R.string.bl2, 305));
		npcItemsList.add(new PackItem(false, R.string.bl1, 304));
		npcItemsList.add(new PackItem(false, R.string.bl4, 307));
		npcItemsList.add(new PackItem(false, R.string.bl3, 306));
		npcItemsList.add(new PackItem(false, R.string.bl6, 309));
		npcItemsList.add(new PackItem(false, R.string.bl5, 308));
		npcItemsList.add(new PackItem(false, R.string.bl9, 311));
		npcItemsList.add(new PackItem(false, R.string.bl8, 310));
		npcItemsList.add(new PackItem(false, R.string.bla, 313));
		npcItemsList.add(new PackItem(false, R.string.bl_, 312));
		npcItemsList.add(new PackItem(false, R.string.blb, 314));
		npcItemsList.add(new PackItem(false, R.string.bld, 316));
		npcItemsList.add(new PackItem(false, R.string.bkj, 289));
		npcItemsList.add(new PackItem(false, R.string.bm6, 342));
		npcItemsList.add(new PackItem(false, R.string.bm5, 341));
		npcItemsList.add(new PackItem(false, R.string.bme, 350));
		npcItemsList.add(new PackItem(false, R.string.bmc, 349));
		npcItemsList.add(new PackItem(false, R.string.bmb, 348));
		npcItemsList.add(new PackItem(false, R.string.blo, 326));
		npcItemsList.add(new PackItem(false, R.string.blr, 329));
		npcItemsList.add(new PackItem(false, R.string.bn3, 373));
		npcItemsList.add(new PackItem(false, R.string.bn2, 372));
		npcItemsList.add(new PackItem(false, R.string.bn1, 371));
		npcItemsList.add(new PackItem(false, R.string.be7, 1001, "白化蚁狮", "npc_albino_antlion"));
		npcItemsList.add(new PackItem(false, R.string.be8, 1002, "虎鲸", "npc_orca"));
		npcItemsList.add(new PackItem(false, R.string.be9, 1003, "吸血鬼矿工", "npc_vampire_miner"));
		npcItemsList.add(new PackItem(false, R.string.be_, 1004, "暗影史莱姆", "npc_shadow_slime"));
		npcItemsList.add(new PackItem(false, R.string.beb, 1006, "暗影木乃伊", "npc_shadow_mummy"));
		npcItemsList.add(new PackItem(false, R.string.bec, 1007, "幽灵软体动物", "npc_spectral_gastropod"));
		npcItemsList.add(new PackItem(false, R.string.bed, 1008, "幽灵元素", "npc_spectral_elemental"));
		npcItemsList.add(new PackItem(false, R.string.bee, 1009, "幽灵木乃伊", "npc_spectral_mummy"));
		npcItemsList.add(new PackItem(false, R.string.beg, 1010, "捕龙人", "npc_dragon_snatcher"));
		npcItemsList.add(new PackItem(false, R.string.beh, 1011, "龙黄蜂", "npc_dragon_hornet"));
		npcItemsList.add(new PackItem(false, R.string.bei, 1012, "龙头骨", "npc_dragon_skull"));
		npcItemsList.add(new PackItem(false, R.string.bep, 1019, "大恶魔", "npc_arch_demon"));
		npcItemsList.add(new PackItem(false, R.string.bes, 1021, "奥库瑞姆的仆人", "npc_servant_of_ocram"));

		return npcItemsList;
	}

	/**
	 * Static nested adapter that keeps its own items list, separate from NPCView.mItemStacks. It
	 * holds the NPCView only so that a cell click can clear check flags across the whole loaded
	 * category.
	 */
	public static class PackGridViewAdapter extends BaseAdapter {
		/**
		 * The visible list. addDatas replaces it entirely, and getView and getItem read it by
		 * position.
		 */
		List<PackItem> items = new ArrayList();
		private final Context context;
		private final NPCView npcView;

		public PackGridViewAdapter(NPCView npcView, Context context) {
			this.context = context;
			this.npcView = npcView;
		}

		/**
		 * Clears, copies and notifies. Because it copies references, passing mItemStacks here and
		 * later clearing mItemStacks does not empty the grid until the next addDatas call.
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
		 * No-argument overload, separate from the framework's getItem(int). It scans the visible
		 * list in order and returns the first checked entry, or null when the list is empty or
		 * nothing is checked.
		 */
		public PackItem getItem() {
			if (!items.isEmpty()) {
				Iterator<PackItem> iterator = items.iterator();
				while (iterator.hasNext()) {
					PackItem item = iterator.next();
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
			// Uses the position as the row id, so ids are not stable across addDatas calls.
			return position;
		}

		/**
		 * Binds one grid cell with the ViewHolder pattern. Every visible property is set on each
		 * call, because a recycled view still shows the previous item's state.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflation and the findViewById lookups happen only for a new cell. Reused cells get
			// their holder back from the tag.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.m, null);
				holder = new ViewHolder();
				holder.itemImage = (ImageView) convertView.findViewById(R.id.by);
				holder.checkImage = (ImageView) convertView.findViewById(R.id.c1);
				holder.nameText = (TextView) convertView.findViewById(R.id.bz);
				holder.badgeImage = (ImageView) convertView.findViewById(R.id.c0);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final PackItem item = items.get(position);
			if (item != null) {
				// The icon file name is built from the item: an item with id 50 and an empty image
				// name loads "NPC_50.png", and one with image name "npc_orca" loads
				// "npc_orca.png".
				String strDefImgName = "NPC_" + item.getItemId() + ".png";
				String strImageName = strDefImgName;
				if (!TextUtils.isEmpty(item.getImageName())) {
					strImageName = item.getImageName() + ".png";
				}
				holder.itemImage.setImageBitmap(FileUtils.getResourceByFileCommon(strImageName));
				// The badge is hidden for every item in this grid.
				holder.badgeImage.setVisibility(View.GONE);
				holder.nameText.setText(item.getItemName());
				// Must be set on every bind. Otherwise a recycled cell would keep the check mark
				// of the item it showed before.
				holder.checkImage.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);

				// selecting an item clears the check mark of all others
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping an already checked item does nothing, so there is no way to uncheck
						// it. The whole category is cleared, including items hidden by a filter.
						if (!item.isCheck()) {
							// Walks mItemStacks instead of the adapter list, so a check mark on an
							// entry hidden by the current filter is cleared as well.
							Iterator<PackItem> iterator = npcView.mItemStacks.iterator();
							while (iterator.hasNext()) {
								PackItem item1 = iterator.next();
								item1.setCheck(false);
							}
							// Marking the new item and notifying afterwards makes every visible
							// cell rebind: the old mark disappears and the new one appears in one
							// pass. The listener is replaced on each bind, so it always captures
							// the item now at this position.
							item.setCheck(true);
							notifyDataSetChanged();
						}
					}
				});
			}
			return convertView;
		}

		/**
		 * Caches the four child views of a cell, so findViewById runs only once per inflated view.
		 */
		static class ViewHolder {
			ImageView itemImage;
			ImageView checkImage;
			TextView nameText;
			ImageView badgeImage;

		}
	}
}
