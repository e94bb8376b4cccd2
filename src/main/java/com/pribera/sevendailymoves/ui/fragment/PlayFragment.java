package com.pribera.sevendailymoves.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.ui.WorkoutPlayingActivity;
import com.pribera.sevendailymoves.ui.widget.CustomVideoView;
import com.pribera.sevendailymoves.util.Utils;

/**
 * Base fragment holding the shared playing UI (video, round, exercise, time and instruction),
 * used by {@link ExercisePlayFragment}.
 */
public class PlayFragment extends BaseFragment {
    /**
     * Holds the playing UI shared by subclasses; it relies on a WorkoutPlayingActivity host.
     */
    @Bind(R.id.ll_video_container) LinearLayout videoContainer;
    @Bind(R.id.tv_round) TextView mTvRound;
    @Bind(R.id.tv_exercise) TextView mTvExercise;
    @Bind(R.id.videoview) CustomVideoView mVideoView;
    @Bind(R.id.tv_time) TextView mTvTime;
    @Bind(R.id.tv_instruction) TextView mTvInstruction;
    protected boolean isPause;
    /**
     * Index of the exercise in the playing workout, taken from the POSITION argument.
     */
    protected int position;

    private boolean isOpened = false;
    private WorkoutPlayingActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // mActivity stays null under any other host, so toggle and getExercise then fail.
        if (context instanceof WorkoutPlayingActivity) {
            mActivity = (WorkoutPlayingActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvInstruction.setMovementMethod(new ScrollingMovementMethod());
        // Read here so that subclasses can use position in onActivityCreated, which runs later.
        handleExtras(getArguments());
        // A tap anywhere on the root view toggles play and pause.
        handleClick(view);
    }

    private void handleExtras(Bundle bundle) {
        if (bundle != null) {
            position = bundle.getInt("POSITION");
        }
    }

    public void handleClick(View view) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggle();
                }
            });
        }
    }

    public CustomVideoView getVideoView() {
        return mVideoView;
    }

    public void toggle() {
        mActivity.toggle();
    }

    /**
     * Set the UI state to represent the paused or played
     * @param isPause True if to set paused state, otherwise is play state
     */
    public void setState(boolean isPause) {
        this.isPause = isPause;
    }

    /**
     * Update the video UI according to the playing state
     * @param isPause True when the video is paused
     */
    public void setVideoState(boolean isPause) {
        // Change the alpha by the play state of video
        videoContainer.setAlpha(isPause ? 0.4f : 1f);

        // The faded container is drawn through a hardware layer, so the alpha applies to the whole
        // layer.
        videoContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Get {@link Exercise} at a given index
     * @param index the index of the exercise in the playing workout
     * @return An exercises at the given index.
     */
    public Exercise getExercise(int index) {
        return mActivity.getExercise(index);
    }

    /**
     * Fill the UI with the given {@link Exercise} data
     * @param exercise The {@link Exercise} contain the data will be shown
     */
    public void updateStatus(Exercise exercise) {
        mTvRound.setText(exercise.getRoundLabel());
        mTvExercise.setText(exercise.getExerciseLabel());
        // Shown as mm:ss.
        mTvTime.setText(Utils.getMMSSTimeString(exercise.getRemainingTime()));
    }

    /**
     * Update time for the UI
     * @param counter the seconds subtracted from the remaining time shown
     */
    public void counter(float counter) {
        Exercise exercise = getExercise(position);
        final int remainingTime = exercise.getRemainingTime();

        // The fractional result is truncated: remaining 30 and counter 12.6 give 17.4, shown as 17
        // seconds.
        mTvTime.setText(Utils.getMMSSTimeString((int) (remainingTime - counter)));
    }

    public void toggleInstruction() {
        isOpened = !isOpened;
        animateInstruction(isOpened);

        // Playback is toggled only while not paused; a paused state is left as it is.
        if (!isPause) {
            toggle();
        }
    }

    /**
     * Hook for subclasses; the base class does nothing here.
     */
    public void animateInstruction(boolean isOpened) { }
}
