/*
 * Shows one exercise of the playing workout. After the view is inflated and bound,
 * onActivityCreated calls updateUI, which fetches the exercise at position from the host
 * WorkoutPlayingActivity and fills the title, instruction, video and status views. position comes
 * from the "POSITION" argument, which PlayFragment reads in onViewCreated, and that runs before
 * onActivityCreated. setState dims the title and video while paused, and animateInstruction
 * enlarges the video and reveals the instruction text when opened.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.ui.WorkoutPlayingActivity;
import com.pribera.sevendailymoves.util.FileUtils;

import java.io.File;

/**
 * Play screen for a single {@link Exercise}.
 */
public class ExercisePlayFragment extends PlayFragment {
    @Bind(R.id.tv_exercise_name) TextView mTvExercisename;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playing_exercise, container, false);
        ButterKnife.bind(this, view);
        // TextView only scrolls marquee text while it is selected, so the title is marked selected
        // once on creation.
        mTvExercisename.setSelected(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateUI();
    }

    @Override
    public void setState(boolean isPause) {
        super.setState(isPause);
        // The title gets 0.4 alpha when paused and full alpha when playing; the hardware layer set
        // next draws that alpha on a separate layer.
        mTvExercisename.setAlpha(isPause ? 0.4f : 1f);

        mTvExercisename.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        setVideoState(isPause);
    }

    @Override
    public void updateUI() {
        super.updateUI();

        // The cast requires the host to be a WorkoutPlayingActivity; a null exercise leaves every
        // view as it was.
        Exercise exercise = ((WorkoutPlayingActivity) getActivity()).getExercise(position);

        if (exercise != null) {
            // Finisher exercises get a prefix before the title, so a title "Burpees" becomes
            // "Finisher A: Burpees" or "Finisher B: Burpees".
            if (Exercise.isFinisherA(exercise)) {
                mTvExercisename.setText(String.format("Finisher A: %s", exercise.getTitle()));
            } else if (Exercise.isFinisherB(exercise)) {
                mTvExercisename.setText(String.format("Finisher B: %s", exercise.getTitle()));
            } else {
                mTvExercisename.setText(exercise.getTitle());
            }
            mTvInstruction.setText(exercise.getInstruction());
            startVideo(exercise.getVideo());
            updateStatus(exercise);
        }
    }

    private void startVideo(String strVideoUrl) {
        // The stored video name is resolved through FileUtils to a File of the videos type, which
        // becomes the video view's source.
        File file = FileUtils.get(getActivity(), strVideoUrl, FileUtils.Type.VIDEOS);
        mVideoView.setSource(file);
    }

    /**
     * Create a new {@link ExercisePlayFragment} for the exercise at the given position.
     *
     * @param position The position of the exercise in the playing workout.
     *
     * @return The instance of {@link ExercisePlayFragment} at the given position.
     */
    public static Fragment newInstance(int position) {
        ExercisePlayFragment fragment = new ExercisePlayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void animateInstruction(boolean isOpened) {
        super.animateInstruction(isOpened);

        if (isOpened) {
            mTvInstruction.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
            lp.setMargins(0, 20, 0, 0);

            // scaleYBy and scaleXBy add 0.1 to the current scale, so from 1.0 the video grows to
            // 1.1; the close branch returns it to an absolute scale of 1.0.
            mVideoView.animate().scaleYBy(0.1f).scaleXBy(0.1f).start();
        } else {
            mTvInstruction.setVisibility(View.GONE);
            mVideoView.animate().scaleY(1.0f).scaleX(1.0f).start();

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
        }
    }
}
