/*
 * Checks WorkoutSummaryActivity as the player opens it for workout 2 of package 1, for both
 * complete and incomplete runs. open builds a new screen each time it is called, with the given
 * completion state. A workout saved by one open is still saved at the next open in the same test.
 * A local receiver counts update broadcasts to show that saving announces the change once. The
 * share test goes through the runtime storage permission and reads the content handed to the
 * ShareDialog test double.
 */
package com.pribera.sevendailymoves.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.ui.fragment.WorkoutListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the summary saves to My Workouts, resumes, and shares after the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {
    @Before
    public void undebounce() throws Exception {
        Fixtures.undebounce();
    }

    /**
     * Counts the update broadcasts seen by the receiver that the save test registers.
     */
    private int updates;
    private WorkoutSummaryActivity summary;

    /** The summary as the player opens it, for workout 2 of package 1. */
    private void open(boolean complete) throws Exception {
        Fixtures.loadCatalogue();
        Bundle extras = new Bundle();
        extras.putInt("WORKOUT_ID", 2);
        extras.putInt("PACKAGE_ID", 1);
        extras.putInt("ROUNDS", 3);
        extras.putString("TIME_TAKEN", "2 min 5 sec");
        extras.putBoolean("WORKOUT_STATE", complete);
        summary = Robolectric.buildActivity(WorkoutSummaryActivity.class,
                WorkoutSummaryActivity.newIntent(Fixtures.app(), extras)).setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) summary.findViewById(id)).getText().toString();
    }

    @Test
    public void saveReachesMyWorkoutsOnceAndResumeOnlyCloses() throws Exception {
        // Registered before the first open so no broadcast is missed; it stays registered for the
        // later opens in this test.
        LocalBroadcastManager.getInstance(Fixtures.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates++;
            }
        }, new IntentFilter(WorkoutListFragment.ACTION_UPDATE_WORKOUTS));
        open(true);
        // A complete run shows the completion message, the time-taken text passed in, and the
        // package and workout names from the catalogue.
        assertEquals(summary.getString(R.string.complete_workout_rounds), text(R.id.tv_message));
        assertEquals("2 min 5 sec", text(R.id.tv_time_taken));
        assertEquals("7dailymoves\u00a9 Core", text(R.id.tv_package_name));
        assertEquals("Core Basics", text(R.id.tv_workout_name));
        // Saving marks the workout as saved, sends one update broadcast, and finishes the screen
        // with RESULT_OK.
        summary.findViewById(R.id.btn_save_workout).performClick();
        idle();
        assertTrue(Workout.fromId(summary, 2).isSaved());
        assertEquals(1, updates);
        assertEquals(Activity.RESULT_OK, shadowOf(summary).getResultCode());
        assertTrue(summary.isFinishing());

        // Saving the same workout again only shows a toast saying it is already in My Workouts.
        // The count staying at 1 shows that no second broadcast is sent.
        open(true);
        summary.findViewById(R.id.btn_save_workout).performClick();
        idle();
        assertEquals("7dailymoves\u00a9 Core Core Basics is already in My Workouts.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, updates);

        // An incomplete run shows the incomplete message, and Resume finishes the screen with
        // RESULT_CANCELED.
        open(false);
        assertEquals(summary.getString(R.string.incomplete_workout), text(R.id.tv_message));
        summary.findViewById(R.id.btn_resume_workout).performClick();
        assertTrue(summary.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(summary).getResultCode());
        idle();
    }

    @Test
    public void shareAsksForStorageThenSharesTheSummaryPicture() throws Exception {
        // SHOWN is static, so it is cleared first to keep content from other tests out of this
        // one.
        ShareDialog.SHOWN.clear();
        open(true);
        ((Toolbar) summary.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
        // The share action first asks for READ_EXTERNAL_STORAGE and shows nothing until that
        // permission is granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(summary).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertTrue(ShareDialog.SHOWN.isEmpty());
        // The grant is recorded on the shadow, and then the callback is called by hand with 0,
        // which is PERMISSION_GRANTED.
        shadowOf(summary).grantPermissions(asked.requestedPermissions);
        summary.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
        // The first photo of the shared content must carry a bitmap, and the done label must
        // become visible.
        assertNotNull(((SharePhotoContent) ShareDialog.SHOWN.get(0)).getPhotos().get(0).getBitmap());
        assertEquals(View.VISIBLE, summary.findViewById(R.id.tv_done).getVisibility());
    }
}
