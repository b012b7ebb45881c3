/*
 * Checks the overlay's lifetime against the game activity: once started, PluginEntry.pmView sits
 * on the decor view with the menu as first child. Pausing hides it, and destroying detaches it and
 * clears the static field. If a second activity has come up first, the overlay moves to that one's
 * decor view instead.
 */
package com.lantevik.plugin.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PluginEntryTest extends PluginHostCase {
    @Test
    public void overlayFollowsTheGameActivity() {
        startGame();
        PluginManagerView overlay = PluginEntry.pmView;
        assertSame(activity.getWindow().getDecorView(), overlay.getParent());
        assertTrue(overlay.getChildAt(0) instanceof PluginEntryView);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        controller.pause();
        assertEquals(View.GONE, overlay.getVisibility());

        controller.stop().destroy();
        assertNull(overlay.getParent());
        assertNull(PluginEntry.pmView);
    }

    @Test
    public void overlayStaysWithTheNextActivityWhenTheFirstCloses() {
        startGame();
        controller.pause();
        // Set up while the first activity is only paused, so it already exists when the first
        // one's destroy runs.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        controller.stop().destroy();
        assertSame(next.getWindow().getDecorView(), PluginEntry.pmView.getParent());
    }
}
