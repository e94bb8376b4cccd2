/*
 * Covers the app's screens and its shared UI pieces under Robolectric. The first test checks that
 * each listed screen resolves through the manifest and inflates a known view, and that the two
 * custom actions resolve to their activities. The other tests check four things: the circular
 * counter's lower bound and that setProgress leaves the defaults box alone; that the playing pager
 * lets swipes through only while paused; that the pager adapter holds only the fragments it
 * currently keeps; and that BaseAdapter passes the clicked position and its item id to its
 * listener.
 */
package com.pribera.sevendailymoves.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.adapter.BaseAdapter;
import com.pribera.sevendailymoves.ui.adapter.BasePagerAdaper;
import com.pribera.sevendailymoves.ui.widget.CircularCounterView;
import com.pribera.sevendailymoves.util.PrefUtils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: every screen of the manifest opens with its views bound; issue 6: the widget and adapter rules. */
@RunWith(RobolectricTestRunner.class)
public class UiPartsTest {
    @Before
    public void undebounce() throws Exception {
        Fixtures.undebounce();
    }


    /**
     * Builds an event at (x, 10) with zero times and no meta state; callers pass ACTION_DOWN,
     * ACTION_MOVE or ACTION_UP.
     */
    static MotionEvent ev(int action, float x) {
        return MotionEvent.obtain(0, 0, action, x, 10, 0);
    }

