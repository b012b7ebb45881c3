/*
 * Base for the plug-in tests under Robolectric: before each test the plug-in is started through
 * HostExample and the store server it returns is kept, and after it the server is stopped and the
 * pay answer reset. Helpers start a game activity, drain the main looper, reach the menu inside
 * the overlay, find a listed commodity by id, click and drain, and find dialogs on the decor view.
 */
package com.lantevik.plugin.center;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lantevik.plugin.entity.CommodityInfo;
import com.lantevik.plugin.stubs.PayProvider;
import com.lantevik.plugin.stubs.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The host's setup of HostExample, with the plug-in's AsyncTasks run on the test's thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginHostCase {
    protected StoreServer store;
    protected ActivityController<Activity> controller;
    protected Activity activity;

    @Before
    public void startHost() throws Exception {
        // AsyncTasks now run inline on the calling thread; this is set before startPlugin so any
        // task that call starts is inline too.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        store = HostExample.startPlugin();
    }

    @After
    public void stopHost() {
        store.stop();
        // The paid flag is static, so without this reset a paid answer would carry into the next
        // test.
        PayProvider.setPaid(false);
    }

    protected Activity startGame() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // Robolectric's paused looper holds posted messages until idled, so views built by posted
        // work exist only after this.
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected PluginEntryView menu() {
        return (PluginEntryView) PluginEntry.pmView.getChildAt(0);
    }

    protected CommodityInfo commodity(String commodityId) {
        for (Object item : menu().listinfo) {
            if (((CommodityInfo) item).getCommodityId().equals(commodityId)) {
                return (CommodityInfo) item;
            }
        }
        // The id as message names the commodity that was not listed.
        throw new AssertionError(commodityId);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The dialog of that class open over the activity's window, or null. */
    protected <T extends View> T dialog(Class<T> type) {
        // Only direct children of the decor view are searched, and the first one of that class is
        // returned.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }
}
