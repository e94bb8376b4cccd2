/*
 * Plays a workout as a sequence of pager pages, one per exercise, rest or round-rest step.
 * onCreate loads the workout by id and expands it into that step list before creating the adapter
 * and SyncMediaUtils, since both read it. Timing starts only when the music service connects and
 * is handed to SyncMediaUtils. Each page change goes through startExercise, which retargets
 * mFragment and mVideoView, plays the step and refreshes the UI. The isPause flag, flipped by
 * toggle, gates the timer, video, swiping and arrows; ending early or passing the last step opens
 * the summary.
 */
package com.pribera.sevendailymoves.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Exercise.ExerciseType;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;
import com.pribera.sevendailymoves.ui.adapter.WorkoutPlayingPagerAdapter;
import com.pribera.sevendailymoves.ui.fragment.ExercisePlayFragment;
import com.pribera.sevendailymoves.ui.fragment.PlayFragment;
import com.pribera.sevendailymoves.ui.fragment.RestPlayFragment;
import com.pribera.sevendailymoves.ui.widget.CustomVideoView;
import com.pribera.sevendailymoves.ui.widget.DiscreteCircularSeekBar;
import com.pribera.sevendailymoves.ui.widget.NonSwipeableViewPager;
import com.pribera.sevendailymoves.util.AnalyticsUtil;
import com.pribera.sevendailymoves.util.LogUtils;
import com.pribera.sevendailymoves.util.MusicService;
import com.pribera.sevendailymoves.util.PrefUtils;
import com.pribera.sevendailymoves.util.RealmUtils;
import com.pribera.sevendailymoves.util.SyncMediaUtils;

import java.io.File;
import java.util.Calendar;

public class WorkoutPlayingActivity extends BaseActivity {

    public static final String TAG = LogUtils.makeLogTag(WorkoutPlayingActivity.class);
    /**
     * Request code for the summary opened by an early end; a RESULT_OK reply to it closes this
     * screen as well.
     */
    public static final int REQUEST_CODE_END = 400;

    @Bind(R.id.viewpager)
    NonSwipeableViewPager mViewPager;
    @Bind(R.id.btn_arrow_left)
    Button leftArrow;
    @Bind(R.id.btn_arrow_right)
    Button rightArrow;
    @Bind(R.id.dcsb_seekbar)
    DiscreteCircularSeekBar mSeekBar;
    @Bind(R.id.tv_progress)
    TextView mProgressTextView;
    @Bind(R.id.tv_label)
    TextView mProgressLabel;

    /**
     * prepareWorkout appends the expanded steps to this workout's exercise list; pager positions,
     * getExercise and the arrow limits all index into that list.
     */
    private Workout mWorkout;
    /**
     * Fragment of the page being played; set by the post in onCreate and by setupExercise, and
     * receives counter, state and instruction calls.
     */
    private PlayFragment mFragment;
    private SyncMediaUtils mSyncMediaUtils;
    /**
     * Video view of the current page's fragment; stays null until setupExercise finds an exercise
     * or rest fragment.
     */
    private CustomVideoView mVideoView;
    /**
     * Starts false, so a new session plays; only toggle changes it, while onStop and onStart pause
     * media without touching it.
     */
    private boolean isPause;
    private WorkoutDefaultValues mWorkoutDefaultValues;
    /**
     * The launch extras, reused as the payload for the summary screen in finishWorkout.
     */
    private Bundle mBundle;
    private WorkoutPlayingPagerAdapter mAdapter;
    private Intent mPlayIntent;
    private MusicService mMusicService;

    /**
     * Copies data into the intent's extras; handleExtras later reads WORKOUT_ID from them.
     */
    public static Intent newIntent(Context context, Bundle data) {
        Intent intent = new Intent(context, WorkoutPlayingActivity.class);
        intent.putExtras(data);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_playing);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        PrefUtils.set(this, "pref_last_workout_start_time", Calendar.getInstance().getTimeInMillis());

        mBundle = getIntent().getExtras();

        // Must run before setTitle, the adapter and SyncMediaUtils, which all read mWorkout or
        // mWorkoutDefaultValues.
        handleExtras();

        setTitle(mWorkout.getTitle());
        setupActionBar(mToolbar).setDisplayHomeAsUpEnabled(false);
        mToolbar.setNavigationContentDescription("End");

