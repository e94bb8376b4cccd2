/*
 * Drives the timed playback of a workout. A countdown timer passes each remaining-seconds value to
 * the seek bar and text view, and checkProgress turns certain values into audio cues through the
 * music service and into calls back to the playing activity. startWorkout runs a short get-ready
 * countdown, and when it reaches zero the activity is asked to start exercise 0. Per-exercise cues
 * fire only after the started flag is set, and each exercise is loaded with playExercise and then
 * run with startTimer. The text view also holds the resume point, because resume restarts the
 * timer from the number it shows.
 */
package com.pribera.sevendailymoves.util;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;
import com.pribera.sevendailymoves.ui.WorkoutPlayingActivity;
import com.pribera.sevendailymoves.ui.widget.DiscreteCircularSeekBar;

import java.io.File;

public class SyncMediaUtils {
    private static final String TAG = LogUtils.makeLogTag(SyncMediaUtils.class);
    /**
     * Remaining-seconds value at which the ten-seconds-to-go clip plays.
     */
    public static final int TIME_DELAY_TEN_SEC = 10;
    /**
     * Length of the get-ready countdown shown on the seek bar, and the remaining-seconds value
     * that triggers the 3-2-1 clip.
     */
    private static final int TIME_DELAY_COUNT_DOWN = 3;
    /**
     * Seconds after a segment starts before its instruction audio plays: with max 30 it fires when
     * 28 remain.
     */
    private static final int TIME_DELAY_INSTRUCTION = 2;
    /**
     * Remaining-seconds value that announces the next round during a round rest, and part of the
     * lead time for the next-exercise announcement.
     */
    public static final int TIME_DELAY_NEXT_ROUND = 5;
    /**
     * Remaining-seconds value during an exercise rest at which the next exercise is announced;
     * setExercise recomputes it from the next exercise's name-audio length.
     */
    private int mTimeDelayNextExercise = 8;
    private WorkoutPlayingActivity mActivity;
    private SecondCountDownTimer mCountDownTimer;
    private Exercise mExercise;
    private DiscreteCircularSeekBar mSeekBar;
    private TextView mProgressTextView;
    private Workout mWorkout;
    private MusicService mMusicService;
    /**
     * Once true, rest instruction audio is no longer played, so it plays at most once per
     * instance.
     */
    private boolean isRestPlayed;
    private boolean isWorkoutStarted;
    /**
     * Counts every tick of every timer, including the get-ready countdown, and is never reset.
     */
    private int mTimeTaken = 0;
    private WorkoutDefaultValues mWorkoutDefaultValues;

    public SyncMediaUtils(WorkoutPlayingActivity activity, DiscreteCircularSeekBar seekBar, TextView progressTextView, Workout workout, WorkoutDefaultValues workoutDefaultValues) {
        mActivity = activity;
        mSeekBar = seekBar;
        mProgressTextView = progressTextView;
        mWorkout = workout;
        mWorkoutDefaultValues = workoutDefaultValues;
        //short rests skip the rest instruction
        if (mWorkoutDefaultValues.getExerciseRestTime() < 20) {
            isRestPlayed = true;
        }
    }

    /**
     * The service must be supplied here, because every audio helper does nothing while it is null.
     */
    public void startWorkout(final MusicService musicService) {
        mMusicService = musicService;
        // The bar maximum is 3 while the timer runs for 6, so progress drops any tick above 3 and
        // only the last three seconds show.
        max(TIME_DELAY_COUNT_DOWN);
        setTimer(TIME_DELAY_COUNT_DOWN * 2);
        audioPlay(Utils.getUri(mActivity, R.raw.get_ready), null);
        startTimer();
    }

    private void setTimer(int time) {
        cancelTimers();
        // Ticks feed progress, and the finish callback does nothing, so the zero tick in
        // checkProgress is what moves the workout on.
        mCountDownTimer = new SecondCountDownTimer(time) {
            @Override
            public void onTick(int secondsUntilFinished) {
                mTimeTaken++;
                progress(secondsUntilFinished);
            }

            @Override
            public void onFinish() {
            }
        };
    }

    private void setExercise() {
        Exercise exercise = mActivity.getNextExercise();
        if (exercise != null) {
            int nextInstructionDuration = Utils.getMediaDuration(FileUtils.get(mActivity, exercise.getNameAudio(), FileUtils.Type.AUDIO_EXERCISE));
            // The lead time is not updated while the current segment is a round rest, so the
            // previous value (initially 8) is kept.
            if (nextInstructionDuration > 0 && !Exercise.isRoundRest(mExercise)) {
                //1 second delay
                mTimeDelayNextExercise = (nextInstructionDuration / 1000) + TIME_DELAY_NEXT_ROUND + 1;
            }
        }
        // Plain exercises use the exercise time, while rest and round-rest segments use their own
        // durations.
        int time = mWorkoutDefaultValues.getExerciseTime();
        //rest
        if (mExercise.getType().equalsIgnoreCase(Exercise.ExerciseType.REST.get())) {
            time = mWorkoutDefaultValues.getExerciseRestTime();
        } else if (mExercise.getType().equalsIgnoreCase(Exercise.ExerciseType.ROUND_REST.get())) {
            time = mWorkoutDefaultValues.getRoundRestTime();
        }
        // max runs checkProgress with progress equal to max, which plays the segment's opening cue
        // before the timer starts.
        max(time);
        setTimer(time);
    }

    public void pause() {
        audioPause();
        cancelTimers();
    }

    public void resume() {
        audioResume();
        // The displayed number is the restart point, and Integer.parseInt throws
        // NumberFormatException if the text is not a whole number.
        int value = Integer.parseInt(mProgressTextView.getText().toString());
        setTimer(value);
        startTimer();
    }

