/*
 * A Realm model for one step of a workout, which is either an exercise or one of the rest and
 * finisher kinds, told apart by the type string. The static helpers fetch a row by id, make
 * unmanaged copies, and classify a step by matching its type against ExerciseType values. The
 * copies made by clone are plain Java objects, so the @Ignore fields (labels and remaining time)
 * can be set on them freely without a Realm transaction.
 */
package com.pribera.sevendailymoves.data.model;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * An exercise or a rest. video, flipVideo, nameAudio and instructionAudio are URLs on the content
 * server; the @Ignore fields are set on the played copies only.
 */
public class Exercise extends RealmObject {
    /**
     * Each constant carries the lowercase string that is stored in type. isType compares these
     * strings ignoring case, so stored values "Rest" and "REST" both match REST.
     */
    public enum ExerciseType {
        EXERCISE("exercise"), REST("rest"), ROUND_REST("round_rest"), FINISHER("finisher"),
        FINISHER_A("finisher_a"), FINISHER_B("finisher_b");

        private final String value;

        ExerciseType(String value) {
            this.value = value;
        }

        public String get() {
            return value;
        }
    }

    @PrimaryKey
    private int id;
    private String title;
    private String instruction;
    private String type;
    private String video;
    private String flipVideo;
    private String nameAudio;
    private String instructionAudio;
    private RealmList<Thumb> images;
    private RealmList<Equipment> equipments;
    @Ignore
    private String roundLabel;
    @Ignore
    private String exerciseLabel;
    @Ignore
    private int remainingTime;

    /**
     * Returns the first row with that id, or null when there is none. The result is managed, so
     * changing its fields needs an open transaction.
     */
    public static Exercise fromId(Realm realm, int id) {
        return realm.where(Exercise.class).equalTo("id", id).findFirst();
    }

    /** Unmanaged copy of every field; the lists are new unmanaged lists of the same elements. */
    public static Exercise clone(Exercise exercise) {
        // A new Exercise() is unmanaged, so the copy can be changed outside a transaction and does
        // not alter the stored row.
        Exercise copy = new Exercise();
        copy.setId(exercise.getId());
        copy.setTitle(exercise.getTitle());
        copy.setInstruction(exercise.getInstruction());
        copy.setType(exercise.getType());
        copy.setVideo(exercise.getVideo());
        copy.setFlipVideo(exercise.getFlipVideo());
        copy.setNameAudio(exercise.getNameAudio());
        copy.setInstructionAudio(exercise.getInstructionAudio());
        // Only the list itself is new; it holds the same Thumb objects as the source. When the
        // source list is null, the copy gets an empty list instead of null.
        RealmList<Thumb> images = new RealmList<Thumb>();
        if (exercise.getImages() != null) {
            for (Thumb image : exercise.getImages()) {
                images.add(image);
            }
        }
        copy.setImages(images);
        RealmList<Equipment> equipments = new RealmList<Equipment>();
        if (exercise.getEquipments() != null) {
            for (Equipment equipment : exercise.getEquipments()) {
                equipments.add(equipment);
            }
        }
        copy.setEquipments(equipments);
        // The non-persisted fields are copied too, so cloning an already-played copy keeps its
        // labels and remaining time.
        copy.setRoundLabel(exercise.getRoundLabel());
        copy.setExerciseLabel(exercise.getExerciseLabel());
        copy.setRemainingTime(exercise.getRemainingTime());
        return copy;
    }

    /**
     * Returns false when the exercise is null or its type is null, because equalsIgnoreCase(null)
     * is false.
     */
    private static boolean isType(Exercise exercise, ExerciseType type) {
        return exercise != null && type.get().equalsIgnoreCase(exercise.getType());
    }

    /** An exercise rest or a round rest. */
    public static boolean isRest(Exercise exercise) {
        // A type of "rest" or "round_rest" returns true; "exercise" or any finisher kind returns
        // false.
        return isType(exercise, ExerciseType.REST) || isType(exercise, ExerciseType.ROUND_REST);
    }

    public static boolean isExerciseRest(Exercise exercise) {
        return isType(exercise, ExerciseType.REST);
    }

    public static boolean isRoundRest(Exercise exercise) {
        return isType(exercise, ExerciseType.ROUND_REST);
    }

    /**
     * Matches only the exact string "finisher", so steps of type "finisher_a" or "finisher_b"
     * return false here.
     */
    public static boolean isFinisher(Exercise exercise) {
        return isType(exercise, ExerciseType.FINISHER);
    }

    public static boolean isFinisherA(Exercise exercise) {
        return isType(exercise, ExerciseType.FINISHER_A);
    }

    public static boolean isFinisherB(Exercise exercise) {
        return isType(exercise, ExerciseType.FINISHER_B);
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

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getFlipVideo() {
        return flipVideo;
    }

    public void setFlipVideo(String flipVideo) {
        this.flipVideo = flipVideo;
    }

    public String getNameAudio() {
        return nameAudio;
    }

    public void setNameAudio(String nameAudio) {
        this.nameAudio = nameAudio;
    }

    public String getInstructionAudio() {
        return instructionAudio;
    }

    public void setInstructionAudio(String instructionAudio) {
        this.instructionAudio = instructionAudio;
    }

    public RealmList<Thumb> getImages() {
        return images;
    }

    public void setImages(RealmList<Thumb> images) {
        this.images = images;
    }

    public RealmList<Equipment> getEquipments() {
        return equipments;
    }

    public void setEquipments(RealmList<Equipment> equipments) {
        this.equipments = equipments;
    }

    public String getRoundLabel() {
        return roundLabel;
    }

    public void setRoundLabel(String roundLabel) {
        this.roundLabel = roundLabel;
    }

    public String getExerciseLabel() {
        return exerciseLabel;
    }

    public void setExerciseLabel(String exerciseLabel) {
        this.exerciseLabel = exerciseLabel;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }
}
