/*
 * Drives CustomWorkoutActivity with the catalogue loaded, first locked and then with its product
 * bought. Locked, the overlay is shown, and tapping an exercise opens a purchase dialog while
 * nothing gets selected. Unlocked, one exercise is picked from each of seven pager pages and saved
 * under a name, opening the overview of the new workout. The helpers pick, save and text do each
 * step. idle runs queued main-looper work after pager moves and clicks, so fragments and dialogs
 * exist before they are read.
 */
package com.pribera.sevendailymoves.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.ui.adapter.BasePagerAdaper;
import com.pribera.sevendailymoves.ui.widget.RecyclerListView;


import io.realm.Realm;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the custom workout builder. */
@RunWith(RobolectricTestRunner.class)
public class CustomWorkoutTest {
    @Before
    public void undebounce() throws Exception {
        Fixtures.undebounce();
    }

    private CustomWorkoutActivity activity;

    /**
     * setup takes the activity through create, start and resume, so its views and pager exist when
     * the test reads them.
     */
    private void open() throws Exception {
        activity = Robolectric.buildActivity(CustomWorkoutActivity.class).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the page and taps its first exercise. */
    private void pick(int page) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The page's fragment is created only when the pager moves to it, so idle must run before
        // getRegisteredFragment can return it.
        pager.setCurrentItem(page);
        idle();
        View list = ((BasePagerAdaper) pager.getAdapter()).getRegisteredFragment(page).getView()
                .findViewById(R.id.recycler_view);
        ((RecyclerListView) list).getRecyclerView().getChildAt(0).performClick();
        idle();
    }

    /** Taps Save and returns the dialog it opens. */
    private Dialog save() {
        activity.findViewById(R.id.btn_save_start).performClick();
        // The most recently shown dialog, which is the one this tap opened.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void lockedBuilderOffersTheProductAndInfoOpensHelp() throws Exception {
        Realm realm = Fixtures.loadCatalogue();
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_lock).getVisibility());
        pick(0);
        // The locked pick's dialog message must equal the purchase strip built for product 3.
        assertEquals(StoreProduct.getPurchaseStrip(activity, StoreProduct.find(realm, 3)),
                text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        // -1 shows the locked tap selected nothing.
        assertEquals(-1, activity.getSelected(7));
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_info, 0);
        assertEquals(CustomWorkoutHelpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingAllSevenSavesANamedWorkout() throws Exception {
        Realm realm = Fixtures.loadCatalogue();
        // Recording the ccw purchase as owned before open makes the activity start unlocked.
        StoreProduct.updatePurchase(Fixtures.app(), "7dailymoves.ccw", true, "o", "t", null);
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_lock).getVisibility());
        // Pages 0 to 5 give six picks, so the first Save warns that one of seven is missing.
        for (int page = 0; page < 6; page++) {
            pick(page);
        }
        assertEquals("You have selected only 6 out of 7 exercises", text(save(), android.R.id.message));
        pick(6);
        // Saving with an empty name shows a toast and writes nothing, so the workout count stays
        // at the catalogue's 13.
        save().findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter a workout name", ShadowToast.getTextOfLatestToast());
        assertEquals(13, realm.where(Workout.class).count());
        // Lets the previous dialog's queued work finish before Save is tapped again.
        idle();
        Dialog name = save();
        ((EditText) name.findViewById(R.id.et_workout_name)).setText("Mine");
        name.findViewById(R.id.btn_save).performClick();
        Workout saved = realm.where(Workout.class).equalTo("title", "Mine").findFirst();
        // The new id must be above 10000, well clear of the catalogue ids, whose maximum is 13.
        assertTrue(saved.getId() > 10000);
        assertEquals("user_created", saved.getType());
        assertTrue(saved.isSaved());
        assertEquals(7, saved.getExercises().size());
        // The i-th saved exercise must be the first exercise of catalogue workout 7 + i, so pages
        // 0 to 6 map to workouts 7 to 13.
        for (int i = 0; i < 7; i++) {
            assertEquals(Workout.fromId(activity, 7 + i).getExercises().get(0).getId(),
                    saved.getExercises().get(i).getId());
        }
        assertEquals("40 20 3 60", saved.getExerciseTime() + " " + saved.getExerciseRestTime() + " "
                + saved.getNoOfRounds() + " " + saved.getRoundRestTime());
        // After saving, the activity opens WorkoutOverviewActivity with the new workout's id and
        // finishes itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutOverviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.getId(), next.getIntExtra("WORKOUT_ID", 0));
        assertTrue(activity.isFinishing());
        idle();
    }
}
