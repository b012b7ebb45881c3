/*
 * Hooks the host app's activity lifecycle and keeps one PluginManagerView per created activity in
 * a map. On each resume it publishes that activity's view through static fields, which the dialog
 * methods and other classes read. OnPluginCreate loads the native library, registers this object
 * as the ActivityCallback, and sets instance and targetContext; the static helpers and
 * OnActivityResume dereference these, so it must run first. Each resume also fetches the account
 * token and device info from a content provider. It then opens an error dialog when the game's
 * preference file exists but the music file does not. The dialog methods do nothing while no
 * manager view is current.
 */
package com.lantevik.plugin.center;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lantevik.plugin.ActivityCallback;
import com.lantevik.plugin.Plugin;
import com.lantevik.plugin.entity.CommodityInfo;
import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.tr.ErrorView;
import com.lantevik.plugin.tr.PurchaseView;
import com.lantevik.plugin.tr.TrialTipView;
import com.lantevik.plugin.trbox.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class PluginEntry extends Plugin implements ActivityCallback {
    public static final String ACCOUNTNAME = "accountName";

    public static final String ACTION_ACCOUNT_INFO = "action_account_info";

    public static final String ACTION_DEVICE_INFO = "action_device_info";

    public static final String ACTION_TRIAL_OVER = "action_trial_over";

    /**
     * Content-provider authority; PAY_URI is this same authority with the Pay path appended.
     */
    public static final String AUTHORITY = "com.ixtatec.assistant.terrariabox.account.AccountInfoProvider";

    public static final String DEVICEINFO = "deviceInfo";

    public static final String PAY_URI = "content://com.ixtatec.assistant.terrariabox.account.AccountInfoProvider/Pay";

    public static final String TAG = "lantevik";

    public static final String TOKEN = "token";

    public static final String TRIALOVER = "trialOver";

    /**
     * Set on every OnActivityResume; OnActivityDestroy does not clear it.
     */
    public static Activity currentActivity;

    /**
     * Filled by getToken from the provider's deviceInfo string; a failed call or parse leaves the
     * previous value in place.
     */
    public static JSONObject device;

    /**
     * Set in OnPluginCreate and null before it; getToken and the getInstance() callers dereference
     * it.
     */
    public static PluginEntry instance;

    /**
     * Manager view of the most recently resumed activity; addDialog, addTrialTipDialog,
     * openKeyboard and trialBegin all null-check it first.
     */
    public static PluginManagerView pmView;

    /**
     * Host application context from OnPluginCreate; OnActivityResume and ErrorView build file
     * paths from it.
     */
    public static Context targetContext;

    public static boolean visible;

    public static String toolboxPkgName = "com.ixtatec.assistant.toolbox.terra";
    public static String toolboxVerCode = "";
    /**
     * token and accountName stay empty until getToken succeeds; if the provider returns a bundle
     * without the key they become empty again.
     */
    public static String token = "";
    public static String accountName = "";
    /**
     * Raw map from Activity to its PluginManagerView; entries are added in OnActivityCreate and
     * removed in OnActivityDestroy.
     */
    private HashMap activityViews;


    /** Recursively copies an asset file or folder to the given target path. */
    public static void copyFilesFromAssets(Context context, String assetPath, String targetPath) {
        try {
            // AssetManager.list gives the child names of an asset folder, and an empty array for a
            // plain file.
            String[] assList = context.getAssets().list(assetPath);
            File file = new File(targetPath);
            // No children and a target without a trailing slash means a single file: any existing
            // target is deleted, then rewritten. A target ending in "/" falls through to mkdirs
            // instead, so it yields an empty folder.
            if (assList.length <= 0 && !targetPath.endsWith("/")) {
                file.delete();
                // Both streams are closed when the copy ends, also when a read or write fails.
                try (InputStream is = context.getAssets().open(assetPath);
                     FileOutputStream fileOutputStream = new FileOutputStream(targetPath)) {
                    // 409600 bytes is a 400 KB copy buffer; read returns -1 at end of stream,
                    // which ends the loop after a flush.
                    byte[] buffer = new byte[409600];
                    while (true) {
                        int n = is.read(buffer);
                        if (n == -1) {
                            MyLog.e(":" + targetPath);
                            fileOutputStream.flush();
                            break;
                        }
                        fileOutputStream.write(buffer, 0, n);
                    }
                }
                return;
            }

            if (!file.exists()) {
                file.mkdirs();
            }

            // Each child is copied recursively with "/" joining both paths; for example, asset "x"
            // with child "y" copies "x/y" to targetPath + "/y".
            for (int j = 0; j < assList.length; ++j) {
                copyFilesFromAssets(context, assetPath + "/" + assList[j], targetPath + "/" + assList[j]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PluginEntry getInstance() {
        return instance;
    }

    /**
     * Makes two separate provider calls, each in its own try block, so a failing account call does
     * not stop the device-info call.
     */
    public static void getToken() {
        // Runs outside the try blocks, so instance must already be set by OnPluginCreate.
        ContentResolver contentResolver = instance.getContext().getContentResolver();
        Bundle bundle = new Bundle();
        try {
            // The action name is passed both as the provider method and as its argument; a null
            // result throws inside the try and leaves token unchanged.
            Bundle params = contentResolver.call(Uri.parse(PAY_URI), ACTION_ACCOUNT_INFO, ACTION_ACCOUNT_INFO, bundle);
            token = params.getString(TOKEN, "");
            accountName = params.getString(ACCOUNTNAME, "");
            MyLog.i("token" + token);
        } catch (Exception e) {
            MyLog.e(e.getMessage());
        }

        try {
            Bundle params = contentResolver.call(Uri.parse(PAY_URI), ACTION_DEVICE_INFO, ACTION_DEVICE_INFO, bundle);
            // A missing deviceInfo key yields "", which JSONObject rejects with a JSONException
            // that is caught and logged.
            device = new JSONObject(params.getString(DEVICEINFO, ""));
            MyLog.i("deviceInfo" + device);
        } catch (Exception e) {
            MyLog.e(e.getMessage());
        }
    }

    public PluginEntry() {
        this.activityViews = new HashMap();
    }

    /**
     * A failure while building the view is logged, and the activity then has no map entry.
     */
    public void OnActivityCreate(Activity currentActivity, Bundle bundle) {
        try {
            MyLog.i("OnActivityCreate----" + currentActivity.getClass().getName());
            PluginManagerView pm = new PluginManagerView(currentActivity);
            pm.onActivityCreate(currentActivity, bundle);
            this.activityViews.put(currentActivity, pm);
        } catch (Exception ex) {
            MyLog.e(ex);
        }
    }

    public void OnActivityDestroy(Activity activity) {
        // Activities without an entry, for example ones whose creation failed, are skipped.
        PluginManagerView pm = (PluginManagerView) this.activityViews.get(activity);
        if (pm != null) {
            pm.onActivityDestroy(activity);
            this.activityViews.remove(activity);
            // Only the destroyed activity's own view is cleared; a later activity keeps pmView.
            if (PluginEntry.pmView == pm) {
                PluginEntry.pmView = null;
            }
        }
    }

    public void OnActivityPause(Activity activity) {
        PluginManagerView pm = (PluginManagerView) this.activityViews.get(activity);
        if (pm != null) {
            pm.onActivityPaused(activity);
        }
    }

    /**
     * Runs on every resume: it selects the current view, refreshes the token and device info, then
     * checks the game files.
     */
    public void OnActivityResume(Activity activity) {
        PluginEntry.pmView =
                (PluginManagerView) this.activityViews.get(activity);
        PluginEntry.currentActivity = activity;
        if (PluginEntry.pmView != null) {
            PluginEntry.pmView.onActivityResumed(activity);
        } else {
            PluginEntry.pmView = new PluginManagerView(activity);
        }
        PluginEntry.getToken();
        // The music file sits directly in the parent of the external files directory.
        File music = new File(targetContext.getExternalFilesDir(null).getParent() + "/Music_2.ogg");
        MyLog.e("Music_2" + music.exists());
        // Parent of the files directory is the app's data directory, which holds shared_prefs.
        File file = new File(targetContext.getFilesDir().getParent() + "/shared_prefs/com.codeglue.terraria.Terraria.xml");
        MyLog.e("shared_prefs--" + file.toString());
        // Game preferences exist but the music file is missing: show the error dialog
        if (file.exists() && !music.exists()) {
            ErrorView view = new ErrorView(this.getContext(), PluginEntry.pmView, music.toString());
            PluginEntry.pmView.openDialog(view);
        }
    }

    @Override
    public void OnPlguinDestroy() {

    }

    public boolean OnPluginCreate() {
        MyLog.i("OnPluginCreate ......");
        // The native library is loaded before anything else in the plugin can call into it.
        System.loadLibrary("pgod");
        this.registerActivityCallback(this);
        instance = this;
        PluginEntry.targetContext = this.getTargetApplication();
        return false;
    }

    @Override
    public void OnPluginUIHide() {
    }

    public View OnPluginUIShow() {
        return null;
    }

    public void addDialog(CommodityInfo info) {
        if (PluginEntry.pmView != null) {
            PurchaseView purchaseView = new PurchaseView(getInstance().getContext(), info, PluginEntry.pmView);
            PluginEntry.pmView.openDialog(purchaseView);
        }
    }

    public void addTrialTipDialog(CommodityInfo info) {
        if (PluginEntry.pmView != null) {
            // The name is wrapped in double quotes and followed by a localized string; for
            // example, a name Sword gives "Sword" plus that text.
            String msg = "\"" + info.getName() + "\"" + FileUtils.getString(R.string.bdm);
            TrialTipView view = new TrialTipView(getInstance().getContext(), PluginEntry.pmView, msg);
            PluginEntry.pmView.openDialog(view);
        }
    }

    /**
     * PackView calls this with true when the search field is clicked and with the field's focus
     * state when focus changes.
     */
    public void openKeyboard(boolean b) {
        if (PluginEntry.pmView != null) {
            PluginEntry.pmView.enableKeypadFocus(b);
        }
    }

    @Override
    public boolean pluginAutoHide() {
        return false;
    }

    @Override
    public boolean pluginHasUI() {
        return false;
    }

    /**
     * Closes whatever dialog is open in the current manager view.
     */
    public void trialBegin(CommodityInfo info) {
        if (PluginEntry.pmView != null) {
            PluginEntry.pmView.closeDialog();
        }
    }
}
