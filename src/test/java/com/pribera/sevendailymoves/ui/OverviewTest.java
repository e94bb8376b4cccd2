/*
 * Drives WorkoutOverviewActivity under Robolectric for two cases: a paid workout that is locked
 * and a free workout that is unlocked. It checks the demo pager, the purchase strip, the lock
 * overlay and the info text in each case. The helper open builds the activity from three extras
 * and drains the main looper, so views filled by posted work are ready before info and shown read
 * them. The paid case also goes through the settings screen: it saves new user defaults before it
 * delivers the OK result, so the info text is rebuilt from those values.
 */
package com.pribera.sevendailymoves.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the overview's info text and pages, paid (locked) against free. */
@RunWith(RobolectricTestRunner.class)
public class OverviewTest {
    @Before
    public void undebounce() throws Exception {
        Fixtures.undebounce();
    }

    /**
     * Builds the launch intent through newIntent from the workout id, package id and unlocked
     * flag. It runs the activity from create through resume, then idles the main looper so posted
     * UI work finishes before the test reads any view.
     */
    private static WorkoutOverviewActivity open(int workoutId, int packageId, boolean unlocked) {
        Bundle extras = new Bundle();
        extras.putInt("WORKOUT_ID", workoutId);
        extras.putInt("PACKAGE_ID", packageId);
        extras.putBoolean("unlocked", unlocked);
        WorkoutOverviewActivity a = Robolectric.buildActivity(WorkoutOverviewActivity.class,
                WorkoutOverviewActivity.newIntent(Fixtures.app(), extras)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String info(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_workout_info)).getText().toString();
    }

    /**
     * Returns the raw visibility constant (VISIBLE, INVISIBLE or GONE), so assertions compare it
     * directly against the View constants.
     */
    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void paidShowsTwoDemoPagesAndFreeStarts() throws Exception {
        Fixtures.loadCatalogue();
        WorkoutOverviewActivity paid = open(4, 2, false);
        ViewPager pager = (ViewPager) paid.findViewById(R.id.viewpager);
        // A locked workout offers only two demo pages, while the free workout checked below has
        // three.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, shown(paid, R.id.rl_purchase));
        assertEquals(View.GONE, shown(paid, R.id.btn_start));
        assertEquals(View.GONE, shown(paid, R.id.rl_lock));
        // The lock overlay stays hidden on the first page and appears only after the pager moves
        // to the second page. The info check that follows compares only the text before the first
        // "Breathing", so anything after that word is not tested.
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, shown(paid, R.id.rl_lock));
        // 3 rounds of 4 x 40 s, 3 x 20 s rests between, 2 x 60 s between rounds: 780 s.
        assertEquals("4 Exercises. 3 Rounds. 13:00 minutes.\n\n40 sec exercise with 20 sec rest between exercises."
                + " 60 sec rest between rounds.\n\nEquipment : Dumbbells, Chair\n\n", info(paid).split("Breathing")[0]);

        shadowOf(paid).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult settings = shadowOf(paid).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(201, settings.requestCode);
        // The defaults are written before the result is delivered, so the info text rebuilt on
        // RESULT_OK uses 30 s work, 10 s rest, 2 rounds and 45 s round rest.
        WorkoutDefaultValues.setUserDefault(paid, 30, 10, 2, 45);
        shadowOf(paid).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // 2 x 4 x 30 + 2 x 3 x 10 + 45 = 345 s.
        assertTrue(info(paid), info(paid).contains("4 Exercises. 2 Rounds. 05:45 minutes.\n\n30 sec exercise with"
                + " 10 sec rest between exercises. 45 sec rest between rounds."));

        // The free workout opens with three demo pages and no purchase strip. Its Start button
        // launches the player with WORKOUT_ID 2 and finishes the overview.
        WorkoutOverviewActivity free = open(2, 1, true);
        assertEquals(3, ((ViewPager) free.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(View.GONE, shown(free, R.id.rl_purchase));
        assertTrue(info(free).contains("Equipment : No Equipment / Bodyweight"));
        free.findViewById(R.id.btn_start).performClick();
        Intent play = shadowOf(free).getNextStartedActivity();
        assertEquals(WorkoutPlayingActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("WORKOUT_ID", 0));
        assertTrue(free.isFinishing());
    }
}
