/*
 * Shows one workout before it starts. It reads workout id, package id and an unlock flag from the
 * launch extras, and loads the workout, package and StoreProduct. It then builds a summary text
 * from the user's default timing values and a paged preview of the exercises. When the workout is
 * not purchased, the start button is hidden and the purchase strip shown, the pager runs in demo
 * mode, and pages after the first show a lock overlay. Returning from settings with RESULT_OK
 * reruns updateUI so the summary reflects any changed defaults. Start hands the same extras to the
 * playing screen, and buy hands the package and product to BaseActivity's purchase flow.
 */
package com.pribera.sevendailymoves.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Equipment;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;
import com.pribera.sevendailymoves.ui.adapter.ExercisePagerAdapter;
import com.pribera.sevendailymoves.ui.widget.CustomCirclePageIndicator;
import com.pribera.sevendailymoves.util.AnalyticsUtil;
import com.pribera.sevendailymoves.util.RealmUtils;
import com.pribera.sevendailymoves.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * This Activity is used to display the workout detail
 * 
 */
public class WorkoutOverviewActivity extends BaseActivity {

    @Bind(R.id.viewpager) ViewPager mViewPager;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.toolbar_title) TextView mTitleToolbar;
    @Bind(R.id.tv_workout_title) TextView mWorkoutTitle;

    @Bind(R.id.viewpager_indicator) CustomCirclePageIndicator mViewPagerIndicator;

    @Bind(R.id.rl_lock) RelativeLayout layoutLock;
    @Bind(R.id.rl_purchase) View mPurchaseStrip;
    @Bind(R.id.btn_start) Button mStartButton;

    @Bind(R.id.tv_workout_name) TextView mWorkoutName;
    @Bind(R.id.tv_workout_info) TextView mTvWorkoutInfo;


    private Workout mWorkout;

    private int mWorkoutId;
    private int mPackageId;
    private Bundle mBundle;

    /**
     * Comes from the "unlocked" extra. updateUI forces it to true when no StoreProduct exists for
     * the package.
     */
    private boolean isPurchased;
    private Packagee mPackagee;
    private StoreProduct mStoreProduct;

    ExercisePagerAdapter mAdapter;

    /**
     * Runs on each page change. Only page 0 is freely viewable when locked; for example, moving to
     * position 2 unpurchased shows the lock overlay, and moving back to 0 hides it.
     */
    private ViewPager.SimpleOnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            updateLockedUI();
            if (!isPurchased && position > 0) {
                layoutLock.setVisibility(View.VISIBLE);
            } else {
                layoutLock.setVisibility(View.GONE);
            }
        }
    };

    public static Intent newIntent(Context context, Bundle bundle) {
        final Intent intent = new Intent(context, WorkoutOverviewActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_workout_overview);
        ButterKnife.bind(this);
        setupActionBar(mToolbar);

        mBundle = getIntent().getExtras();

        handleExtras(mBundle);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The title is reloaded here by id for the analytics screen name, separately from the
        // Realm lookup in updateUI.
        Workout workout = Workout.fromId(getApplicationContext(), mWorkoutId);
        String workoutName = workout.getTitle();
        AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_exercise_list, workoutName));
    }

    @OnClick(R.id.btn_start)
    public void startWorkout() {
        // The same extras, including WORKOUT_ID and PACKAGE_ID, are forwarded to the playing
        // screen. This screen is then closed, so back does not return to it.
        startActivity(WorkoutPlayingActivity.newIntent(this, mBundle));
        finish();
    }

    /**
     * Parse the extra data
     * 
     * @param extras Bundle for procedding
     */
    private void handleExtras(Bundle extras) {
        // With no extras, ids stay 0 and updateUI is never called, leaving the views unfilled.
        if (extras != null) {
            mWorkoutId = extras.getInt("WORKOUT_ID", 0);
            mPackageId = extras.getInt("PACKAGE_ID", 0);
            isPurchased = extras.getBoolean("unlocked", false);
            updateUI();
        }
    }

    /**
     * Method to Update the UI based on the data post initialise of the value
     */
    public void updateUI() {
        mWorkout = RealmUtils.get(this).where(Workout.class).equalTo("id", mWorkoutId).findFirst();
        mWorkoutTitle.setText(mWorkout.getTitle());
        // The product is matched through its linked packages, so any product containing this
        // package id is taken; findFirst keeps the first match.
        mStoreProduct = RealmUtils.get(this).where(StoreProduct.class).equalTo("packagees.id", mPackageId).findFirst();

        mPackagee = RealmUtils.get(this).where(Packagee.class).equalTo("id", mPackageId).findFirst();
        if (mPackagee != null) {
            mTitleToolbar.setText(mPackagee.getTitle());
        }
        if (mStoreProduct != null) {
            mWorkoutName.setText(StoreProduct.getPurchaseStrip(this, mStoreProduct));
        } else {
            // A package without a product is treated as free, which unlocks start and hides the
            // strip.
            isPurchased = true;
        }

        // Finishers are counted separately and removed from the exercise count. For example, 8
        // exercises with 2 of type FINISHER give "6 Exercises. 2 Finishers.".
        int exercises = mWorkout.getExercises().size();
        int finishers = 0;
        for (Exercise e : mWorkout.getExercises()) {
            if(Exercise.ExerciseType.FINISHER.get().equalsIgnoreCase(e.getType())) {
                finishers++;
                exercises--;
            }
        }
        String workoutExercise;
        WorkoutDefaultValues defaultValues = WorkoutDefaultValues.getUserDefault(this);
        if (finishers > 0) {
            workoutExercise = String.format("%1$d Exercises. %2$d Finishers. %3$d Rounds. %4$s Minutes.",
                    exercises, finishers, defaultValues.getNoOfRounds(),Utils.getMMSSTimeString(Workout.totalTime(defaultValues, mWorkout)));
        } else {
            // With no finishers, the full list size equals the exercise count. Note the lowercase
            // "minutes" here.
            workoutExercise = String.format("%1$d Exercises. %2$d Rounds. %3$s minutes.",
                    mWorkout.getExercises().size(), defaultValues.getNoOfRounds(), Utils.getMMSSTimeString(Workout.totalTime(WorkoutDefaultValues.getUserDefault(this),mWorkout)));
        }
        String workoutTime = String.format("%1$d sec exercise with %2$d sec rest between exercises. %3$d sec rest between rounds.",
                defaultValues.getExerciseTime(), defaultValues.getExerciseRestTime(), defaultValues.getRoundRestTime());
        String breath = "Breathing: Inhale before every move. Exhale with every move.\nDon\u2019t hold your breath during the move." ;


        // Collects the equipment names of all exercises in first-seen order, skipping repeats with
        // a linear contains check.
        List<String> listEquips = new ArrayList<>();
        for (int i = 0; i < mWorkout.getExercises().size(); i++) {
            List<Equipment> exerciseEquipments = mWorkout.getExercises().get(i).getEquipments();
            for (int j = 0; j < exerciseEquipments.size(); j++) {
                if (!listEquips.contains(exerciseEquipments.get(j).getName())) {
                    listEquips.add(exerciseEquipments.get(j).getName());
                }
            }
        }

        // joinStrings returns null for an empty list, and TextUtils.isEmpty treats null as empty,
        // so bodyweight-only workouts get the fallback text.
        String equipments = WorkoutOverviewActivity.joinStrings(", ", listEquips, null);
        if (TextUtils.isEmpty(equipments)) equipments = "No Equipment / Bodyweight";
        String workoutEquipments = String.format("Equipment : %s", equipments);

        mTvWorkoutInfo.setText(String.format("%1$s\n\n%2$s\n\n%3$s\n\n%4$s",
                workoutExercise, workoutTime, workoutEquipments, breath));
        // The lock state is set before the pager, because setupViewPager reads isPurchased to
        // decide demo mode.
        updateLockedUI();
        setupViewPager();
    }

    /**
     * Joins the strings with the connector between them, so ["Mat", "Band"] with ", " gives "Mat,
     * Band". It returns null for a null or empty list. A supplied builder is cleared and reused
     * instead of allocating a new one.
     */
    public static String joinStrings(String connector, List<String> strings, StringBuilder recycle) {
        if (strings == null || strings.size() <= 0) {
            return null;
        }
        if (recycle == null) {
            recycle = new StringBuilder();
        } else {
            recycle.setLength(0);
        }
        recycle.append(strings.get(0));
        for (int i = 1; i < strings.size(); i++) {
            recycle.append(connector);
            recycle.append(strings.get(i));
        }
        return recycle.toString();
    }

    /**
     * Set up the pager holding the list of exercise views
     */
    private void setupViewPager() {
        // Set up the ViewPager with the sections adapter.
        mAdapter = new ExercisePagerAdapter(getSupportFragmentManager(), this.mWorkout);
        mViewPager.setAdapter(mAdapter);
        // Page changes drive the lock overlay and the button/strip visibility through mListener.
        mViewPager.addOnPageChangeListener(mListener);

        mViewPagerIndicator.setCirclePaddingFactor(1.35f);
        mViewPagerIndicator.setViewPager(mViewPager);

        // In demo mode the adapter is told to rebuild its pages, and the indicator is given the
        // adapter's exercise count instead of the page count.
        if (!isPurchased) {
            mAdapter.setIsDemo(true);
            mAdapter.notifyDataSetChanged();
            mViewPagerIndicator.setViewPagerIndicatorCount(mAdapter.getExerciseCount());
            mViewPagerIndicator.notifyDataSetChanged();
        }

        // Posting defers this until the pager has laid out and created its first fragment. The
        // first page gets no onPageSelected call, so its visible hint is set here.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter.getRegisteredFragment(0) != null) {
                    mAdapter.getRegisteredFragment(0).setUserVisibleHint(true);
                }
            }
        });
    }

    private void updateLockedUI() {
        // The start button and the purchase strip are always in opposite states.
        mStartButton.setVisibility(isPurchased ? View.VISIBLE : View.GONE);
        mPurchaseStrip.setVisibility(isPurchased ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_workout_overview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Request code 201 is matched in onActivityResult to refresh the screen after
                // settings close.
                startActivityForResult(new Intent(this, SettingActivity.class),
                        201);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @OnClick(R.id.btn_buy)
    public void buy() {
        purchaseStoreProduct(mPackagee, mStoreProduct);
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                // updateUI reads WorkoutDefaultValues.getUserDefault anew, so times and round
                // counts changed in settings appear in the summary.
                updateUI();
            }
        }


    }

}
