/*
 * A Realm model for the timer settings, plus static helpers that read and write the user's own
 * choice. The user's values live in preferences under four keys and take priority. Without them,
 * the first stored catalogue row is copied, and without that a fixed set of values is used.
 * getUserDefault always returns a new unmanaged object, so callers can change it without a
 * transaction.
 */
package com.pribera.sevendailymoves.data.model;

import android.content.Context;

import com.pribera.sevendailymoves.util.PrefUtils;
import com.pribera.sevendailymoves.util.RealmUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** Timer settings, in seconds (noOfRounds is a count). */
public class WorkoutDefaultValues extends RealmObject {
    /**
     * These preference keys are shared by getUserDefault and setUserDefault and must stay in step
     * between the two.
     */
    private static final String PREF_EXERCISE_TIME = "pref_exercise_time";
    private static final String PREF_EXERCISE_REST_TIME = "pref_exercise_rest_time";
    private static final String PREF_ROUNDS = "pref_rounds";
    private static final String PREF_ROUND_REST_TIME = "pref_round_rest_time";

    @PrimaryKey
    private int id;
    private int exerciseTime;
    private int exerciseRestTime;
    private int noOfRounds;
    private int roundRestTime;

    /**
     * Unmanaged values to time a workout with: the user's saved values, else the catalogue's row,
     * else 40 s exercise, 20 s rest, 3 rounds and 60 s round rest.
     */
    public static WorkoutDefaultValues getUserDefault(Context context) {
        WorkoutDefaultValues values = new WorkoutDefaultValues();
        // Only the exercise time is checked. A positive value marks the user's values as saved,
        // and the other three are then taken as stored. The long values are narrowed to int.
        if (PrefUtils.getLong(context, PREF_EXERCISE_TIME) > 0) {
            values.setExerciseTime((int) PrefUtils.getLong(context, PREF_EXERCISE_TIME));
            values.setExerciseRestTime((int) PrefUtils.getLong(context, PREF_EXERCISE_REST_TIME));
            values.setNoOfRounds((int) PrefUtils.getLong(context, PREF_ROUNDS));
            values.setRoundRestTime((int) PrefUtils.getLong(context, PREF_ROUND_REST_TIME));
            return values;
        }
        // Takes the first WorkoutDefaultValues row, whatever its id, and copies it, so the
        // returned object is never the managed row itself.
        WorkoutDefaultValues stored = RealmUtils.get(context).where(WorkoutDefaultValues.class).findFirst();
        if (stored != null) {
            values.setId(stored.getId());
            values.setExerciseTime(stored.getExerciseTime());
            values.setExerciseRestTime(stored.getExerciseRestTime());
            values.setNoOfRounds(stored.getNoOfRounds());
            values.setRoundRestTime(stored.getRoundRestTime());
        } else {
            values.setExerciseTime(40);
            values.setExerciseRestTime(20);
            values.setNoOfRounds(3);
            values.setRoundRestTime(60);
        }
        return values;
    }

    /**
     * Each value is widened to long because getUserDefault reads them with getLong. An
     * exerciseTime of 0 or less is saved, but later reads then ignore all four values and fall
     * back to the catalogue row or the fixed values.
     */
    public static void setUserDefault(Context context, int exerciseTime, int exerciseRestTime, int rounds, int roundRestTime) {
        PrefUtils.set(context, PREF_EXERCISE_TIME, (long) exerciseTime);
        PrefUtils.set(context, PREF_EXERCISE_REST_TIME, (long) exerciseRestTime);
        PrefUtils.set(context, PREF_ROUNDS, (long) rounds);
        PrefUtils.set(context, PREF_ROUND_REST_TIME, (long) roundRestTime);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public int getExerciseRestTime() {
        return exerciseRestTime;
    }

    public void setExerciseRestTime(int exerciseRestTime) {
        this.exerciseRestTime = exerciseRestTime;
    }

    public int getNoOfRounds() {
        return noOfRounds;
    }

    public void setNoOfRounds(int noOfRounds) {
        this.noOfRounds = noOfRounds;
    }

    public int getRoundRestTime() {
        return roundRestTime;
    }

    public void setRoundRestTime(int roundRestTime) {
        this.roundRestTime = roundRestTime;
    }
}
