// Stand-in for the host app's plug-in API: the base class the host loads a plug-in through. The host
// attaches the plug-in's own context and the game's Application, then calls OnPluginCreate.
package com.lantevik.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class Plugin {
    private Context context;
    private Application targetApplication;

    /** Called by the host before OnPluginCreate. */
    public final void attach(Context pluginContext, Application targetApplication) {
        this.context = pluginContext;
        this.targetApplication = targetApplication;
    }

    public Context getContext() {
        return context;
    }

    public Application getTargetApplication() {
        return targetApplication;
    }

    /** Forwards the game's activity lifecycle to the callback. */
    public void registerActivityCallback(final ActivityCallback callback) {
        targetApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                callback.OnActivityCreate(activity, bundle);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                callback.OnActivityResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                callback.OnActivityPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                callback.OnActivityDestroy(activity);
            }
        });
    }

    public abstract boolean OnPluginCreate();

    public abstract void OnPlguinDestroy();

    public abstract View OnPluginUIShow();

    public abstract void OnPluginUIHide();

    public abstract boolean pluginAutoHide();

    public abstract boolean pluginHasUI();
}
