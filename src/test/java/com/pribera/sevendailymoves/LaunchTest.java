/*
 * Drives SplashActivity under Robolectric against a local ContentServer that is started before
 * each test and stopped after it, then checks where the splash screen sends the user. The launch
 * helper builds the splash activity and advances the main looper by 500 ms. It then waits for the
 * download worker and returns the intent the splash started, after checking that the splash is
 * finishing. Without the agreement flag the splash must open the walkthrough and its pages are
 * checked; with the flag set it must open home with the app name in the toolbar.
 */
package com.pribera.sevendailymoves;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pribera.sevendailymoves.ui.HomeActivity;
import com.pribera.sevendailymoves.ui.SplashActivity;
import com.pribera.sevendailymoves.ui.WalkthroughActivity;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1, and the README's start: the launcher screen routes after 500 ms. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // startServer writes this server's base URL into the pref_server_url setting, so the
        // download that launch waits on goes to this server.
        server = Fixtures.startServer();
    }

    @After
    public void tearDown() {
        // Pairs with the start in setUp, so each test runs against its own server.
        server.stop();
    }

    private Intent launch() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Nothing is started before looper time passes, so the routing must come from the step
        // that is delayed below.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // Moves the main looper's clock forward by exactly 500 ms, which runs whatever the splash
        // posted with that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // awaitDownload idles the looper until DownloadService stops running or 20 s pass, so the
        // results the worker posts back land before the intent is read.
        Fixtures.awaitDownload();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertTrue(splash.get().isFinishing());
        System.out.println("Splash routed to " + next.getComponent().getShortClassName());
        return next;
    }

    @Test
    public void firstRunOpensTheWalkthrough() throws Exception {
        Intent next = launch();
        assertEquals(WalkthroughActivity.class.getName(), next.getComponent().getClassName());
        // Builds the walkthrough from the intent the splash produced, so any extras it carried are
        // used.
        WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) walkthrough.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        List<String> pages = new ArrayList<>();
        // Reads only the pages the pager has made into child views; containsAll passes when every
        // walkthrough_info string is among them, in any order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(((TextView) pager.getChildAt(i).findViewById(R.id.tv_information)).getText().toString());
        }
        System.out.println("Walkthrough pages: " + pages);
        assertTrue(pages.containsAll(Arrays.asList(walkthrough.getResources().getStringArray(R.array.walkthrough_info))));
    }

    @Test
    public void agreedUserGoesHome() throws Exception {
        // Setting USER_AGREED before launch is the only difference from the first-run test.
        Fixtures.agree(Fixtures.app());
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = (TextView) home.findViewById(R.id.toolbar_title);
        System.out.println("Home shows: " + title.getText());
        assertEquals(home.getString(R.string.app_name), title.getText().toString());
    }
}
