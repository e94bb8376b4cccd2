/*
 * Robolectric test that opens WorkoutListActivity for a free package (id 1) and a paid one (id 2),
 * after Fixtures.loadCatalogue(), and checks what each row shows. For the free package it also
 * checks the intent a row click starts; for the paid package it checks the purchase strip and the
 * buy dialog a row's lock opens. The open helper builds the activity from a PACKAGE_ID bundle and
 * idles the main looper before any view is read.
 */
package com.pribera.sevendailymoves.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.widget.RecyclerListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: a package's workout list, free against paid. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutListTest {
    @Before
    public void undebounce() throws Exception {
        Fixtures.undebounce();
    }

    private static WorkoutListActivity open(int packageId) {
        Bundle extras = new Bundle();
        extras.putInt("PACKAGE_ID", packageId);
        WorkoutListActivity a = Robolectric.buildActivity(WorkoutListActivity.class,
                WorkoutListActivity.newIntent(Fixtures.app(), extras)).setup().get();
        // Runs the work the activity queued on the main looper during setup, so the list rows
        // exist before the test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static View row(WorkoutListActivity a, int i) {
        // getChildAt counts attached child views, not adapter positions, so index i matches row i
        // only while the list is scrolled to the top.
        return ((RecyclerListView) a.findViewById(R.id.recycler_view)).getRecyclerView().getChildAt(i);
    }

    /** Begin, Free and lock shown on row i, e.g. "BF-". */
    private static String marks(WorkoutListActivity a, int i) {
        View r = row(a, i);
        // A view that is INVISIBLE or GONE gives '-', so only VISIBLE counts.
        return (r.findViewById(R.id.btn_begin).getVisibility() == View.VISIBLE ? "B" : "-")
                + (r.findViewById(R.id.tv_free).getVisibility() == View.VISIBLE ? "F" : "-")
                + (r.findViewById(R.id.iv_lock).getVisibility() == View.VISIBLE ? "L" : "-");
    }

    @Test
    public void freeRowsBeginAndPaidRowsLock() throws Exception {
        Fixtures.loadCatalogue();
        WorkoutListActivity free = open(1);
        assertEquals(View.GONE, free.findViewById(R.id.rl_purchase).getVisibility());
        // Every row of the free package must show Begin and Free and no lock.
        assertEquals("BF- BF- BF-", marks(free, 0) + " " + marks(free, 1) + " " + marks(free, 2));
        // Clicking the second row must start the overview for workout 2 of package 1, flagged
        // unlocked. A missing extra reads as 0 or false, so it fails these checks.
        row(free, 1).performClick();
        Intent overview = shadowOf(free).getNextStartedActivity();
        assertEquals(WorkoutOverviewActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals(2, overview.getIntExtra("WORKOUT_ID", 0));
        assertEquals(1, overview.getIntExtra("PACKAGE_ID", 0));
        assertTrue(overview.getBooleanExtra("unlocked", false));

        WorkoutListActivity paid = open(2);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.rl_purchase).getVisibility());
        String strip = "Unlock every workout of this package for $2.99";
        assertEquals(strip, ((TextView) paid.findViewById(R.id.tv_workout_name)).getText().toString());
        assertEquals("7dailymoves\u00a9\nPro", ((TextView) paid.findViewById(R.id.tv_workout_title)).getText().toString());
        // In the paid package only the first row is free. The other rows drop Begin and show only
        // the lock.
        assertEquals("BF- --L --L", marks(paid, 0) + " " + marks(paid, 1) + " " + marks(paid, 2));
        // Tapping a lock opens a buy dialog whose message repeats the strip text, and Cancel must
        // dismiss it.
        row(paid, 1).findViewById(R.id.iv_lock).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy.isShowing());
        assertEquals(strip, ((TextView) buy.findViewById(R.id.tv_message)).getText().toString());
        buy.findViewById(R.id.btn_cancel).performClick();
        assertFalse(buy.isShowing());
    }
}
