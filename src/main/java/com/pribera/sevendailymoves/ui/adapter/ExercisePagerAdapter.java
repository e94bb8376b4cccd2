/*
 * Pager adapter that builds one overview fragment per exercise of a workout. In demo mode the page
 * count drops to a fixed two, whatever the exercise count.
 */
package com.pribera.sevendailymoves.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.ui.fragment.WorkoutOverviewFragment;

public class ExercisePagerAdapter extends BasePagerAdaper {

    private Workout workout;
    private boolean isDemo;
    private static final int DEMO_EXERCISE = 2;

    public ExercisePagerAdapter(FragmentManager fm, Workout workout) {
        super(fm);
        this.workout = workout;
    }

    @Override
    public WorkoutOverviewFragment getItem(int index) {
        // The fragment receives the workout id and page index rather than the exercise object.
        return WorkoutOverviewFragment.newInstance(workout.getId(), index);
    }

    public void setIsDemo(boolean isDemo) {
        this.isDemo = isDemo;
    }

    @Override
    public int getCount() {
        // Demo mode reports 2 pages even when the workout has more exercises.
        return isDemo ? DEMO_EXERCISE : getExerciseCount();
    }

    public int getExerciseCount() {
        return workout.getExercises().size();
    }


}