        mAdapter = new WorkoutPlayingPagerAdapter(getSupportFragmentManager(), mWorkout);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mListener);

        mSeekBar.setStep(32);

        // Created before the service is bound, because onServiceConnected calls startWorkout on
        // it.
        mSyncMediaUtils = new SyncMediaUtils(this, mSeekBar, mProgressTextView, mWorkout,
                mWorkoutDefaultValues);

        // The service is both bound, to receive the binder in mMusicConnection, and started;
        // onDestroy undoes both.
        if (mPlayIntent == null) {
            mPlayIntent = new Intent(this, MusicService.class);
            bindService(mPlayIntent, mMusicConnection, Context.BIND_ADJUST_WITH_ACTIVITY);
            startService(mPlayIntent);
        }

        // Deferred until after the pager's first layout so page 0's fragment exists; the initial
        // page does not go through mListener.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mFragment =
                        (PlayFragment) mAdapter.getRegisteredFragment(0);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_workout_playing));
    }

    //configure the service connection
    private ServiceConnection mMusicConnection = new ServiceConnection() {

        // Timing starts only here, once the service exists; the menu is then invalidated so the
        // instruction icon reflects the service's state.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
            //get service
            mMusicService = binder.getService();
            mSyncMediaUtils.startWorkout(mMusicService);
            updateUI();
            invalidateOptionsMenu();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mMusicService = null;
        }
    };

    @OnClick(R.id.tv_end)
    public void endPressed() {
        finishWorkout(false);
    }

    /**
     * Splits whole seconds into minutes and seconds, e.g. 125 gives 2 min 5 s with the minute
     * format, while 45 gives 0 min and falls back to the seconds-only format.
     */
    private String getTimeTillNow() {
        int time = mSyncMediaUtils.getTimeTaken();
        int secs = time % 60;
        int min = time / 60;
        if (min > 0) {
            return getString(R.string.time_taken_min, min, secs);
        }
        return getString(R.string.time_taken_sec, secs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an early end's summary returns here; RESULT_OK closes the session, and any other
        // result leaves it open.
        if (requestCode == REQUEST_CODE_END && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.dcsb_seekbar, R.id.rl_seekbar_container})
    public void toggle() {
        isPause = !isPause;
        if (isPause) {
            mSyncMediaUtils.pause();
        } else {
            mSyncMediaUtils.resume();
        }
        updateUI();
    }

    private void updateUI() {
        // Paused controls are dimmed to 40% opacity and restored to full when playing.
        mSeekBar.setAlpha(isPause ? 0.4f : 1f);
        mProgressTextView.setAlpha(isPause ? 0.4f : 1f);
        mProgressLabel.setAlpha(!isPause ? 1f : 0.4f);
        mSeekBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mProgressTextView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mProgressLabel.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        if (mVideoView != null) {
            // Runs 300 ms later and reads isPause and the started flag at that moment; the video
            // stays hidden before the workout starts and while paused.
            mVideoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mSyncMediaUtils.isWorkoutStarted()) {
                        mVideoView.setVisible(false);
                    } else {
                        mVideoView.setVisible(!isPause);
                    }
                }
            }, 300);
        }

        if (mFragment != null) {
            mFragment.setVideoState(!mSyncMediaUtils.isWorkoutStarted());
            mFragment.setState(isPause);
        }

        // Swiping and arrows are allowed only while paused. Example with 5 steps: at position 4
        // the right arrow hides because 4 + 1 is not below 5, and at position 0 the left arrow
        // hides.
        mViewPager.setSwipeable(isPause);
        int position = mViewPager.getCurrentItem();
        boolean next = (position + 1 < mWorkout.getExercises().size()) && isPause;
        boolean prev = position > 0 && isPause;
        leftArrow.setVisibility(prev ? View.VISIBLE : View.GONE);
        rightArrow.setVisibility(next ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_arrow_right)
    public void next() {
        // From position 2 of 5 steps, next is 3 and the pager moves; from position 4, next equals
        // the size 5, so the workout finishes as completed. Any larger value does nothing.
        int next = mViewPager.getCurrentItem() + 1;
        if (mWorkout.getExercises().size() > next) {
            mViewPager.setCurrentItem(next);
        } else if (next == mWorkout.getExercises().size()) {
            finishWorkout(true);
        }
    }

    /**
     * Adds id, rounds, formatted time and completion state to the launch extras. A completed run
     * replaces this screen with the summary, while an early end waits for its result so the user
     * can return to the session.
     */
    private void finishWorkout(boolean finished) {
        mBundle.putInt("WORKOUT_ID", mWorkout.getId());
        mBundle.putInt("ROUNDS", mWorkoutDefaultValues.getNoOfRounds());
        mBundle.putString("TIME_TAKEN", getTimeTillNow());
        mBundle.putBoolean("WORKOUT_STATE", finished);

        if (finished) {
            startActivity(WorkoutSummaryActivity.newIntent(this, mBundle));
            finish();
        } else {
            startActivityForResult(WorkoutSummaryActivity.newIntent(this, mBundle), REQUEST_CODE_END);
        }
    }

    @OnClick(R.id.btn_arrow_left)
    public void previous() {
        // From position 0, next is -1 and nothing happens.
        int next = mViewPager.getCurrentItem() - 1;
        if (mWorkout.getExercises().size() > 0 && next >= 0) {
            mViewPager.setCurrentItem(next);
        }
    }

    private void handleExtras() {

        // Without extras, mWorkout and mWorkoutDefaultValues are never set.
        if (mBundle == null) {
            return;
        }

        // A missing id is read as 0.
        int id = mBundle.getInt("WORKOUT_ID", 0);

        Workout workout = RealmUtils.get(this).where(Workout.class).equalTo("id", id)
                .findFirst();

        mWorkout = Workout.clone(workout);

        // The exercises are read from the Realm result, while the steps built from them are
        // appended to mWorkout's list.
        prepareWorkout(workout);
    }

    /**
     * Builds the play order round by round: each exercise, an exercise rest after every exercise
     * except the last, and a round rest after every round except the last. Example: 2 rounds of 3
     * exercises gives E R E R E RR E R E R E, which is 11 steps. Each step gets "j of n" labels
     * and the time remaining at its start.
     */
    private void prepareWorkout(Workout workout) {
        mWorkoutDefaultValues = WorkoutDefaultValues.getUserDefault(this);

        int nr = mWorkoutDefaultValues.getNoOfRounds();
        int ne = workout.getExercises().size();
        int et = mWorkoutDefaultValues.getExerciseTime();
        int ert = mWorkoutDefaultValues.getExerciseRestTime();
        int rrt = mWorkoutDefaultValues.getRoundRestTime();
        int time = Workout.totalTime(mWorkoutDefaultValues, workout);

        // The single stored REST exercise is the template for both rest kinds; the round-rest copy
        // differs only in its type.
        Exercise restExercise = RealmUtils.get(this).where(Exercise.class)
                .equalTo("type", ExerciseType.REST.get()).findFirst();

        restExercise = Exercise.clone(restExercise);

        Exercise roundRestExercise = Exercise.clone(restExercise);
        roundRestExercise.setType(ExerciseType.ROUND_REST.get());

        boolean pushpull = Workout.isPushPull(workout);

        String exerciseLabel = "";

        // Within a round the first finisher becomes FINISHER_A and later ones FINISHER_B; the flag
        // is reset after each round.
        boolean finisherA = false;
        for (int j = 0; j < nr; j++) { //round
            String roundLabel = (j + 1) + " of " + nr;

            for (int i = 0; i < ne; i++) { // exercise

                Exercise e = Exercise.clone(workout.getExercises().get(i));
                exerciseLabel = (i + 1) + " of " + ne;

                e.setRoundLabel(roundLabel);
                e.setExerciseLabel(exerciseLabel);
                // The remaining time is recorded before this step's length is subtracted. Example:
                // with time 600, exercise 40 and rest 20, the first exercise shows 600, its rest
                // 560 and the next exercise 540.
                e.setRemainingTime(time);
                time -= et;

                if (Exercise.isFinisher(e)) {
                    e.setType(finisherA ? ExerciseType.FINISHER_B.get() : ExerciseType.FINISHER_A.get());
                    finisherA = true;
                } else if (pushpull) {
                    // Push/pull titles alternate by exercise index, so index 0 becomes "Push :
                    // title" and index 1 "Pull : title"; finishers keep their title.
                    e.setTitle(String.format("%1$s : %2$s", (i % 2 == 0 ? "Push" : "Pull"), e.getTitle()));
                }

                mWorkout.getExercises().add(e);


                // No exercise rest follows the last exercise of a round, since a round rest or the
                // end comes next.
                if (i + 1 < ne) {
                    e = Exercise.clone(restExercise); //exercise rest
                    e.setRoundLabel(roundLabel);
                    e.setExerciseLabel(exerciseLabel);
                    e.setRemainingTime(time);
                    time -= ert;

                    mWorkout.getExercises().add(e);
                }

            }
            if (j + 1 < nr) {
                Exercise e = Exercise.clone(roundRestExercise); //round rest
                e.setRoundLabel(roundLabel);
                // Round rests reuse the last exercise label, "ne of ne", from the inner loop.
                e.setExerciseLabel(exerciseLabel);
                e.setRemainingTime(time);
                time -= rrt;
                mWorkout.getExercises().add(e);
            }
            finisherA = false;
        }
    }

    /**
     * Returns null past the end, which getNextExercise hits on the last page.
     */
    public Exercise getExercise(int position) {
        return mWorkout.getExercises().size() > position ? mWorkout.getExercises().get(position) : null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Media resumes only if the user had not paused, so returning to the screen keeps a manual
        // pause.
        if (!isPause) {
            mSyncMediaUtils.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSyncMediaUtils.pause();
    }

    private ViewPager.SimpleOnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            startExercise(position);
        }
    };

    public void startExercise(int position) {
        // Marks the workout started and starts the timer only when not paused; when paused, the
        // step is prepared and waits for toggle.
        mSyncMediaUtils.setWorkoutStarted(true);
        setupExercise(position);
        if (!isPause) {
            mSyncMediaUtils.startTimer();
        }
    }

    private void setupExercise(int position) {

        // Only exercise and rest fragments update mFragment and mVideoView; a null or other
        // fragment leaves the previous ones in place.
        Fragment fragment = mAdapter.getRegisteredFragment(position);
        if (fragment instanceof ExercisePlayFragment) {
            ExercisePlayFragment exerciseFragment = (ExercisePlayFragment) fragment;
            mVideoView = exerciseFragment.getVideoView();
            mFragment = exerciseFragment;
        } else if (fragment instanceof  RestPlayFragment) {
            RestPlayFragment restFragment = (RestPlayFragment) fragment;
            mFragment = restFragment;
            mVideoView = restFragment.getVideoView();
        }

        mSyncMediaUtils.playExercise(position);
        updateUI();
    }

    public Exercise getNextExercise() {
        return getExercise(mViewPager.getCurrentItem() + 1);
    }

    /**
     * Does nothing until setupExercise has found a video view.
     */
    public void changeVideo(File file) {
        if (mVideoView != null) {
            mVideoView.setSource(file);
            mVideoView.update();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both the bind and the start made in onCreate.
        unbindService(mMusicConnection);
        stopService(mPlayIntent);
    }

    /**
     * Forwards timer ticks to the current page's fragment, if one is set.
     */
    public void counter(float counter) {
        if (mFragment != null) {
            mFragment.counter(counter);
        }
    }

    public boolean isPause() {
        return isPause;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fragment_time_setting, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Until the service connects the icon is left as inflated; onServiceConnected invalidates
        // the menu so this runs again.
        if (menu != null && mMusicService != null) {
            menu.findItem(R.id.action_instruction)
                    .setIcon(mMusicService.isInstruction() ? R.drawable.ic_music : R.drawable.ic_music_disable);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean isHandled = true;
        switch (item.getItemId()) {
            case R.id.action_info:
                // The info item is disabled for 400 ms so repeated taps cannot toggle the
                // instructions several times.
                item.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        item.setEnabled(true);
                    }
                }, 400);
                mFragment.toggleInstruction();
                break;
            case R.id.action_instruction:
                if (mMusicService != null) {
                    // Instruction audio lives in the service; the menu is refreshed so the icon
                    // matches its new state.
                    mMusicService.toggleInstruction();
                    invalidateOptionsMenu();
                }
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }
}
