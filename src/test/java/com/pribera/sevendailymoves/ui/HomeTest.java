/*
 * Starts HomeActivity over the loaded catalogue and checks the navigation drawer, the package list
 * and My Workouts. The drawer test swaps fragments, fires each action item, closes the drawer on
 * Back and survives a recreate. The package test fakes download progress broadcasts for one
 * package and follows taps to the next screen. The My Workouts test adds a saved and a
 * user-created workout and checks grouping, routing and that a refresh adds no duplicates. The
 * helpers read rows straight from the recycler and advance the main looper's clock instead of
 * waiting.
 */
package com.pribera.sevendailymoves.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.share.widget.AppInviteDialog;
import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.ui.fragment.PackageListFragment;
import com.pribera.sevendailymoves.ui.fragment.PrefFragment;
import com.pribera.sevendailymoves.ui.fragment.WalkThroughPagerFragment;
import com.pribera.sevendailymoves.ui.fragment.WorkoutListFragment;
import com.pribera.sevendailymoves.ui.widget.RecyclerListView;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: Home's drawer, the package list and My Workouts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeTest {
    /**
     * Runs before each test, ahead of the catalogue load and before any activity is started.
     */
    @Before
    public void undebounce() throws Exception {
        Fixtures.undebounce();
    }

    private Realm realm;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        realm = Fixtures.loadCatalogue();
    }

    /**
     * setup brings the activity to resumed; idle(0) then runs work it posted without advancing the
     * clock.
     */
    private ActivityController<HomeActivity> start() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        home = c.get();
        idle(0);
        return c;
    }

    /**
     * Advances the main looper's clock by ms, running every task that falls due on the way.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The drawer slides on draw frames, and nothing draws here. */
    private static void settle(View drawer) {
        // DrawerLayout moves only when computeScroll is called, so this steps it 100 times, 16 ms
        // apart, about 1.6 s of simulated frames.
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            idle(16);
        }
    }

    private Menu menu() {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
    }

    private void pick(int id) {
        // Calls the listener directly instead of tapping the menu, then allows 250 ms for the
        // fragment swap and drawer close.
        home.onNavigationItemSelected(menu().findItem(id));
        idle(250);
    }

    private void shows(Class<?> fragment, int title) {
        assertEquals(fragment, home.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        // The title is read through the drawer view, and it must match the screen shown in the
        // container.
        assertEquals(home.getString(title), text(home.findViewById(R.id.drawer), R.id.toolbar_title));
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    private View row(int i) {
        return ((RecyclerListView) home.findViewById(R.id.recycler_view)).getRecyclerView().getChildAt(i);
    }

    /**
     * Returns null when the row has no view with that id, so callers can probe several ids on one
     * row.
     */
    private static String text(View v, int id) {
        TextView t = (TextView) v.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        // Stops at the first index with no laid-out child, so only rows that fit on screen count.
        // The tall h1200dp screen keeps all of them laid out.
        for (int i = 0; row(i) != null; i++) {
            // Each row contributes the text of every one of the three title views it has, in the
            // order listed.
            for (int id : new int[] {R.id.tv_title, R.id.tv_workout_title, R.id.tv_package_title}) {
                if (text(row(i), id) != null) out.add(text(row(i), id));
            }
        }
        return out;
    }

    private int check(int i) {
        // Returns the drawable resource the row's equipment icon was created from, so checks can
        // compare against R.drawable values.
        return shadowOf(((ImageView) row(i).findViewById(R.id.iv_equipments)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void drawerSwapsScreensRunsActionsAndSurvivesRecreate() {
        ActivityController<HomeActivity> c = start();
        shows(PackageListFragment.class, R.string.app_name);
        pick(R.id.nav_walkthrough);
        shows(WalkThroughPagerFragment.class, R.string.walkthrogh);
        pick(R.id.nav_settings);
        shows(PrefFragment.class, R.string.settings);
        pick(R.id.nav_myworkouts);
        shows(WorkoutListFragment.class, R.string.my_workouts);
        pick(R.id.nav_feedback);
        assertEquals("mailto", next().getData().getScheme());
        pick(R.id.nav_invite);
        // The invite action starts a chooser, and the intent wrapped in its EXTRA_INTENT is a
        // plain send.
        assertEquals(Intent.ACTION_SEND, next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // Cleared so index 0 is the dialog shown by this pick.
        AppInviteDialog.SHOWN.clear();
        pick(R.id.nav_fb_invite);
        assertEquals("http://www.fitnessapp.example", AppInviteDialog.SHOWN.get(0).getApplinkUrl());
        assertTrue(AppInviteDialog.SHOWN.get(0).getPreviewImageUrl().endsWith(".png"));
        // The invite item runs an action without becoming the checked screen, so My Workouts stays
        // in the container.
        assertFalse(menu().findItem(R.id.nav_fb_invite).isChecked());
        shows(WorkoutListFragment.class, R.string.my_workouts);

        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, Back closes it and does not finish the activity.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        // After recreate, My Workouts is still shown and no extra activity has been started.
        home = c.recreate().get();
        idle(0);
        shows(WorkoutListFragment.class, R.string.my_workouts);
        assertNull(next());
    }

    private void progress(int percent) {
        // Sends the same action and extras the download service uses, for package 2, with the
        // percentage in POSITION.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent(PackageListFragment.ACTION_PROGRESS_UPDATE)
                .putExtra("PACKAGE_ID", 2).putExtra("POSITION", percent));
        idle(0);
    }

    @Test
    public void packageRowsShowProgressAndRouteTaps() {
        // Marking package 2 not downloaded makes its row show the progress bar and makes a tap
        // show the downloading toast.
        Packagee.setDownloaded(realm, Packagee.fromId(realm, 2), false);
        start();
        assertEquals(Arrays.asList("7dailymoves\u00a9 Core", "7dailymoves\u00a9 Pro", "Custom Workout"), titles());
        // The first row shows its workout count as text; the custom-workout row below hides the
        // count and shows an icon instead.
        assertEquals("3", text(row(0), R.id.tv_workouts));
        assertEquals(View.GONE, row(2).findViewById(R.id.tv_workouts).getVisibility());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.iv_workouts).getVisibility());
        // The first two rows' icons must come from different drawables: check_false for row 0,
        // check_true for row 1.
        assertEquals(R.drawable.check_false, check(0));
        assertEquals(R.drawable.check_true, check(1));
        ProgressBar bar = (ProgressBar) row(1).findViewById(R.id.progressBar);
        row(1).performClick();
        assertEquals(home.getString(R.string.message_package_downloading), ShadowToast.getTextOfLatestToast());
        // At 40 the bar shows 40 and is visible; at 100 it hides.
        progress(40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        progress(100);
        assertEquals(View.GONE, bar.getVisibility());

        // Once progress reached 100, the same row opens the workout list for package 2 instead of
        // the toast.
        row(1).performClick();
        Intent list = next();
        assertEquals(WorkoutListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("PACKAGE_ID", 0));
        row(2).performClick();
        assertEquals(CustomWorkoutActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void myWorkoutsGroupsUserAndSavedWorkouts() {
        start();
        pick(R.id.nav_myworkouts);
        // With nothing saved, the empty message is shown.
        View empty = home.findViewById(R.id.tv_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(home.getString(R.string.empty_saved_workout), text(empty, R.id.tv_empty));

        // Saves workout 1 and creates user workout 50 in one write transaction, before the list is
        // refreshed.
        realm.beginTransaction();
        realm.where(Workout.class).equalTo("id", 1).findFirst().setSaved(true);
        Workout mine = realm.createObject(Workout.class, 50);
        mine.setTitle("Mine");
        mine.setType(Workout.WorkoutType.USER_CREATED.get());
        realm.commitTransaction();
        WorkoutListFragment.update(home);
        idle(100);
        // User-created workouts come first under the Workout Exercises header. The saved catalogue
        // workout follows under its package's title.
        assertEquals(Arrays.asList("Workout Exercises", "Mine", "7dailymoves\u00a9 Core", "Full Body Starter"), titles());
        assertEquals(View.GONE, empty.getVisibility());

        row(3).performClick();
        // Tapping the saved workout opens it with package 1's id.
        assertEquals(1, next().getIntExtra("PACKAGE_ID", 0));
        WorkoutListFragment.update(home);
        idle(100);
        // A second refresh gives the same four titles, so updating the list does not duplicate
        // rows.
        assertEquals(Arrays.asList("Workout Exercises", "Mine", "7dailymoves\u00a9 Core", "Full Body Starter"), titles());
    }
}
