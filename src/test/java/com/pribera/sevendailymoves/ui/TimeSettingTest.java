/*
 * Drives the four counters of TimeSettingActivity by tapping near their edges and checks how the
 * defaults checkbox and the stored values follow. counters reads what the views show, while values
 * reads what WorkoutDefaultValues stores, so the test can tell an on-screen change from a saved
 * one. The sequence shows three things: Up leaves the stored defaults alone, ticking the checkbox
 * restores the default counters, and Start saves the current counters and returns RESULT_OK.
 */
package com.pribera.sevendailymoves.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;
import com.pribera.sevendailymoves.ui.widget.CircularCounterView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 15, job 14: timer values set on the counters are saved and read back by WorkoutDefaultValues. */
@RunWith(RobolectricTestRunner.class)
public class TimeSettingTest {
    @Before
    public void undebounce() throws Exception {
        Fixtures.undebounce();
    }

    /**
     * Counter order used by both tap and counters: exercise, exercise rest, rounds, round rest.
     */
    private static final int[] IDS = {R.id.ccv_exercise, R.id.ccv_exercise_rest, R.id.ccv_round, R.id.ccv_round_rest};

    @Test
    public void startSavesTheTimerValues() throws Exception {
        Fixtures.loadCatalogue();
        TimeSettingActivity a = Robolectric.buildActivity(TimeSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox box = (CheckBox) a.findViewById(R.id.cb_default_setting);
        assertEquals("[40, 20, 3, 60]", counters(a));
        assertTrue(box.isChecked());
        // A right tap raises exercise time by 5, from 40 to 45, and clears the checkbox. The left
        // tap back to 40 ticks it again because the values once more match the defaults.
        tap(a, 0, true);
        assertEquals("[45, 20, 3, 60]", counters(a));
        assertFalse(box.isChecked());
        tap(a, 0, false);
        assertTrue(box.isChecked());
        tap(a, 2, true);
        // Leaving by Up after changing the rounds saves nothing, so the stored values are still
        // the defaults.
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        assertEquals("[40, 20, 3, 60]", values());
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[40, 20, 3, 60]", counters(a));
        assertTrue(box.isChecked());
        // Starting from the defaults, these taps give 40+5=45, 20-5=15, 3+1=4 and 60+5=65, which
        // Start then stores.
        tap(a, 0, true);
        tap(a, 1, false);
        tap(a, 2, true);
        tap(a, 3, true);
        a.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's shared click debounce
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals("[45, 15, 4, 65]", values());
    }

    /**
     * Sends a single ACTION_UP one pixel inside the left or right edge, at y 1. The width check
     * confirms layout has run, so both points fall inside the view.
     */
    private static void tap(Activity a, int counter, boolean right) {
        CircularCounterView v = (CircularCounterView) a.findViewById(IDS[counter]);
        assertTrue(v.getWidth() > 2);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right ? v.getWidth() - 1 : 1, 1, 0));
    }

    private static String counters(Activity a) {
        int[] p = new int[4];
        for (int i = 0; i < 4; i++) {
            p[i] = ((CircularCounterView) a.findViewById(IDS[i])).getProgress();
        }
        return Arrays.toString(p);
    }

    private static String values() {
        WorkoutDefaultValues v = WorkoutDefaultValues.getUserDefault(Fixtures.app());
        return Arrays.toString(new int[] {v.getExerciseTime(), v.getExerciseRestTime(), v.getNoOfRounds(), v.getRoundRestTime()});
    }
}
