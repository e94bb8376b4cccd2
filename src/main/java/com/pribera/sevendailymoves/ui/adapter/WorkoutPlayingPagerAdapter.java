/*
 * Pages through a workout's exercises, one fragment per exercise in list order. Exercise.isRest
 * decides whether a page gets a rest screen or an exercise screen. Fragments are created with only
 * their position, and getExercise maps a position back to its exercise.
 */
package com.pribera.sevendailymoves.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.ui.fragment.ExercisePlayFragment;
import com.pribera.sevendailymoves.ui.fragment.RestPlayFragment;

public class WorkoutPlayingPagerAdapter extends BasePagerAdaper {
    Workout mWorkout;

    public WorkoutPlayingPagerAdapter(FragmentManager fm, Workout workout) {
        super(fm);
        mWorkout = workout;
    }


    //Return the Fragment associated with a specified position.
    @Override
    public Fragment getItem(int position) {
        // Position must lie between 0 and getCount() - 1, since getExercise indexes the workout's
        // exercise list directly.
        Exercise exercise = getExercise(position);

        return Exercise.isRest(exercise) ? RestPlayFragment.newInstance(position)
                : ExercisePlayFragment.newInstance(position);
    }


    // How many pages you have
    @Override
    public int getCount() {
        return mWorkout.getExercises().size();
    }

    public Exercise getExercise(int position) {
        return mWorkout.getExercises().get(position);
    }
}
