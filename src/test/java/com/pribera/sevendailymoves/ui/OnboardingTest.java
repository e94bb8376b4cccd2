/*
 * Walks through first-run onboarding. It covers the walkthrough's Let's Go button, online and
 * offline; the drawer version of the walkthrough; the disclaimer's Agree button; and the splash
 * screen's timed route. Screens are opened through UiPartsTest.open, and the next started activity
 * is read as a class name. Time is advanced on the main looper, so each timing check names an
 * exact number of milliseconds.
 */
package com.pribera.sevendailymoves.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.util.PrefUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8, jobs 3 and 4: Let's Go, the disclaimer, the drawer's walkthrough and the splash's wait. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Before
    public void undebounce() throws Exception {
        Fixtures.undebounce();
    }


    /**
     * Advances the main looper's clock by ms and runs every task that falls due.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return UiPartsTest.open(screen, new Intent());
    }

    private static String next(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Null when no activity was started, so tests can assert that nothing routed yet.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void letsGoWaitsForTheSetupBroadcast() throws Exception {
        WalkthroughActivity a = open(WalkthroughActivity.class);
        // Online with no catalogue, Let's Go shows the progress bar and stays put until the setup
        // broadcast arrives.
        a.findViewById(R.id.btn_lets_go).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar).getVisibility());
        assertNull(next(a));
        // The catalogue is loaded before the broadcast, so the walkthrough goes on to the
        // disclaimer and finishes.
        Fixtures.loadCatalogue();
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent(WalkthroughActivity.ACTION_DATA_SETUP_COMPLETE));
        idleFor(0);
        assertEquals(DisclaimerActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void letsGoOfflineIsBlockedAndWithProductsGoesStraightOn() throws Exception {
        // A null active network means offline: the alert shows and Let's Go is not clickable.
        shadowOf((ConnectivityManager) Fixtures.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WalkthroughActivity a = open(WalkthroughActivity.class);
        View letsGo = a.findViewById(R.id.btn_lets_go);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_internet_alert).getVisibility());
        assertFalse(letsGo.isClickable());
        // A tap while offline must not start the progress bar.
        UiPartsTest.tap(letsGo, 1);
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        // With products already in Realm, a fresh walkthrough's Let's Go goes straight to the
        // disclaimer without waiting for a broadcast.
        Fixtures.loadCatalogue();
        a = open(WalkthroughActivity.class);
        a.findViewById(R.id.btn_lets_go).performClick();
        assertEquals(DisclaimerActivity.class.getName(), next(a));
    }

    @Test
    public void drawerWalkthroughHasNoLetsGo() throws Exception {
        Fixtures.loadCatalogue();
        HomeActivity home = open(HomeActivity.class);
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_walkthrough));
        idleFor(250);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        // The drawer version shows three pages and hides Let's Go.
        assertEquals(3, pager.getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.btn_lets_go).getVisibility());
    }

    @Test
    public void agreeWaitsForThePageToFinish() throws Exception {
        DisclaimerActivity a = open(DisclaimerActivity.class);
        // AssetManager.open throws when the file is missing, so this fails early if the terms page
        // is not packaged.
        a.getAssets().open("terms_conditions.html").close();
        View agree = a.findViewById(R.id.disclaimer_agree);
        WebView web = (WebView) a.findViewById(R.id.disclaimer_webview);
        // Before the page finishes loading, Agree is half transparent, and a tap neither records
        // agreement nor routes.
        assertEquals(0.5f, agree.getAlpha(), 0);
        UiPartsTest.tap(agree, 1);
        assertNull(next(a));
        assertFalse(PrefUtils.getBoolean(a, "USER_AGREED"));
        // Finishes loading by hand: the page's WebViewClient is called with the last URL the view
        // loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(1f, agree.getAlpha(), 0);
        // Once the page has loaded, Agree is fully opaque, and a tap stores USER_AGREED, opens
        // Home and finishes.
        UiPartsTest.tap(agree, 1);
        assertTrue(PrefUtils.getBoolean(a, "USER_AGREED"));
        assertEquals(HomeActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void splashBackOrStopCancelsTheRouteAndRestartWaitsAgain() throws Exception {
        // Sets the server URL preference before either splash screen is created.
        PrefUtils.set(Fixtures.app(), "pref_server_url", "http://127.0.0.1:9/");
        ActivityController<SplashActivity> backed = Robolectric.buildActivity(SplashActivity.class).setup();
        backed.get().onBackPressed();
        ActivityController<SplashActivity> stopped = Robolectric.buildActivity(SplashActivity.class).setup();
        // The second splash runs 300 ms, then stops. After 500 more ms, neither screen has routed:
        // Back on the first one and stopping the second both cancelled the pending route.
        idleFor(300);
        stopped.pause().stop();
        idleFor(500);
        assertNull(next(backed.get()));
        assertNull(next(stopped.get()));
        // After restart, the wait starts over at 500 ms, not the 200 left before the stop. At 499
        // ms nothing has happened, and the walkthrough opens only at 500.
        stopped.restart().resume();
        idleFor(499);
        assertNull(next(stopped.get()));
        idleFor(1);
        assertEquals(WalkthroughActivity.class.getName(), next(stopped.get()));
        // Waits for the download the splash started, so it ends inside this test.
        Fixtures.awaitDownload();
    }
}
