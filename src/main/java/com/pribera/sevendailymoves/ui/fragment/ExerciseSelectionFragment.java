package com.pribera.sevendailymoves.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.ui.CustomWorkoutActivity;
import com.pribera.sevendailymoves.ui.adapter.ExerciseSelectionAdapter;
import com.pribera.sevendailymoves.ui.adapter.OnItemClickListener;
import com.pribera.sevendailymoves.util.GridSpacingItemDecoration;
import com.pribera.sevendailymoves.util.RealmUtils;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Shows a workout's exercises in a grid and lets the user pick one, with the choice stored per
 * workout id in the host CustomWorkoutActivity. onActivityCreated sets up the grid, reads the
 * package and workout ids from the arguments, then calls updateUI. updateUI loads the workout from
 * Realm, finds the row of the stored choice, checks whether the package is purchased and installs
 * a new adapter. Clicks either open the buy dialog or toggle the choice, repainting only the
 * affected row holders instead of rebinding the list.
 */
public class ExerciseSelectionFragment extends BaseListFragment {

    /**
     * Marks that no row in the list is selected; getSelectedPosition returns it when none matches.
     */
    private static final int NONE_SELECTED = -1;
    /**
     * Row index of the chosen exercise in the current adapter, recomputed in updateUI from the
     * activity's stored id; it is NONE_SELECTED when nothing is chosen.
     */
    private int mSelectedPosition = NONE_SELECTED;
    private CustomWorkoutActivity mActivity;
    private int mPackageId;
    private int mWorkoutId;
    /**
     * Set in updateUI from StoreProduct.isAvailable; while it is false, every click opens the buy
     * dialog.
     */
    private boolean isPurchased;
    private OnItemClickListener mListener = new OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position, long id) {
            // If not purchased, offer to buy. Otherwise toggle the selection
            if (!isPurchased) {
                mActivity.dialogBuy();
            } else {
                if (adapter instanceof ExerciseSelectionAdapter) {
                    ExerciseSelectionAdapter selectionAdapter = (ExerciseSelectionAdapter) adapter;
                    Exercise exercise = selectionAdapter.getItem(position);
                    int last = mActivity.getSelected(mWorkoutId);
                    // Clicking the row whose id is already stored clears the choice; clicking any
                    // other row replaces it.
                    if (last == exercise.getId()) { // Deselect
                        updateViewHolder(mSelectedPosition, false);
                        mActivity.setSelected(mWorkoutId, exercise.getId(), false);
                        mSelectedPosition = NONE_SELECTED;
                    } else { // select
                        // The new row is highlighted before the old one is cleared; when the old
                        // position is NONE_SELECTED, updateViewHolder finds no holder and does
                        // nothing.
                        updateViewHolder(position, true);
                        updateViewHolder(mSelectedPosition, false);
                        mActivity.setSelected(mWorkoutId, exercise.getId());
                        mSelectedPosition = position;
                    }
                }
            }
        }
    };

    public ExerciseSelectionFragment() {
        // Required empty public constructor
    }

    public static ExerciseSelectionFragment newInstance(int packageId, int workoutId) {
        ExerciseSelectionFragment fragment = new ExerciseSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PACKAGE_ID", packageId);
        bundle.putInt("WORKOUT_ID", workoutId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mActivity = (CustomWorkoutActivity) getActivity();
        int spanCount = getResources().getInteger(R.integer.grid_span_count);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.grid_divider_size), true));

        // The ids must be read before updateUI, whose Realm query filters on mWorkoutId; without
        // arguments both ids stay 0.
        handleExtra(getArguments());

        updateUI();
    }

    private void handleExtra(Bundle bundle) {
        if (bundle != null) {
            mPackageId = bundle.getInt("PACKAGE_ID");
            mWorkoutId = bundle.getInt("WORKOUT_ID");
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();

        Realm realm = RealmUtils.get(getActivity());

        Workout workout = realm.where(Workout.class).equalTo("id", mWorkoutId).findFirst();

        // For example, a stored id of 12 with exercise ids 5, 12 and 9 gives row 1.
        mSelectedPosition = getSelectedPosition(mActivity.getSelected(mWorkoutId), workout.getExercises());

        isPurchased = StoreProduct.isAvailable(realm, mPackageId);
        mRecyclerView.swapAdapter(new ExerciseSelectionAdapter(mActivity, workout, mListener, isPurchased), false);
        updateViewHolder(mSelectedPosition, true);
    }

    /**
     * Returns the index of the first exercise with this id, or NONE_SELECTED when none matches or
     * the list is null.
     */
    private int getSelectedPosition(int exerciseId, RealmList<Exercise> exercises) {
        if (exercises != null) {
            for (int i = 0; i < exercises.size(); i++) {
                Exercise exercise = exercises.get(i);
                if (exercise.getId() == exerciseId) {
                    return i;
                }
            }
            return NONE_SELECTED;
        } else {
            return NONE_SELECTED;
        }
    }

    /**
     * Repaints a single row in place; findViewHolderForLayoutPosition returns null for positions
     * without a laid-out view, such as rows off screen or NONE_SELECTED, and those are skipped.
     */
    private void updateViewHolder(int position, boolean selected) {
        RecyclerView.ViewHolder holder = mRecyclerView.getRecyclerView().findViewHolderForLayoutPosition(position);
        if (holder != null) {
            ExerciseSelectionAdapter.ExerciseSelectionHolder h = (ExerciseSelectionAdapter.ExerciseSelectionHolder) holder;
            h.setSelected(selected);
        }
    }

}
