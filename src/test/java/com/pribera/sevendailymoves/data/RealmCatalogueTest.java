/*
 * Loads the catalogue fixture into Realm through the generated proxy's JSON importer. It then
 * checks the lookups, link queries, sorted queries and aggregates that the screens depend on. It
 * also checks that a second import updates existing rows and adds no duplicates. Every import goes
 * through load, which wraps it in a write transaction. catalogue builds the input with its store
 * products reversed, so input order does not already satisfy a sort by position.
 */
package com.pribera.sevendailymoves.data;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.util.RealmUtils;

import io.realm.Data7DMRealmProxy;
import io.realm.Realm;
import io.realm.RealmResults;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Issue 3: the catalogue JSON in Realm and the queries the screens run on it. */
@RunWith(RobolectricTestRunner.class)
public class RealmCatalogueTest {
    private final Realm realm = RealmUtils.get(Fixtures.app());

    /**
     * Realm only accepts writes inside an open transaction, so the import sits between begin and
     * commit. The true argument is the update flag, so a row whose primary key already exists is
     * overwritten rather than rejected.
     */
    private void load(JSONObject json) throws Exception {
        realm.beginTransaction();
        Data7DMRealmProxy.createOrUpdateUsingJsonObject(realm, json, true);
        realm.commitTransaction();
    }

    /** The catalogue with its products in reverse order, so sorting by position has work to do. */
    private static JSONObject catalogue() throws Exception {
        JSONObject json = Fixtures.catalogue("http://127.0.0.1:9/");
        JSONArray products = json.getJSONArray("storeProducts");
        JSONArray reversed = new JSONArray();
        // Walking from the last index down to zero and appending gives the reverse order: products
        // A, B, C come out as C, B, A.
        for (int i = products.length() - 1; i >= 0; i--) {
            reversed.put(products.get(i));
        }
        // put replaces the existing storeProducts key and returns the same JSONObject, so the
        // caller gets the whole modified catalogue.
        return json.put("storeProducts", reversed);
    }

    @Test
    public void importedCatalogueAnswersTheScreensQueries() throws Exception {
        load(catalogue());
        assertEquals("7dailymoves.pro", StoreProduct.find(realm, 2).getPurchaseId());
        // The dotted field name queries through the product's packagees link, finding the product
        // that owns package 3.
        assertEquals(3, realm.where(StoreProduct.class).equalTo("packagees.id", 3).findFirst().getId());
        Workout w = realm.where(Workout.class).equalTo("id", 5).findFirst();
        assertEquals("Push & Pull", w.getTitle());
        assertEquals("push_pull", w.getType());
        assertEquals(4, w.getExercises().size());
        assertEquals(11, w.getExercises().get(3).getId());
        // True sorts ascending, so index 0 holds the lowest position even though the import order
        // was reversed.
        RealmResults<StoreProduct> sorted = realm.where(StoreProduct.class).findAllSorted("position", true);
        assertEquals("7dailymoves.core", sorted.get(0).getPurchaseId());
        assertEquals("7dailymoves.pro", sorted.get(1).getPurchaseId());
        assertEquals("7dailymoves.ccw", sorted.get(2).getPurchaseId());
        assertEquals(13, realm.where(Workout.class).maximumInt("id"));
        assertEquals(7, Packagee.fromId(realm, 3).getWorkouts().size());
    }

    @Test
    public void reimportUpdatesRowsInPlace() throws Exception {
        load(catalogue());
        long workouts = realm.where(Workout.class).count();
        long exercises = realm.where(Exercise.class).count();
        // A second, separately built copy, so the rename below changes only the JSON for the
        // re-import.
        JSONObject json = catalogue();
        // After reversal, index 1 is still the middle product; the first workout of its first
        // package is the one renamed, and the assertion below expects that workout to have id 4.
        json.getJSONArray("storeProducts").getJSONObject(1).getJSONArray("packagees").getJSONObject(0)
                .getJSONArray("workouts").getJSONObject(0).put("title", "Renamed");
        load(json);
        assertEquals("Renamed", realm.where(Workout.class).equalTo("id", 4).findFirst().getTitle());
        // Pins the first count to a known value, so the equality checks below cannot pass on an
        // empty table.
        assertEquals(13, workouts);
        // Unchanged workout and exercise counts after the re-import show that rows were matched by
        // primary key, not inserted again.
        assertEquals(workouts, realm.where(Workout.class).count());
        assertEquals(exercises, realm.where(Exercise.class).count());
        assertEquals(3, realm.where(StoreProduct.class).count());
        assertEquals(3, Packagee.fromId(realm, 2).getWorkouts().size());
    }
}
