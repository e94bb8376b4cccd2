/*
 * Checks model rules against Realm data that Fixtures loads: the playlist timing in
 * WorkoutPlayingActivity, the Exercise type predicates, StoreProduct availability before and after
 * a purchase, and downloaded state across a catalogue reload. It also checks the order in which
 * getUserDefault picks its values. Most tests start from loadCatalogue, which writes the catalogue
 * JSON into the app's Realm and marks every package downloaded.
 */
package com.pribera.sevendailymoves.data;

import android.app.Application;
import android.content.Intent;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.data.model.Data7DM;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.PackageDownload;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;
import com.pribera.sevendailymoves.ui.WorkoutPlayingActivity;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 4: the model rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    private final Application app = Fixtures.app();

    @Test
    public void playlistLastsTotalTime() throws Exception {
        Fixtures.loadCatalogue();
        // Registers a real MusicService binder, so any bindService call the activity makes
        // connects to it.
        Fixtures.bindMusicService();
        Intent intent = new Intent(app, WorkoutPlayingActivity.class).putExtra("WORKOUT_ID", 6);
        // Only create() runs, so the playlist is checked before the activity starts or resumes.
        WorkoutPlayingActivity activity = Robolectric.buildActivity(WorkoutPlayingActivity.class, intent).create().get();
        WorkoutDefaultValues d = WorkoutDefaultValues.getUserDefault(app);
        int total = Workout.totalTime(d, Workout.fromId(app, 6));
        assertEquals(total, activity.getExercise(0).getRemainingTime());
        int n = 0;
        int sum = 0;
        // Walks the items until getExercise returns null. Each item's remaining time must equal
        // the total minus the durations of all earlier items, where a round rest adds
        // roundRestTime, an exercise rest adds exerciseRestTime and anything else adds
        // exerciseTime.
        for (Exercise e; (e = activity.getExercise(n)) != null; n++) {
            assertEquals(total - sum, e.getRemainingTime());
            sum += Exercise.isRoundRest(e) ? d.getRoundRestTime()
                    : Exercise.isExerciseRest(e) ? d.getExerciseRestTime() : d.getExerciseTime();
        }
        // 3 × (2 × 4 − 1) + 2 = 23 items. This fits 3 rounds of 4 exercises with a rest between
        // each pair, which is 7 items a round, plus 2 more.
        assertEquals(3 * (2 * 4 - 1) + 2, n);
        // The durations add up to exactly the total, so the last item's time runs out at zero.
        assertEquals(total, sum);
    }

    @Test
    public void exerciseTypePredicates() {
        String[] types = {"rest", "round_rest", "exercise", "finisher", "finisher_a", "finisher_b"};
        // Each digit gives, in order, isRest, isExerciseRest, isRoundRest, isFinisher, isFinisherA
        // and isFinisherB. Both rest types count as isRest, and "exercise" matches none of them.
        String[] expected = {"110000", "101000", "000000", "000100", "000010", "000001"};
        for (int i = 0; i < types.length; i++) {
            Exercise e = new Exercise();
            e.setType(types[i]);
            assertEquals(types[i], expected[i], "" + bit(Exercise.isRest(e)) + bit(Exercise.isExerciseRest(e))
                    + bit(Exercise.isRoundRest(e)) + bit(Exercise.isFinisher(e)) + bit(Exercise.isFinisherA(e))
                    + bit(Exercise.isFinisherB(e)));
        }
        // A null exercise makes each of these three predicates return false rather than throw.
        assertFalse(Exercise.isRest(null) || Exercise.isFinisher(null) || Exercise.isFinisherA(null));
    }

    /**
     * Turns a predicate result into the digit used in the expected strings.
     */
    private static int bit(boolean b) {
        return b ? 1 : 0;
    }

    @Test
    public void productAvailability() throws Exception {
        Realm realm = Fixtures.loadCatalogue();
        assertTrue(StoreProduct.isAvailable(realm, StoreProduct.find(realm, "7dailymoves.core")));
        assertTrue(StoreProduct.isAvailable(realm, 1));
        assertFalse(StoreProduct.isAvailable(realm, StoreProduct.find(realm, "7dailymoves.pro")));
        assertFalse(StoreProduct.isAvailable(realm, 2));
        // Ids 1 and 2 follow the core and pro results, and an id that is not in the catalogue,
        // such as 99, is unavailable.
        assertFalse(StoreProduct.isAvailable(realm, 99));
        // Recording the pro purchase makes pro and id 2 available, while id 3 stays unavailable.
        StoreProduct.updatePurchase(app, "7dailymoves.pro", true, "order", "token", null);
        assertTrue(StoreProduct.isAvailable(realm, StoreProduct.find(realm, "7dailymoves.pro")));
        assertTrue(StoreProduct.isAvailable(realm, 2));
        assertFalse(StoreProduct.isAvailable(realm, 3));
    }

    @Test
    public void downloadedStateSurvivesCatalogueUpdate() throws Exception {
        Realm realm = Fixtures.loadCatalogue();
        // Package 2 is cleared before the catalogue is written again over the existing objects.
        Packagee.setDownloaded(realm, Packagee.fromId(realm, 2), false);
        realm.beginTransaction();
        realm.createOrUpdateObjectFromJson(Data7DM.class, Fixtures.catalogue("http://127.0.0.1:9/"));
        realm.commitTransaction();
        Packagee.setDownloaded(realm, Packagee.fromId(realm, 1), true);
        assertTrue(Packagee.isDownloaded(realm, Packagee.fromId(realm, 1)));
        assertFalse(Packagee.isDownloaded(realm, Packagee.fromId(realm, 2)));
        assertTrue(Packagee.isDownloaded(realm, Packagee.fromId(realm, 3)));
        // Marking package 1 again adds no second row for it. The total of three rows shows that
        // the download records survive the JSON overwrite.
        assertEquals(1, realm.where(PackageDownload.class).equalTo("id", 1).count());
        assertEquals(3, realm.where(PackageDownload.class).count());
    }

    @Test
    public void userDefaultsComeFromPrefsThenCatalogueThenBuiltIn() throws Exception {
        // With no catalogue and no saved preferences, the built-in values 40/20/3/60 apply.
        assertValues(WorkoutDefaultValues.getUserDefault(app), 40, 20, 3, 60);
        JSONObject json = Fixtures.catalogue("http://127.0.0.1:9/");
        json.put("workoutDefaultValues", new JSONObject(
                "{id:1,exerciseTime:45,exerciseRestTime:15,noOfRounds:4,roundRestTime:30}"));
        // loadCatalogue writes the unchanged JSON first, and the copy with 45/15/4/30 is then
        // written over it.
        Realm realm = Fixtures.loadCatalogue();
        realm.beginTransaction();
        realm.createOrUpdateObjectFromJson(Data7DM.class, json);
        realm.commitTransaction();
        assertValues(WorkoutDefaultValues.getUserDefault(app), 45, 15, 4, 30);
        // Values saved here override the catalogue's values.
        WorkoutDefaultValues.setUserDefault(app, 30, 10, 2, 90);
        assertValues(WorkoutDefaultValues.getUserDefault(app), 30, 10, 2, 90);
    }

    /**
     * Compares all four values as one slash-joined string, so a failure shows exerciseTime,
     * exerciseRestTime, noOfRounds and roundRestTime together.
     */
    private static void assertValues(WorkoutDefaultValues d, int et, int ert, int nr, int rrt) {
        assertEquals(et + "/" + ert + "/" + nr + "/" + rrt, d.getExerciseTime() + "/" + d.getExerciseRestTime()
                + "/" + d.getNoOfRounds() + "/" + d.getRoundRestTime());
    }
}