    /** A finger down and up at x, as a real tap (a view that is not clickable ignores it). */
    static void tap(View v, float x) {
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, x));
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, x));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the activity from create through resume on the given intent and drains the main looper
     * before returning it.
     */
    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        T a = Robolectric.buildActivity(screen, extras).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Intent i(Class<?> screen) {
        return new Intent(Fixtures.app(), screen);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpens() throws Exception {
        Fixtures.loadCatalogue();
        Fixtures.bindMusicService();
        PrefUtils.set(Fixtures.app(), "pref_server_url", "http://127.0.0.1:9/");
        PackageManager pm = Fixtures.app().getPackageManager();
        // Each entry pairs a launch intent with the id of a view that must exist once that screen
        // is set up.
        Object[][] screens = {
            {i(WorkoutListActivity.class).putExtra("PACKAGE_ID", 1), R.id.tv_workout_title},
            {i(WorkoutOverviewActivity.class).putExtra("WORKOUT_ID", 1).putExtra("PACKAGE_ID", 1)
                .putExtra("unlocked", true), R.id.viewpager},
            {i(WorkoutPlayingActivity.class).putExtra("WORKOUT_ID", 1).putExtra("PACKAGE_ID", 1), R.id.dcsb_seekbar},
            {i(WorkoutSummaryActivity.class).putExtra("WORKOUT_ID", 1).putExtra("PACKAGE_ID", 1).putExtra("ROUNDS", 3)
                .putExtra("TIME_TAKEN", "1 min").putExtra("WORKOUT_STATE", true), R.id.tv_package_name},
            {i(TimeSettingActivity.class), R.id.ccv_round},
            {i(ReminderActivity.class), R.id.cb_daily_reminder},
            {i(CustomWorkoutActivity.class), R.id.pager_title_strip},
            {i(CustomWorkoutHelpActivity.class), R.id.toolbar_title},
            {i(SettingActivity.class), R.id.tv_done},
            {i(HomeActivity.class), R.id.tv_app_version},
            {i(WalkthroughActivity.class), R.id.btn_lets_go},
            {i(DisclaimerActivity.class), R.id.disclaimer_webview},
            {i(SplashActivity.class), android.R.id.content},
        };
        for (Object[] s : screens) {
            Intent intent = (Intent) s[0];
            // Resolving the explicit intent fails unless the activity is declared in the manifest.
            assertNotNull(intent.toString(), pm.resolveActivity(intent, 0));
            Class<Activity> c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            // Builds each screen directly rather than through open, so the looper is not drained
            // after each one.
            assertNotNull(c.getName(), Robolectric.buildActivity(c, intent).setup().get().findViewById((Integer) s[1]));
        }
        Fixtures.awaitDownload();
        // TimeSettingActivity.ACTION and ReminderActivity.ACTION must each resolve, by action
        // alone, to that class.
        assertEquals(TimeSettingActivity.class.getName(),
                pm.resolveActivity(new Intent(TimeSettingActivity.ACTION), 0).activityInfo.name);
        assertEquals(ReminderActivity.class.getName(),
                pm.resolveActivity(new Intent(ReminderActivity.ACTION), 0).activityInfo.name);
    }

    @Test
    public void counterNeverGoesBelowOneStepAndSetProgressDoesNotReport() {
        Activity a = open(TimeSettingActivity.class, new Intent());
        CircularCounterView rest = (CircularCounterView) a.findViewById(R.id.ccv_exercise_rest);
        CheckBox defaults = (CheckBox) a.findViewById(R.id.cb_default_setting);
        // Layout must have given the counter a width, or taps placed by position would not land
        // inside it.
        assertTrue(rest.getWidth() > 0);
        // Five taps at a quarter of the width lower exercise rest from 20 through 15 and 10 to 5,
        // and it then stays at 5. The first tap also clears the defaults box.
        for (int i = 0; i < 5; i++) {
            tap(rest, rest.getWidth() / 4f);
        }
        assertEquals(5, rest.getProgress());
        assertFalse(defaults.isChecked());
        // Setting the progress back to the default in code must not tick the box again, because
        // setProgress does not report the change.
        rest.setProgress(20);
        assertFalse(defaults.isChecked());
    }

    /**
     * A press at x 300 followed by a move to x 100 makes the drag. Returns whether the pager
     * intercepted the move and whether it accepted a fresh down event as a touch.
     */
    private static boolean[] swipe(ViewPager pager) {
        pager.onInterceptTouchEvent(ev(MotionEvent.ACTION_DOWN, 300));
        return new boolean[] {pager.onInterceptTouchEvent(ev(MotionEvent.ACTION_MOVE, 100)),
            pager.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 300))};
    }

    @Test
    public void playingPagerSwipesOnlyWhilePaused() throws Exception {
        Fixtures.loadCatalogue();
        Fixtures.bindMusicService();
        WorkoutPlayingActivity a = open(WorkoutPlayingActivity.class, new Intent().putExtra("WORKOUT_ID", 1));
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // While the workout plays, the pager refuses both events; after a pause through the
        // seekbar container it accepts both.
        assertArrayEquals(new boolean[] {false, false}, swipe(pager));
        a.findViewById(R.id.rl_seekbar_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isPause());
        assertArrayEquals(new boolean[] {true, true}, swipe(pager));
    }

    @Test
    public void pagerAdapterGivesThePageItCreated() throws Exception {
        Fixtures.loadCatalogue();
        Activity a = open(WorkoutOverviewActivity.class, new Intent().putExtra("WORKOUT_ID", 1)
                .putExtra("PACKAGE_ID", 1).putExtra("unlocked", true));
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        BasePagerAdaper adapter = (BasePagerAdaper) pager.getAdapter();
        // Page 3 has not been created at the start, so the adapter has nothing registered for it.
        assertNull(adapter.getRegisteredFragment(3));
        // Jumping to page 3 without smooth scrolling creates that page with INDEX 3 inside the
        // pager. Page 0 is then outside the default offscreen range, so it is no longer
        // registered.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = adapter.getRegisteredFragment(3);
        assertEquals(3, page.getArguments().getInt("INDEX"));
        assertSame(pager, page.getView().getParent());
        assertNull(adapter.getRegisteredFragment(0));
    }

    @Test
    public void adapterReportsTheClickedRowAndItsId() {
        final long[] got = new long[2];
        // An anonymous subclass with blank item views and ids of 100 plus the position. Binding
        // calls handleViewClick, so a click on the row reports both its position and its id.
        BaseAdapter<String, RecyclerView.ViewHolder> adapter = new BaseAdapter<String, RecyclerView.ViewHolder>(Fixtures.app()) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                handleViewClick(holder.itemView, position);
            }

            @Override
            public long getItemId(int position) {
                return 100 + position;
            }
        };
        adapter.addAll(Arrays.asList("a", "b", "c"));
        adapter.setListener((parent, view, position, id) -> {
            got[0] = position;
            got[1] = id;
        });
        // createViewHolder accepts the null parent because onCreateViewHolder never reads it.
        // Binding position 2 and clicking the row must report position 2 and id 102.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(null, 0);
        adapter.bindViewHolder(holder, 2);
        holder.itemView.performClick();
        assertArrayEquals(new long[] {2, 102}, got);
    }
}