    /**
     * Loads and displays the segment but does not start counting; startTimer has to be called
     * afterwards.
     */
    public void playExercise(int position) {
        mExercise = mWorkout.getExercises().get(position);
        setExercise();
        audioReset();
    }

    public void startTimer() {
        // After cancelTimers the field is null, so nothing starts until setTimer creates a new
        // timer.
        if (!mActivity.isPause() && mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    private void cancelTimers() {
        // Cancelling first keeps at most one timer ticking at a time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void progress(int progress) {
        int max = (int) mSeekBar.getMax();
        // Values above the bar maximum are ignored, such as the first ticks of the get-ready
        // countdown.
        if (progress <= max) {
            mSeekBar.setProgress(progress);
            mProgressTextView.setText(String.valueOf(progress));
            checkProgress(max, progress);
        }
    }

    private void checkProgress(int max, int progress) {
        if (isWorkoutStarted) {
            mActivity.counter(max - progress);
            final Exercise nextExercise = mActivity.getNextExercise();
            // Fires when the segment begins, triggered from max: rests announce their own name
            // audio, round rests play the round-finished clip, and exercises play the begin clip.
            if (max == progress) {
                if (Exercise.isExerciseRest(mExercise)) {
                    audioPlay(Uri.fromFile(FileUtils.get(mActivity, mExercise.getNameAudio(), FileUtils.Type.AUDIO_EXERCISE)), null);
                } else if (Exercise.isRoundRest(mExercise)) {
                    audioPlay(Utils.getUri(mActivity, R.raw.round_finished), null);
                } else {
                    audioPlay(Utils.getUri(mActivity, R.raw.begin), null);
                }
            }
            if (max == progress + TIME_DELAY_INSTRUCTION) {
                File instructionFile = FileUtils.get(mActivity, mExercise.getInstructionAudio(), FileUtils.Type.AUDIO_INSTRUCTION);
                // If the instruction file is missing or unreadable, the completion callback is run
                // directly so the flow still continues.
                if (instructionFile != null && instructionFile.exists() && instructionFile.canRead()) {
                    final Uri uri = Uri.fromFile(instructionFile);
                    if (Exercise.isRest(mExercise)) {
                        if (!isRestPlayed) {
                            audioPlay(uri, resumeMusic);
                            isRestPlayed = true;
                        }
                    } else {
                        audioPlay(uri, resumeMusic);
                    }
                } else {
                    resumeMusic.onCompletion(null);
                }
            }
            //sides changed
            if (progress * 2 == max && !TextUtils.isEmpty(mExercise.getFlipVideo())) {
                File videoFile = FileUtils.get(mActivity, mExercise.getFlipVideo(), FileUtils.Type.VIDEOS);
                mActivity.changeVideo(videoFile);
                audioPlay(Utils.getUri(mActivity, R.raw.change_sides), resumeMusic);
            }
            //ten seconds to go!!
            if (progress == TIME_DELAY_TEN_SEC) {
                audioPlay(Utils.getUri(mActivity, R.raw.ten_sec_go), resumeMusic);
            }
            //next exercise after rest
            if (progress == mTimeDelayNextExercise && Exercise.isExerciseRest(mExercise)) {
                if (nextExercise != null) {
                    final Uri uri = Uri.fromFile(FileUtils.get(mActivity, nextExercise.getNameAudio(), FileUtils.Type.AUDIO_EXERCISE));
                    int audioSource = R.raw.next_exercise;
                    if (Exercise.isFinisherA(nextExercise)) {
                        audioSource = R.raw.finishera;
                    } else if (Exercise.isFinisherB(nextExercise)) {
                        audioSource = R.raw.finisherb;
                    }
                    // The finisher checks choose a special cue clip in place of the generic
                    // next-exercise one.
                    audioPlay(Utils.getUri(mActivity, audioSource), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            audioPlay(uri, null);
                        }
                    });
                }
            }
            //next round rest
            if (progress == TIME_DELAY_NEXT_ROUND && Exercise.isRoundRest(mExercise)) {
                audioPlay(Utils.getUri(mActivity, R.raw.next_round_withoutcount), null);
            }
            //3-2-1
            if (progress == TIME_DELAY_COUNT_DOWN) {
                audioPlay(Utils.getUri(mActivity, R.raw.three_two_one), null);
            }
        }
        // Zero is handled even before the workout starts: it ends the get-ready countdown by
        // starting exercise 0, and afterwards it advances to the next segment.
        if (progress == 0) {
            if (isWorkoutStarted) {
                mActivity.next();
            } else {
                mActivity.startExercise(0);
            }
        }
    }

    /**
     * Resetting the bar and text and then calling progress(max) makes the start-of-segment checks
     * run at once.
     */
    private void max(int max) {
        mSeekBar.setMax(max);
        mProgressTextView.setText(String.valueOf(max));
        progress(max);
    }

    private void audioPlay(Uri audioFile, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMusicService != null) {
            mMusicService.playInstruction(mActivity, audioFile, onCompletionListener);
        }
    }

    private void audioReset() {
        if (mMusicService != null) {
            mMusicService.resetInstruction();
        }
    }

    private void audioPause() {
        if (mMusicService != null) {
            mMusicService.pause();
        }
    }

    private void audioResume() {
        if (mMusicService != null) {
            mMusicService.resume();
        }
    }

    public boolean isWorkoutStarted() {
        return isWorkoutStarted;
    }

    public void setWorkoutStarted(boolean workoutStarted) {
        isWorkoutStarted = workoutStarted;
    }

    public int getTimeTaken() {
        return mTimeTaken;
    }

    /**
     * Shared completion callback for instruction, side-change and ten-second clips, and it is also
     * called with null when no instruction file can be read.
     */
    private MediaPlayer.OnCompletionListener resumeMusic = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
        }
    };
}
