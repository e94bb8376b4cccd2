/*
 * Shows the rest period of a workout. It plays the current exercise's video from a local file and
 * previews the following exercise with two images, a title, its instruction and a heading reading
 * Finisher A, Finisher B or Next Exercise. Position, getExercise, mVideoView, mTvInstruction,
 * updateStatus, handleClick and setVideoState come from PlayFragment. newInstance stores the
 * position in the arguments under "POSITION".
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.util.FileUtils;

import java.io.File;

public class RestPlayFragment extends PlayFragment {

    @Bind(R.id.tv_rest)
    TextView mTvRest;
    @Bind(R.id.iv_exercise1)
    ImageView mIvExercise1;
    @Bind(R.id.iv_exercise2)
    ImageView mIvExercise2;
    @Bind(R.id.tv_exercise_name)
    TextView mTvExerciseName;
    @Bind(R.id.rl_next_exercise)
    LinearLayout mRlNextExercise;
    @Bind(R.id.tv_next)
    TextView mNextTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playing_rest, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // updateUI runs after super.onViewCreated, so the views are bound and the parent's setup
        // has finished before the preview is filled.
        updateUI();
        handleClick(mRlNextExercise);
    }

    @Override
    public void setState(boolean isPause) {
        super.setState(isPause);
        // The rest label dims to 40% opacity while paused, and a hardware layer is used for the
        // alpha change.
        mTvRest.setAlpha(isPause ? 0.4f : 1.0f);
        mTvRest.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setVideoState(isPause);
    }

    @Override
    public void updateUI() {
        super.updateUI();

        // getExercise can return null, and that case is checked here, for example past the end of
        // the list. A null current exercise skips both the video and the status update.
        Exercise exercise = getExercise(position);
        if (exercise != null) {
            startVideo(exercise.getVideo());
            updateStatus(exercise);
        }

        // On the last exercise next is null, and the preview views keep whatever the layout gives
        // them.
        Exercise next = getExercise(position + 1);
        if (next != null) {
            mNextTextView.setVisibility(View.VISIBLE);

            // Finisher A is tested before Finisher B, so an exercise matching both is labelled
            // "Finisher A".
            if (Exercise.isFinisherA(next)) {
                mNextTextView.setText("Finisher A");
            } else if (Exercise.isFinisherB(next)) {
                mNextTextView.setText("Finisher B");
            } else {
                mNextTextView.setText("Next Exercise");
            }

            setExerciseImage(next, 0, mIvExercise1);
            setExerciseImage(next, 1, mIvExercise2);

            mTvExerciseName.setText(next.getTitle());
            // The instruction area shows the next exercise's instruction, not the one currently
            // playing.
            mTvInstruction.setText(next.getInstruction());
        }
    }

    /**
     * Any failure is logged and leaves the ImageView as it was. This includes a missing image at
     * that index. DiskCacheStrategy.SOURCE keeps the downloaded original on disk.
     */
    private void setExerciseImage(Exercise exercise, int position, ImageView imageView) {
        try {
            // The position parameter here is an image index, 0 or 1, and hides the fragment's
            // position field.
            String url = exercise.getImages().get(position).getUrl();
            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startVideo(String strVideoUrl) {
        // The video is read from the app's local video file store, using the URL to find the file,
        // rather than being streamed.
        File file = FileUtils.get(getActivity(), strVideoUrl, FileUtils.Type.VIDEOS);
        mVideoView.setSource(file);
    }

    public static Fragment newInstance(int position) {
        RestPlayFragment playFragment = new RestPlayFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        playFragment.setArguments(bundle);

        return playFragment;
    }

    @Override
    public void animateInstruction(boolean isOpened) {
        super.animateInstruction(isOpened);

        // Closing hides the instruction text and resets the video's vertical scale to 1.
        if (isOpened) {
            mTvInstruction.setVisibility(View.VISIBLE);
            mVideoView.animate().scaleYBy(0f).start();
        } else {
            mTvInstruction.setVisibility(View.GONE);
            mVideoView.animate().scaleY(1.0f).start();
        }
    }

}
