/*
 * newInstance stores the workout id and the exercise index in the arguments. onCreateView only
 * finds the views, and onActivityCreated reads the workout from Realm and fills them. Visibility
 * hints from the pager start or pause the video once the view exists. onDestroyView drops the
 * video reference, so later hints change only the stored hint.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.ui.widget.CustomVideoView;
import com.pribera.sevendailymoves.util.FileUtils;
import com.pribera.sevendailymoves.util.RealmUtils;

/**
 * One overview page: the title, downloaded video and instruction of the exercise at INDEX of the
 * workout WORKOUT_ID. The video plays only while the page has the user visible hint.
 */
public class WorkoutOverviewFragment extends BaseFragment {

    private TextView mTvTitle;
    private TextView mTvInstruction;
    private CustomVideoView mVideoView;

    public static WorkoutOverviewFragment newInstance(int workoutId, int index) {
        WorkoutOverviewFragment f = new WorkoutOverviewFragment();
        Bundle args = new Bundle();
        args.putInt("WORKOUT_ID", workoutId);
        args.putInt("INDEX", index);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workout_overview, container, false);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvInstruction = (TextView) view.findViewById(R.id.tv_instruction);
        mVideoView = (CustomVideoView) view.findViewById(R.id.videoview);
        // Lets a long instruction scroll inside its TextView.
        mTvInstruction.setMovementMethod(new ScrollingMovementMethod());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findFirst() returns null when no workout has this id.
        Workout workout = RealmUtils.get(getActivity()).where(Workout.class)
                .equalTo("id", getArguments().getInt("WORKOUT_ID")).findFirst();
        int index = getArguments().getInt("INDEX");
        // When the workout is missing or the index is past its last exercise, the views keep their
        // layout defaults.
        if (workout != null && index < workout.getExercises().size()) {
            Exercise exercise = workout.getExercises().get(index);
            mTvTitle.setText(exercise.getTitle());
            mTvInstruction.setText(exercise.getInstruction());
            // FileUtils.get() may return null, and CustomVideoView.setSource(null) keeps the
            // current source.
            mVideoView.setSource(FileUtils.get(getActivity(), exercise.getVideo(), FileUtils.Type.VIDEOS));
        }
        // A hint given before the view existed is applied now.
        mVideoView.setVisible(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call this before onCreateView or after onDestroyView. In both cases only the
        // stored hint changes.
        if (mVideoView != null) mVideoView.setVisible(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so a later hint cannot reach the destroyed view.
        mVideoView = null;
    }
}
