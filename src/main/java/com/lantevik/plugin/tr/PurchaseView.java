/*
 * Shows a full-screen purchase dialog for one commodity inside the plugin manager view. The
 * constructor stores the commodity and the manager, and init inflates the layout with the trial
 * and buy controls hidden, then starts PurchaseAsyncTask. That task's onPostExecute fills in name,
 * description and price, and decides which controls to reveal. Taps go to clickListener, which
 * closes the dialog, starts a trial through PluginEntry, or asks a content provider to buy the
 * item and records ownership on the commodity. The task and the listener both read the
 * package-private fields set in init.
 */
package com.lantevik.plugin.tr;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantevik.plugin.center.MyLog;
import com.lantevik.plugin.center.PluginEntry;
import com.lantevik.plugin.center.PluginManagerView;
import com.lantevik.plugin.entity.CommodityInfo;
import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.trbox.R;

@SuppressLint("ViewConstructor")
public class PurchaseView extends FrameLayout {

	/**
	 * Passed to ContentResolver.call as both the method name and the arg, so the provider receives
	 * the same string twice.
	 */
	public static final String MOD_GET_PAY_FROM_BOX = "mod_get_pay_from_box";
	public static final String ACTION = "action";
	public static final String COMMODITY_ID = "id";
	public static final String FROM_PAGE = "fromPage";
	/**
	 * Provider authority for the buy call; PAY_URI appends the /Pay path to it.
	 */
	public static final String AUTHORITY = "com.ixtatec.assistant.terrariabox.provider.GooglePayProvider";
	public static final String PAY_URI = "content://" + AUTHORITY + "/Pay";
	PluginManagerView pluginManagerView;
	LinearLayout purchaseConfirm;
	TextView trial_btn;
	TextView trial_desc;
	CommodityInfo commodityInfo;

	public PurchaseView(Context context, CommodityInfo commodityInfo, PluginManagerView pluginManagerView) {
		super(context);
		this.pluginManagerView = pluginManagerView;
		this.commodityInfo = commodityInfo;
		// Both fields must be set before init, because the task it launches reads commodityInfo
		// and the listeners close through pluginManagerView.
		init();
	}

	@SuppressWarnings("deprecation")
	public void init() {
		inflate(getContext(), R.layout.r, this);
		findViewById(R.id.cj).setOnClickListener(new clickListener());
		trial_btn = (TextView) findViewById(R.id.cf);
		trial_btn.setOnClickListener(new clickListener());
		// Trial and buy controls start hidden, so nothing can be tapped before the task has
		// checked ownership and trial counts.
		trial_btn.setVisibility(View.INVISIBLE);
		trial_desc = (TextView) findViewById(R.id.ci);
		trial_desc.setText("");
		purchaseConfirm = (LinearLayout) findViewById(R.id.cg);
		purchaseConfirm.setOnClickListener(new clickListener());
		purchaseConfirm.setVisibility(View.INVISIBLE);

		// Sizes the dialog from the host application's display metrics in pixels, not from this
		// view's own context.
		DisplayMetrics displayMetrics = PluginEntry.getInstance().getTargetApplication().getResources().getDisplayMetrics();
		setLayoutParams(new ViewGroup.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels));

