/*
 * Grid screen that lists the items of one category, lets the user check one and set a count with a
 * seek bar, and adds that count through a native call on confirm. getPackItem fills mItemStacks
 * from PackItemCategory using the commodity's view id and hands a copy to the adapter. Search and
 * clear then replace only the adapter's list, never mItemStacks. The adapter and mItemStacks share
 * the same PackItem objects, so a check made in a filtered grid also marks the full list. On
 * confirm, PluginEntryView.getFunctionBuy is consulted first, and the native call runs only when
 * it returns false.
 */
package com.lantevik.plugin.tr;

import android.content.Context;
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
import com.lantevik.plugin.entity.PackItem;
import com.lantevik.plugin.entity.PackItemCategory;
import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.nativeutils.NativeUtils;
import com.lantevik.plugin.trbox.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 背包修改添加物品
 */
public class PackView extends BaseView implements View.OnClickListener,View.OnFocusChangeListener,SeekBar.OnSeekBarChangeListener{

    /**
     * Set only by the two-argument constructor; the confirm branch of onClick dereferences it.
     */
    private PluginEntryView pluginEntryView;
    public  PackGridViewAdapter mPackGridViewAdapter;
    public EditText mEditText;
    /**
     * The full current category; a search copies matching items into the adapter and leaves this
     * list intact.
     */
    public List mItemStacks = new ArrayList();
    /**
     * Set by getPackItem before any data reaches the adapter, since getView reads it for every
     * cell.
     */
    public CommodityInfo commodityInfo;
    /**  物品自定义数量  初始化为 1   */
    private int itemCount = 1 ;
    private TextView tvItemCount;

    public PackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public PackView(Context context,PluginEntryView pluginEntryView) {
        super(context);
        this.pluginEntryView = pluginEntryView;
        initView() ;
    }

    @Override
    public void closeFunction() {
    }

    /**
     * Wires the grid adapter, the confirm (ao), search (ak) and clear (al) buttons, the search
     * field and the count seek bar.
     */
    private void initView(){
        inflate(getContext(), R.layout.h,this);
        GridView gridView = (GridView) findViewById(R.id.ap);
         // Touches that no child handles are consumed here, so they do not pass to views behind
         // this screen.
         this.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mPackGridViewAdapter = new PackGridViewAdapter(this, getContext());
        gridView.setAdapter(mPackGridViewAdapter);
        this.findViewById(R.id.ao).setOnClickListener(this);
        this.findViewById(R.id.ak).setOnClickListener(this);
        this.findViewById(R.id.al).setOnClickListener(this);
        mEditText = (EditText) this.findViewById(R.id.aj);
        mEditText.setText(mEditText.getText());
        mEditText.setOnClickListener(this);
        // Editor actions such as the IME search key fall through to default handling, so only the
        // search button filters.
        mEditText.setOnEditorActionListener(new SearchActionListener());
        mEditText.setOnFocusChangeListener(this);

        SeekBar seekBar = (SeekBar) findViewById(R.id.an);
        seekBar.setOnSeekBarChangeListener(this);

        tvItemCount = (TextView) findViewById(R.id.am);
    }



