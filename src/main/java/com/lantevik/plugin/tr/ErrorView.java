package com.lantevik.plugin.tr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lantevik.plugin.center.PluginEntry;
import com.lantevik.plugin.center.PluginManagerView;
import com.lantevik.plugin.trbox.R;

/**
 * Dialog view sized to the full screen of the target app.
 */
public class ErrorView
        extends FrameLayout {
    private String msg;
    PluginManagerView pluginManagerView;

    public ErrorView(Context context) {
        super(context);
        this.init();
    }

    public ErrorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.init();
    }

    public ErrorView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        this.init();
    }

    /**
     * Only this constructor sets pluginManagerView and msg. The others leave both null.
     */
    public ErrorView(Context context, PluginManagerView pluginManagerView, String msg) {
        super(context);
        this.pluginManagerView = pluginManagerView;
        this.msg = msg;
        this.init();
    }

    void init() {
        inflate(this.getContext(), R.layout.q, this);

        this.findViewById(R.id.cb).setOnClickListener(new ErrorView$1(this));
        this.findViewById(R.id.ca).setOnClickListener(new ErrorView$2(this));
        // Width and height are the target app's screen size in pixels.
        DisplayMetrics screen = PluginEntry.getInstance().getTargetApplication().getResources().getDisplayMetrics();
        this.setLayoutParams(new ViewGroup.LayoutParams(screen.widthPixels, screen.heightPixels));
        this.setOnClickListener(new ErrorView$3());
        this.setOnTouchListener(new ErrorView$4());
    }


}
