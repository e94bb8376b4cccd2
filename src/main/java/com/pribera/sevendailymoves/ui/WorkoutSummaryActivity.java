/*
 * Shows the outcome of a workout run from the extras of its launching Intent: completion flag,
 * workout id, rounds, package id and time taken. onCreate reads those extras, loads the workout,
 * and then updateUI fills the views, loads the image and, for a finished run, may play an audio
 * cue. Done, back and save all end through endPressed with RESULT_OK, while resume finishes
 * without setting a result. Sharing captures the summary layout as a bitmap, either at once when
 * the storage permission check passes or later from the permission callback.
 */
package com.pribera.sevendailymoves.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.ui.fragment.WorkoutListFragment;
import com.pribera.sevendailymoves.util.AnalyticsUtil;
import com.pribera.sevendailymoves.util.AnswersUtils;
import com.pribera.sevendailymoves.util.FBUtils;
import com.pribera.sevendailymoves.util.InstructionPlayer;
import com.pribera.sevendailymoves.util.PermissionUtils;
import com.pribera.sevendailymoves.util.PrefUtils;
import com.pribera.sevendailymoves.util.RealmUtils;
import com.pribera.sevendailymoves.util.Utils;

import io.realm.Realm;

public class WorkoutSummaryActivity extends BaseActivity {

    @Bind(R.id.tv_workout_name)
    TextView mWorkoutName;

    @Bind(R.id.tv_time_taken)
    TextView mWorkoutTakenTime;

    @Bind(R.id.iv_workout_image)
    ImageView mWorkoutImage;

    @Bind(R.id.btn_resume_workout)
    Button mBtnResume;

    @Bind(R.id.tv_message)
    TextView mMessage;

    @Bind(R.id.ll_parent)
    LinearLayout mLlParent;

    @Bind(R.id.tv_done)
    TextView mTvDone;

    @Bind(R.id.tv_package_name)
    TextView mTvPackageName;

    private MenuItem mShareMenu;

    /**
     * Request code for the storage permission; onRequestPermissionsResult compares against it
     * before sharing.
     */
    public static final int READ_EXTERNAL_STORAGE = 204;

    private Workout mWorkout;
    private boolean isComplete;
    private Bundle mBundle;

    /**
     * The bundle must carry the keys that onCreate reads, such as WORKOUT_ID and WORKOUT_STATE.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WorkoutSummaryActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    private int workoutId, rounds, packageId;
    private String packageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_summary);

        ButterKnife.bind(this);
        // Requires the Intent to carry extras; every later read goes through this bundle.
        mBundle = getIntent().getExtras();
        // A missing flag reads as false, so the run is shown as incomplete.
        isComplete = mBundle.getBoolean("WORKOUT_STATE");
        workoutId = mBundle.getInt("WORKOUT_ID");
        mWorkout = Workout.fromId(this, workoutId);
        // Defaults used when absent: one round and package id 10000.
        rounds = mBundle.getInt("ROUNDS", 1);
        packageId = mBundle.getInt("PACKAGE_ID", 10000);

        setupActionBar(mToolbar).setDisplayHomeAsUpEnabled(false);

        // Runs after binding and after the extras are read, since it uses both the views and these
        // fields.
        updateUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_summary));
    }

    private void updateUI() {
        // The resume button appears only for an incomplete run.
        mBtnResume.setVisibility(isComplete ? View.GONE : View.VISIBLE);
        // Example: complete with 3 rounds gives complete_workout_rounds, complete with 4 gives
        // complete_workout, and any incomplete run gives incomplete_workout.
        mMessage.setText(isComplete ? (rounds < 4 ? R.string.complete_workout_rounds : R.string.complete_workout) : R.string.incomplete_workout);
        Packagee packagee = Packagee.fromId(RealmUtils.get(this), packageId);
        // Falls back to "Workout Exercises" when no package matches; packageName is reused in the
        // save toasts and the share text.
        packageName = packagee != null ? packagee.getTitle() : "Workout Exercises";
        mTvPackageName.setText(packageName);
        mWorkoutName.setText(mWorkout.getTitle());
        // A missing TIME_TAKEN extra yields null text.
        mWorkoutTakenTime.setText(mBundle.getString("TIME_TAKEN"));

        Glide.with(this)
                .load(Workout.getImageUrl(mWorkout))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(mWorkoutImage);

        // Audio plays only for a completed run with the preference on, with the same rounds
        // threshold as the message.
        if (isComplete && PrefUtils.getBoolean(this, "pref_audio_instruction")) {
            InstructionPlayer player = new InstructionPlayer();
            player.preparePlay(this, Utils.getUri(this, (rounds < 4) ? R.raw.workout_finished_round_1 : R.raw.workout_finished_round_2), null);
        }
    }

    @OnClick(R.id.tv_done)
    public void endPressed() {
        // Back and save both route here, so each of them returns RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_save_workout)
    public void save() {
        // Marking an already-saved workout again is avoided; only a toast is shown.
        if (mWorkout.isSaved())
            Toast.makeText(this, getString(R.string.msg_workout_already_saved, packageName, mWorkout.getTitle()), Toast.LENGTH_SHORT).show();
        else {
            Realm realm = RealmUtils.get(this);
            // Changes to a Realm-managed object must be made inside a write transaction.
            realm.beginTransaction();
            mWorkout.setSaved(true);
            realm.commitTransaction();
            // Refreshes the workout list so it reflects the new saved state.
            WorkoutListFragment.update(this);
            Toast.makeText(this, getString(R.string.msg_workout_saved, packageName, mWorkout.getTitle()), Toast.LENGTH_SHORT).show();
        }

        // The screen closes whether or not the workout was newly saved.
        endPressed();
    }

    @OnClick(R.id.btn_resume_workout)
    public void resumeOrRestart() {
        // No result is set here, so the caller sees the default canceled result instead of
        // RESULT_OK.
        finish();
    }

    @Override
    public void onBackPressed() {
        endPressed();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_workout_summary, menu);
        // The share item is kept so fbShare can hide it during capture; that requires this method
        // to have run first.
        mShareMenu = menu.findItem(R.id.action_share);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share: {
                // When allow returns false, sharing happens only from onRequestPermissionsResult
                // with this same request code.
                if (PermissionUtils.allow(this, Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE))
                    fbShare();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void fbShare() {
        // Hide the done button and share item while capturing the summary layout as an image
        mTvDone.setVisibility(View.GONE);
        mShareMenu.setVisible(false);
        // The drawing cache is taken while done and share are hidden, so neither appears in the
        // image; both are restored straight after.
        mLlParent.setDrawingCacheEnabled(true);
        Bitmap shareBitmap = mLlParent.getDrawingCache();
        mTvDone.setVisibility(View.VISIBLE);
        mShareMenu.setVisible(true);
        FBUtils.shareBitmap(this, shareBitmap);

        // Package name and title are joined with nothing between them, e.g. "Core" + "Plank" gives
        // "CorePlank".
        String details = packageName + mWorkout.getTitle();
        AnswersUtils.share("Facebook", details, details, "Workout");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Shares only for this screen's request code and only when PermissionUtils accepts the
        // grant results.
        if (requestCode == READ_EXTERNAL_STORAGE && PermissionUtils.onPermissionsResult(grantResults))
            fbShare();
    }
}
