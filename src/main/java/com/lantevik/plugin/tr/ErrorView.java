/*
 * Full-screen dialog content that PluginEntry opens when the game's preference file exists but its
 * music file is missing. The cancel button closes the dialog through the PluginManagerView given
 * to the constructor. The clear-data button deletes the game's databases folder and preference
 * file, shows a toast, closes the dialog and ends the process. Backdrop listeners ask the parent
 * not to intercept touches. Only the three-argument constructor sets pluginManagerView, which both
 * buttons dereference.
 */
package com.lantevik.plugin.tr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lantevik.plugin.center.MyLog;
import com.lantevik.plugin.center.PluginEntry;
import com.lantevik.plugin.center.PluginManagerView;
import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.trbox.R;

import java.io.File;

public class ErrorView
        extends FrameLayout {
    /**
     * Path of the missing music file, as passed by PluginEntry.
     */
    private String msg;
    /**
     * Null when one of the layout constructors is used.
     */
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

    public ErrorView(Context context, PluginManagerView pluginManagerView, String msg) {
        super(context);
        this.pluginManagerView = pluginManagerView;
        this.msg = msg;
        this.init();
    }

    void init() {
        inflate(this.getContext(), R.layout.q, this);

        this.findViewById(R.id.cb).setOnClickListener(new CancelListener(this));
        this.findViewById(R.id.ca).setOnClickListener(new ClearDataListener(this));
        // Sized to the host app's full screen in pixels; this needs PluginEntry's instance to be
        // set.
        DisplayMetrics screen = PluginEntry.getInstance().getTargetApplication().getResources().getDisplayMetrics();
        this.setLayoutParams(new ViewGroup.LayoutParams(screen.widthPixels, screen.heightPixels));
        this.setOnClickListener(new BackdropClickListener());
        this.setOnTouchListener(new BackdropTouchListener());
    }

    /**
     * Cancel: closes the dialog and leaves the game's data as it is.
     */
    static class CancelListener implements View.OnClickListener {
        private ErrorView errorView;

        CancelListener(ErrorView errorView) {
            this.errorView = errorView;
        }

        @Override
        public void onClick(View view) {
            errorView.pluginManagerView.closeDialog();
        }
    }

    /**
     * Deletes the game's databases and preferences, then exits the process.
     */
    static class ClearDataListener implements View.OnClickListener {
        private ErrorView errorView;

        ClearDataListener(ErrorView errorView) {
            this.errorView = errorView;
        }

        @Override
        public void onClick(View view) {
            // Both paths are built under the game's data directory, the parent of its files
            // directory.
            File databases = new File(PluginEntry.targetContext.getFilesDir().getParent() + "/databases");
            File prefs = new File(PluginEntry.targetContext.getFilesDir().getParent()
                    + "/shared_prefs/com.codeglue.terraria.Terraria.xml");
            FileUtils.deleteDir(databases);
            // Only the preference file's delete result chooses between the two toast texts.
            boolean deleted = prefs.delete();
            // These logs record whether each path still exists after deletion.
            MyLog.e("shared_prefs" + prefs.exists());
            MyLog.e("databases" + databases.exists());
            Toast.makeText(errorView.getContext(),
                    FileUtils.getString(deleted ? R.string.bdk : R.string.m), Toast.LENGTH_SHORT).show();
            errorView.pluginManagerView.closeDialog();
            // The dialog is closed first, then the process ends with status 0.
            System.exit(0);
        }
    }

    /**
     * A click on the backdrop stays in the dialog and does not reach the game.
     */
    static class BackdropClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * A touch on the backdrop stays in the dialog and does not reach the game.
     */
    static class BackdropTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false lets the touch continue to the view's normal handling, including its
            // click listener.
            return false;
        }
    }
}