    /**
     * Replaces the list with the category chosen by commodityInfo's view id.
     */
    public void getPackItem(CommodityInfo commodityInfo){
        this.commodityInfo = commodityInfo;
        // Cleared before the switch, so an id matching no case leaves mItemStacks empty without
        // calling addDatas, and the grid keeps its previous items.
        mItemStacks.clear();
        // Each case maps one category view id to a PackItemCategory list and copies its references
        // in.
        switch (commodityInfo.getViewId()) {
            case R.id.av: {
                mItemStacks.addAll(PackItemCategory.getMo());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.ay: {
                mItemStacks.addAll(PackItemCategory.getYaoshi());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.ar: {
                mItemStacks.addAll(PackItemCategory.getJianren());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.au: {
                mItemStacks.addAll(PackItemCategory.getQiangpao());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.as: {
                mItemStacks.addAll(PackItemCategory.getGaofu());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.at: {
                mItemStacks.addAll(PackItemCategory.getGongnu());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.aw: {
                mItemStacks.addAll(PackItemCategory.getTaozhuang());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.ax: {
                mItemStacks.addAll(PackItemCategory.getShizhuang());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.az: {
                mItemStacks.addAll(PackItemCategory.getItemRide());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.b0: {
                mItemStacks.addAll(PackItemCategory.getItemPlants());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.b9: {
                mItemStacks.addAll(PackItemCategory.getItemAnimal());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.ba: {
                mItemStacks.addAll(PackItemCategory.getItemWall2());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.b_: {
                mItemStacks.addAll(PackItemCategory.getItemFurniture2());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.b1: {
                mItemStacks.addAll(PackItemCategory.getItemChristmas());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.b6: {
                mItemStacks.addAll(PackItemCategory.getItemColourant());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.b3: {
                mItemStacks.addAll(PackItemCategory.getItemSupport());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.b5: {
                mItemStacks.addAll(PackItemCategory.getItemPotion());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.b7: {
                mItemStacks.addAll(PackItemCategory.getItemMaterial());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.b2: {
                mItemStacks.addAll(PackItemCategory.getItemFish());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.b4: {
                mItemStacks.addAll(PackItemCategory.getItemSummon());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.bb: {
                mItemStacks.addAll(PackItemCategory.getItemNew());
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aj: {
                PluginEntry.getInstance().openKeyboard(true);
                break;
            }
            case R.id.ak: {
                // The regex removes every whitespace run; for example, " iron  bar " becomes
                // "ironbar".
                final String text = mEditText.getText().toString().replaceAll("\\s*", "");
                MyLog.i(text);
                final List tempItems = new ArrayList();
                for (final Object mItem : mItemStacks) {
                    // An empty query matches every item, because contains("") is always true.
                    if (((PackItem) mItem).getItemName().contains(text)) {
                        tempItems.add(mItem);
                    }
                }
                // Only the adapter gets the filtered list; mItemStacks still holds the whole
                // category.
                mPackGridViewAdapter.addDatas(tempItems);
                break;
            }
            case R.id.al: {
                mEditText.setText("");
                // Clear restores the adapter from the full category list.
                mPackGridViewAdapter.addDatas(mItemStacks);
                break;
            }
            case R.id.ao: {
                // Looks only in the adapter's current list, so a checked item hidden by the filter
                // is not found and the no-selection toast appears.
                PackItem packItem = mPackGridViewAdapter.getItem();
                if( packItem != null){
                    // noTrial 0 marks the commodity as supporting a trial; any other value turns
                    // that off for this confirm.
                    this.commodityInfo.setSupportTrial(packItem.getNoTrial() == 0);
                    if(!this.pluginEntryView.getFunctionBuy(this.commodityInfo)) {
                        // Arguments are 1, the item id and the seek-bar count; a return of 0 picks
                        // the toast with the item name, and any other value the one with
                        // "name:count".
                        int returnValue = NativeUtils.nativeDoAddItemCheat(1, packItem.getItemId(), itemCount);
                        String sItem = packItem.getItemName() + ":" + itemCount + "\n";
                        if(returnValue == 0){
                            Toast.makeText(this.getContext(),packItem.getItemName()+ FileUtils.getString(R.string.bdu), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(this.getContext(), sItem +FileUtils.getString(R.string.bdv), Toast.LENGTH_SHORT).show();
                        }
                    }
                }else{
                    Toast.makeText(this.getContext(), R.string.bdx, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The keyboard follows the search field's focus.
        PluginEntry.getInstance().openKeyboard(hasFocus);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 is clamped to 1, so the count is never below 1; for example, 0 gives 1 and 37
        // gives 37.
        if (progress <= 0) {
            progress = 1;
        }
        this.itemCount = progress;
        this.tvItemCount.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Owns a separate list that addDatas replaces completely, so filtering never changes
     * PackView's mItemStacks.
     */
    public static class PackGridViewAdapter extends BaseAdapter {
        private PackView packView;
        List items;
        private final Context context;

        public PackGridViewAdapter(PackView packView, Context context) {
            super();
            this.packView = packView;
            this.items = new ArrayList();
            this.context = context;
        }

        public void addDatas(final Collection datas) {
            this.items.clear();
            this.items.addAll(datas);
            this.notifyDataSetChanged();
        }

        public int getCount() {
            return this.items.size();
        }

        /**
         * Returns the first checked item in the current list, or null when the list is empty or
         * nothing is checked.
         */
        public PackItem getItem() {
            if (!this.items.isEmpty()) {
                for (final Object buyItem : this.items) {
                    if (((PackItem)buyItem).isCheck()) {
                        return (PackItem) buyItem;
                    }
                }
            }
            return null;
        }

        public Object getItem(final int i) {
            return this.items.get(i);
        }

        public long getItemId(final int i) {
            return i;
        }

        /**
         * Returns null for an empty list; otherwise it returns a list of the checked items, which
         * may be empty.
         */
        public List getItemList() {
            List temItems = null;
            if (!this.items.isEmpty()) {
                temItems = new ArrayList(this.items.size());
                for (Object packItem : this.items) {
                    if (((PackItem)packItem).isCheck()) {
                        temItems.add(packItem);
                    }
                }
            }
            return temItems;
        }


        public View getView(final int i, View view, final ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are inflated once and reused through the ViewHolder kept in the view's tag.
            if (view == null) {
                view = View.inflate(this.context, R.layout.m, null);
                viewHolder = new ViewHolder();
                viewHolder.icon = (ImageView) view.findViewById(R.id.by);
                viewHolder.checkMark = (ImageView) view.findViewById(R.id.c1);
                viewHolder.name = (TextView) view.findViewById(R.id.bz);
                viewHolder.badge = (ImageView) view.findViewById(R.id.c0);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final PackItem packItem = (PackItem) this.items.get(i);
            // Ids above 5000 load their bitmap by image file name, the rest by item id; for
            // example, 5001 uses getImageName().
            if(packItem.getItemId() > 5000 ) {
                viewHolder.icon.setImageBitmap(FileUtils.getResourceByFile2(packItem.getImageName()));
            }else{
                viewHolder.icon.setImageBitmap(FileUtils.getResourceByFile(packItem.getItemId()));
            }
            this.packView.commodityInfo.isOwned();
            // The badge is hidden on every row.
            viewHolder.badge.setVisibility(View.GONE);
            viewHolder.name.setText(packItem.getItemName());
            viewHolder.checkMark.setVisibility(packItem.isCheck() ? View.VISIBLE : View.GONE);
            // A fresh listener is set on each bind, capturing the item at this position, so reused
            // rows act on their current item.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // Unchecks the whole category, including items hidden by a filter, so only the
                    // clicked item stays checked.
                    for (Object o : packView.mItemStacks) {
                        PackItem packItem = (PackItem) o;
                        packItem.setCheck(false);
                    }
                    // The clicked item is checked only after the loop, so it remains the only
                    // checked item, and notifyDataSetChanged redraws the check marks.
                    packItem.setCheck(true);
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        static class ViewHolder {
            ImageView icon;
            ImageView checkMark;
            TextView name;
            ImageView badge;
        }
    }

    /**
     * Editor action of the search field: returning false leaves it to the default handling.
     */
    static class SearchActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            return false;
        }
    }
}
