/*
 * Lets the user set four workout values (exercise time, exercise rest, number of rounds and round
 * rest) on circular counters, then saves them as the user default and finishes the activity with
 * RESULT_OK. The counters start at the stored defaults. A shared change listener keeps the
 * default-settings checkbox ticked only while all four counters equal those stored values.
 * mWorkoutDefaultValues is loaded in onActivityCreated, and both the listener and onDefaultClicked
 * read it.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;
import com.pribera.sevendailymoves.ui.widget.CircularCounterView;
import com.pribera.sevendailymoves.util.AnalyticsUtil;

public class TimeSettingFragment extends BaseFragment {

    @Bind(R.id.ccv_exercise) CircularCounterView mExerciseCounter;
    @Bind(R.id.ccv_exercise_rest) CircularCounterView mExerciseRestCounter;
    @Bind(R.id.ccv_round) CircularCounterView mRoundCounter;
    @Bind(R.id.ccv_round_rest) CircularCounterView mRoundRestCounter;
    @Bind(R.id.cb_default_setting) CheckBox mDefaultSettings;

    private WorkoutDefaultValues mWorkoutDefaultValues;

    /**
     * Shared by all four counters. It compares each counter's progress with the stored value and
     * ticks the box only when all four match, so moving any one counter away from its default
     * unticks it.
     */
    CircularCounterView.OnChangeListener listener = new CircularCounterView.OnChangeListener() {
        @Override public void onChanged() {
            if (mExerciseCounter.getProgress() == mWorkoutDefaultValues.getExerciseTime()
                    && mExerciseRestCounter.getProgress() == mWorkoutDefaultValues.getExerciseRestTime()
                    && mRoundCounter.getProgress() == mWorkoutDefaultValues.getNoOfRounds()
                    && mRoundRestCounter.getProgress() == mWorkoutDefaultValues.getRoundRestTime()) {
                mDefaultSettings.setChecked(true);
            } else {
                mDefaultSettings.setChecked(false);
            }
        }
    };

    public static TimeSettingFragment newInstance() {
        return new TimeSettingFragment();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for this fragment's onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_setting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must run before onDefaultClicked and before the listeners are attached, because
        // both read mWorkoutDefaultValues.
        mWorkoutDefaultValues = WorkoutDefaultValues.getUserDefault(getActivity());
        // Fills the counters with the stored values and ticks the box before the change listeners
        // are attached.
        onDefaultClicked();
        mExerciseCounter.setOnChangeListener(listener);
        mExerciseRestCounter.setOnChangeListener(listener);
        mRoundCounter.setOnChangeListener(listener);
        mRoundRestCounter.setOnChangeListener(listener);
        // The three time counters get a progress factor of 5. The round counter keeps its own
        // factor.
        mExerciseCounter.setProgressFactor(5);
        mExerciseRestCounter.setProgressFactor(5);
        mRoundRestCounter.setProgressFactor(5);
    }

    @Override public void onResume() {
        super.onResume();
        AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_timer_settings));
    }

    /**
     * Each click resets all four counters to the stored values and re-ticks the box, so clicking
     * cannot leave it unticked. The box is unticked only by the change listener when a counter
     * moves off its default.
     */
    @OnClick(R.id.cb_default_setting) public void onDefaultClicked() {
        mExerciseCounter.setProgress(mWorkoutDefaultValues.getExerciseTime());
        mExerciseRestCounter.setProgress(mWorkoutDefaultValues.getExerciseRestTime());
        mRoundCounter.setProgress(mWorkoutDefaultValues.getNoOfRounds());
        mRoundRestCounter.setProgress(mWorkoutDefaultValues.getRoundRestTime());
        mDefaultSettings.setChecked(true);
    }

    /**
     * Saves the counters' current values as the new user default, reports RESULT_OK to the calling
     * activity and closes it.
     */
    @OnClick(R.id.btn_start) public void start() {
        WorkoutDefaultValues.setUserDefault(getActivity(), mExerciseCounter.getProgress(),
                mExerciseRestCounter.getProgress(),
                mRoundCounter.getProgress(),
                mRoundRestCounter.getProgress());
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Every options item closes the activity. Nothing is saved and no result is set here.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        getActivity().finish();
        return true;
    }
}
