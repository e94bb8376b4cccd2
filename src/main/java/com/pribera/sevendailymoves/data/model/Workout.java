/*
 * A Realm model for a workout, with its timings, saved flag and ordered exercises, plus static
 * helpers to look it up, copy it, build list headers, work out its length and pick an image. Realm
 * only stores the fields without @Ignore. The in-memory packagee and viewType let the same class
 * serve as both a list row and a header, where viewType 1 marks a header. totalTime takes the
 * timer values from a WorkoutDefaultValues argument, and uses the workout only for its exercise
 * count.
 */
package com.pribera.sevendailymoves.data.model;

import android.content.Context;

import com.pribera.sevendailymoves.util.RealmUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/** One round of exercises with its own timings (seconds). viewType 1 marks a list header. */
public class Workout extends RealmObject {
    /**
     * isPushPull compares with equals, so unlike Exercise types these strings must match case
     * exactly.
     */
    public enum WorkoutType {
        NORMAL("normal"), PUSH_PULL("push_pull"), USER_CREATED("user_created");

        private final String value;

        WorkoutType(String value) {
            this.value = value;
        }

        public String get() {
            return value;
        }
    }

    @PrimaryKey
    private int id;
    private String title;
    private String description;
    private String type;
    private String thumb;
    private boolean saved;
    private int exerciseTime;
    private int exerciseRestTime;
    private int noOfRounds;
    private int roundRestTime;
    private RealmList<Exercise> exercises;
    /**
     * Not stored. The owning package and the row kind exist only on unmanaged instances built for
     * display.
     */
    @Ignore
    private Packagee packagee;
    @Ignore
    private int viewType;

    /**
     * Queries the Realm from RealmUtils and returns null when no workout has that id.
     */
    public static Workout fromId(Context context, int id) {
        return RealmUtils.get(context).where(Workout.class).equalTo("id", id).findFirst();
    }

    /** Unmanaged copy of the scalar fields with a new, empty exercise list. */
    public static Workout clone(Workout workout) {
        // The copy is unmanaged and its exercise list is empty, so the caller fills it, for
        // example with cloned Exercise objects. packagee and viewType are not copied, so viewType
        // is 0 on the copy.
        Workout copy = new Workout();
        copy.setId(workout.getId());
        copy.setTitle(workout.getTitle());
        copy.setDescription(workout.getDescription());
        copy.setType(workout.getType());
        copy.setThumb(workout.getThumb());
        copy.setSaved(workout.isSaved());
        copy.setExerciseTime(workout.getExerciseTime());
        copy.setExerciseRestTime(workout.getExerciseRestTime());
        copy.setNoOfRounds(workout.getNoOfRounds());
        copy.setRoundRestTime(workout.getRoundRestTime());
        copy.setExercises(new RealmList<Exercise>());
        return copy;
    }

    /**
     * A header has only a title and viewType 1. Its id stays 0 and it has no exercises.
     */
    public static Workout header(String title) {
        Workout header = new Workout();
        header.setTitle(title);
        header.setViewType(1);
        return header;
    }

    /** Seconds the played workout lasts: every exercise, the rests between them and the round rests. */
    public static int totalTime(WorkoutDefaultValues d, Workout workout) {
        // Example: with 3 rounds, 5 exercises, 40 s exercise time, 20 s rest and 60 s round rest,
        // the result is 3*5*40 + 3*4*20 + 2*60 = 600 + 240 + 120 = 960 s. Rests fall only between
        // exercises and only between rounds, which is why the code uses ne-1 and nr-1 clamped at
        // 0. A null exercise list counts as 0 exercises.
        int nr = d.getNoOfRounds();
        int ne = workout.getExercises() != null ? workout.getExercises().size() : 0;
        return nr * ne * d.getExerciseTime() + nr * Math.max(ne - 1, 0) * d.getExerciseRestTime()
                + Math.max(nr - 1, 0) * d.getRoundRestTime();
    }

    public static boolean isPushPull(Workout workout) {
        return workout != null && WorkoutType.PUSH_PULL.get().equals(workout.getType());
    }

    /** URL of the first image of the first exercise that has one, or null. */
    public static String getImageUrl(Workout workout) {
        if (workout == null || workout.getExercises() == null) {
            return null;
        }
        for (Exercise exercise : workout.getExercises()) {
            if (exercise.getImages() != null && exercise.getImages().size() > 0) {
                return exercise.getImages().get(0).getUrl();
            }
        }
        return null;
    }

    /**
     * For a package, the image is its first thumbnail URL, or null when the package is null.
     */
    public static String getImageUrl(Packagee packagee) {
        return packagee != null ? packagee.getThumb1() : null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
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

    public RealmList<Exercise> getExercises() {
        return exercises;
    }

    public void setExercises(RealmList<Exercise> exercises) {
        this.exercises = exercises;
    }

    public Packagee getPackagee() {
        return packagee;
    }

    public void setPackagee(Packagee packagee) {
        this.packagee = packagee;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
