/*
 * Pager adapter that builds one exercise selection fragment per workout in a package, titling each
 * page with that workout's title. getCount comes from the same workouts list, so valid indexes
 * always address an existing workout.
 */
package com.pribera.sevendailymoves.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.ui.fragment.ExerciseSelectionFragment;

public class ExerciseSelectionPagerAdapter extends BasePagerAdaper {

    private Packagee mPackagee;

    public ExerciseSelectionPagerAdapter(FragmentManager fm, Packagee packagee) {
        super(fm);
        this.mPackagee = packagee;
    }

    @Override
    public Fragment getItem(int index) {
        // The fragment gets the package id and the workout id at this index.
        return ExerciseSelectionFragment.newInstance(mPackagee.getId(), mPackagee.getWorkouts().get(index).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPackagee.getWorkouts().get(position).getTitle();
    }

    @Override
    public int getCount() {
        return mPackagee.getWorkouts().size();
    }


}