		// Tapping the backdrop asks the parent not to intercept touch events, so a container
		// behind the dialog does not take the gesture.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.getParent().requestDisallowInterceptTouchEvent(true);

			}
		});

		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				// Returning false leaves the event unconsumed, so the click listener above still
				// runs.
				return false;
			}
		});
		// doInBackground only returns the commodity already held; the real work happens in
		// onPostExecute on the UI thread.
		new PurchaseAsyncTask(this).execute();
	}

	/**
	 * Colours red the text after the first ':' up to the first '/'. For example, in "X:2/5" the
	 * span covers "2", the remaining trial count, so the string must contain ':' before '/'.
	 */
	final void setForegroundColorSpan(final TextView textView, String str) {
		SpannableString ss = new SpannableString(str);
		int start = str.indexOf(":") + 1;
		int end = str.indexOf("/");
		ss.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(ss);
	}

	/**
	 * One listener class serves the close button, the trial button and the buy row, choosing by
	 * view id; init makes a separate instance for each.
	 */
	private class clickListener implements OnClickListener {

		@Override
		@SuppressLint("NewApi")
		public void onClick(View v) {
			int viewId = v.getId();
			switch (viewId) {
			case R.id.cj:
				pluginManagerView.closeDialog();
				break;
			case R.id.cf:
				if (commodityInfo != null) {
					// Both buttons are hidden before the trial starts, so neither can be tapped
					// again for this dialog.
					purchaseConfirm.setVisibility(View.INVISIBLE);
					trial_btn.setVisibility(View.INVISIBLE);
					PluginEntry.getInstance().trialBegin(commodityInfo);
				}
				break;
			case R.id.cg:
				if (commodityInfo != null) {
					purchaseConfirm.setVisibility(View.INVISIBLE);
					trial_btn.setVisibility(View.INVISIBLE);
					trial_desc.setVisibility(View.INVISIBLE);
					// The buy request is a bundle with action, commodity id and source page; the
					// reply bundle carries success, error and code.
					ContentResolver cr = getContext().getContentResolver();
					Bundle localBundle = new Bundle();
					localBundle.putString(ACTION, "Action_Buy");
					localBundle.putString(COMMODITY_ID, commodityInfo.getCommodityId());
					localBundle.putString(FROM_PAGE, "gg_center");
					String msg = FileUtils.getString(R.string.m);
					try {
						Uri localUri = Uri.parse(PAY_URI);
						Bundle binder = cr.call(localUri, MOD_GET_PAY_FROM_BOX, MOD_GET_PAY_FROM_BOX, localBundle);
						boolean success = binder.getBoolean("success", false);
						msg = binder.getString("error", FileUtils.getString(R.string.m));
						int code = binder.getInt("code", -1);
						// Ownership is set on success, and also when the reply code is 7 without
						// success. Any other reply leaves the flag unchanged, and the dialog
						// closes in every case that returns a bundle.
						if (success) {
							commodityInfo.setOwned(success);
						} else if (code == 7) {
							commodityInfo.setOwned(true);
						}
						pluginManagerView.closeDialog();
						MyLog.e("callback:" + msg + String.valueOf(success));
					} catch (IllegalArgumentException e) {
						MyLog.e(e.getMessage());
						commodityInfo.setOwned(false);
						((TextView) findViewById(R.id.ce)).setText(msg);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A static nested class, so it holds the view only through the explicit purchaseView field.
	 */
	public static class PurchaseAsyncTask extends AsyncTask<Object, Object, Object> {

		private PurchaseView purchaseView;

		public PurchaseAsyncTask(PurchaseView purchaseView) {
			this.purchaseView = purchaseView;
		}

		@Override
		protected Object doInBackground(Object... params) {
			CommodityInfo commodityInfo = purchaseView.commodityInfo;
			return commodityInfo;
		}

		@Override
		protected void onPostExecute(Object result) {
			CommodityInfo commodityInfo = (CommodityInfo) result;
			if (commodityInfo != null) {
				// An owned commodity shows a toast and closes the dialog at once; only an unowned
				// one gets its title, description and price filled in.
				if (commodityInfo.isOwned()) {
					Toast.makeText(PluginEntry.targetContext, R.string.bd9, Toast.LENGTH_SHORT).show();
					purchaseView.pluginManagerView.closeDialog();
					return;
				} else {
					((TextView) purchaseView.findViewById(R.id.cd)).setText(FileUtils.getString(R.string.bds) + commodityInfo.getName());
					((TextView) purchaseView.findViewById(R.id.ce)).setText(commodityInfo.getDesc());
					((TextView) purchaseView.findViewById(R.id.ch)).setText(commodityInfo.getPriceStr());
					// The trial button appears only when trials are supported and 0 < remaining <=
					// total. For example, 2 of 3 shows it, while 0 of 3 or 4 of 3 falls to the
					// else branch.
					if (commodityInfo.getTrialRemainCnt() > 0 && commodityInfo.isSupportTrial() && commodityInfo.getTrialRemainCnt() <= commodityInfo.getTrialCnt()) {
						purchaseView.trial_btn.setVisibility(View.VISIBLE);
						purchaseView.purchaseConfirm.setVisibility(View.VISIBLE);
						// A trial time above 1 appends a per-trial duration line; otherwise a
						// fixed string resource follows the count.
						if (commodityInfo.getTrialTime() > 1) {
							purchaseView.setForegroundColorSpan(purchaseView.trial_desc, FileUtils.getString(R.string.bdl) + ":" + commodityInfo.getTrialRemainCnt() + "/" + commodityInfo.getTrialCnt() + "次\n每次试玩" + commodityInfo.getDuration());
						} else {
							purchaseView.setForegroundColorSpan(purchaseView.trial_desc, FileUtils.getString(R.string.bdl) + ":" + commodityInfo.getTrialRemainCnt() + "/" + commodityInfo.getTrialCnt() + FileUtils.getString(R.string.bdn));
						}
					} else {
						// Without a trial only the buy row shows. Exactly one branch below then
						// matches: trials not supported, none remaining, or remaining above the
						// total.
						purchaseView.trial_btn.setVisibility(View.GONE);
						purchaseView.purchaseConfirm.setVisibility(View.VISIBLE);
						if (!commodityInfo.isSupportTrial()) {
							purchaseView.trial_desc.setText(FileUtils.getString(R.string.bdo));
						} else if (commodityInfo.getTrialRemainCnt() <= 0) {
							purchaseView.trial_desc.setText(FileUtils.getString(R.string.bdp));
						} else if (commodityInfo.getTrialRemainCnt() > commodityInfo.getTrialCnt()) {
							purchaseView.trial_desc.setText(FileUtils.getString(R.string.bdq));
						}
					}
				}
			} else {
				((TextView) purchaseView.findViewById(R.id.ce)).setText(R.string.m);
			}
			super.onPostExecute(result);
		}
	}
}
