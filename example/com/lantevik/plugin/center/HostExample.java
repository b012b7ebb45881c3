package com.lantevik.plugin.center;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lantevik.plugin.stubs.AccountProvider;
import com.lantevik.plugin.stubs.PayProvider;
import com.lantevik.plugin.stubs.StoreServer;
import com.lantevik.plugin.tr.PurchaseView;
import com.lantevik.plugin.trbox.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host app's part under Robolectric. It starts the store stand-in, registers the
 * pay and account providers, loads the plug-in, builds and resumes a plain game activity, waits for
 * the menu's reply from the store, prints the visible menu entries and writes target/host.png.
 * Run it with: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {
    static final int[] MENU = {R.id.c, R.id.d, R.id.e, R.id.f, R.id.g, R.id.h, R.id.i, R.id.j, R.id.k};

    /** Starts the stand-ins and the plug-in as the host does; the activity is left to the caller. */
    public static StoreServer startPlugin() throws IOException {
        StoreServer store = new StoreServer();
        Robolectric.setupContentProvider(PayProvider.class, PurchaseView.AUTHORITY);
        Robolectric.setupContentProvider(AccountProvider.class, PluginEntry.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        PluginEntry entry = new PluginEntry();
        entry.attach(app, app);
        entry.OnPluginCreate();
        // The code names a fixed store host: this assignment points it at the stand-in.
        PluginEntryView.url = store.url();
        return store;
    }

    @Test
    public void run() throws Exception {
        StoreServer store = startPlugin();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        for (int i = 0; i < 200 && store.requests() == 0; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        System.out.println("store requests answered: " + store.requests());
        System.out.println("visible menu entries:");
        int shown = 0;
        for (int id : MENU) {
            TextView entry = decor.findViewById(id);
            if (entry.getVisibility() == View.VISIBLE) {
                System.out.println("  " + entry.getText());
                shown++;
            }
        }
        if (shown == 0) {
            System.out.println("  (none: the store owns no commodity to this account)");
        }

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/host.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window written to " + png.getAbsolutePath());
        store.stop();
    }
}
