package com.lantevik.plugin.tr;

import android.view.View;
import android.widget.Toast;

import com.lantevik.plugin.center.MyLog;
import com.lantevik.plugin.center.PluginEntry;
import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.trbox.R;

import java.io.File;

/**
 * Deletes the game's databases and preferences, then exits the process.
 */
class ErrorView$2 implements View.OnClickListener {
    private ErrorView errorView;

    ErrorView$2(ErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onClick(View view) {
        // These are the same database and preferences paths that OnActivityResume checks before
        // showing this dialog.
        File databases = new File(PluginEntry.targetContext.getFilesDir().getParent() + "/databases");
        File prefs = new File(PluginEntry.targetContext.getFilesDir().getParent()
                + "/shared_prefs/com.codeglue.terraria.Terraria.xml");
        FileUtils.deleteDir(databases);
        // Only the preferences deletion picks the toast text. The database result is just logged.
        boolean deleted = prefs.delete();
        MyLog.e("shared_prefs" + prefs.exists());
        MyLog.e("databases" + databases.exists());
        Toast.makeText(errorView.getContext(),
                FileUtils.getString(deleted ? R.string.bdk : R.string.m), Toast.LENGTH_SHORT).show();
        errorView.pluginManagerView.closeDialog();
        // Ends the whole host process right after the dialog is closed.
        System.exit(0);
    }
}
