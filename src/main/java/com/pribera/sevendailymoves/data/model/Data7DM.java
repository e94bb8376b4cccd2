/*
 * A Realm row at the top of the content catalogue, keyed by id. It holds the list of store
 * products, one Exercise kept apart as the rest step, and the timer defaults. Products lead to
 * packages through their packagees list, packages lead to workouts, and workouts lead to
 * exercises, so the whole catalogue is reached from this row.
 */
package com.pribera.sevendailymoves.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** Root of the content catalogue. */
public class Data7DM extends RealmObject {
    @PrimaryKey
    private int id;
    private RealmList<StoreProduct> storeProducts;
    /**
     * This exercise is held here rather than in any workout's exercise list, so it is read from
     * this root row.
     */
    private Exercise restExercise;
    private WorkoutDefaultValues workoutDefaultValues;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public RealmList<StoreProduct> getStoreProducts() {
        return storeProducts;
    }

    public void setStoreProducts(RealmList<StoreProduct> storeProducts) {
        this.storeProducts = storeProducts;
    }

    public Exercise getRestExercise() {
        return restExercise;
    }

    public void setRestExercise(Exercise restExercise) {
        this.restExercise = restExercise;
    }

    public WorkoutDefaultValues getWorkoutDefaultValues() {
        return workoutDefaultValues;
    }

    public void setWorkoutDefaultValues(WorkoutDefaultValues workoutDefaultValues) {
        this.workoutDefaultValues = workoutDefaultValues;
    }
}
