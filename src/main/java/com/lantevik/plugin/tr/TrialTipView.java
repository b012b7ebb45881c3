/*
 * Full-screen tip dialog that shows a message and closes through the plugin manager view. init
 * inflates the layout, puts msg into the text view, wires the close button to
 * pluginManagerView.closeDialog, sizes the view to the host application's screen, and keeps the
 * parent from intercepting touches. Only the three-argument constructor with a PluginManagerView
 * sets pluginManagerView and msg; the other constructors reach init with both still null.
 */
package com.lantevik.plugin.tr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantevik.plugin.center.PluginEntry;
import com.lantevik.plugin.center.PluginManagerView;
import com.lantevik.plugin.trbox.R;

@SuppressLint("ViewConstructor")
public class TrialTipView extends FrameLayout {

	private String msg;
	PluginManagerView pluginManagerView;

	public TrialTipView(Context context, PluginManagerView pluginManagerView, String msg) {
		super(context);
		this.pluginManagerView = pluginManagerView;
		// Both fields are assigned before init, because init reads msg at once and the close
		// handler reads pluginManagerView.
		this.msg = msg;
		init();
	}

	public TrialTipView(Context context) {
		super(context);
		init();
	}

	public TrialTipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public TrialTipView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init();
	}

	void init() {
		inflate(getContext(), R.layout.s, this);
		// The close handler reads pluginManagerView when tapped, not when built.
		findViewById(R.id.cm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pluginManagerView.closeDialog();
			}
		});
		((TextView) findViewById(R.id.cl)).setText(msg);
		DisplayMetrics displayMetrics = PluginEntry.getInstance().getTargetApplication().getResources().getDisplayMetrics();
		setLayoutParams(new ViewGroup.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels));
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.getParent().requestDisallowInterceptTouchEvent(true);

			}
		});

		// Same touch handling as the click listener above; returning false leaves the event to
		// normal click dispatch.
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
	}

}
