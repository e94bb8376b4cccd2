/*
 * Lets the user build a custom workout by picking one exercise for each workout of a store
 * package, shown page by page in a ViewPager. updateUI loads the product and its first package,
 * sets the pager adapter and loads seven thumbnails. The arrows, thumbnails and page listener move
 * between pages. The public setSelected, isSelected and getSelected keep mSelection, a map of
 * workout id to chosen exercise id. Saving is allowed only when every workout has a pick. The save
 * dialog then writes a new Workout to Realm with an id above both the current maximum and 10000,
 * opens its overview and finishes. If the product is not available, a lock overlay with the
 * purchase text is shown.
 */
package com.pribera.sevendailymoves.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerTitleStripV22;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;
import com.pribera.sevendailymoves.ui.adapter.ExerciseSelectionPagerAdapter;
import com.pribera.sevendailymoves.ui.fragment.WorkoutListFragment;
import com.pribera.sevendailymoves.util.AnalyticsUtil;
import com.pribera.sevendailymoves.util.RealmUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.HashMap;
import java.util.List;

public class CustomWorkoutActivity extends BaseActivity {

    @Bind(R.id.pager_title_strip)
    PagerTitleStripV22 mTitleStrip;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.iv_left_arrow)
    ImageView leftArrow;

    @Bind(R.id.iv_right_arrow)
    ImageView rightArrow;

    @Bind(R.id.rl_lock)
    RelativeLayout lockRelativeLayout;

    @Bind(R.id.tv_workout_name)
    TextView purchaseStripTextView;

    @Bind(R.id.btn_save_start)
    Button mBtnSaveStart;

    @Bind({R.id.iv_image1, R.id.iv_image2, R.id.iv_image3, R.id.iv_image4, R.id.iv_image5, R.id.iv_image6, R.id.iv_image7})
    List<ImageView> workoutImages;

    @Bind({R.id.indicator1, R.id.indicator2, R.id.indicator3, R.id.indicator4, R.id.indicator5, R.id.indicator6, R.id.indicator7})
    List<View> listIndicator;

    /**
     * When passed to ButterKnife.apply with a list, this setter sets each view's enabled state to
     * the given value.
     */
    static final ButterKnife.Setter<View, Boolean> ENABLED = new ButterKnife.Setter<View, Boolean>() {

        @Override public void set(View view, Boolean value, int index) {
            view.setEnabled(value);
        }
    };

    /**
     * Holds at most one exercise per workout, because a new pick for the same workout replaces the
     * old one. Comparing its size with the package's workout count decides both the save button's
     * look and whether saving proceeds.
     */
    private HashMap<Integer, Integer> mSelection = new HashMap<>();

    public static Intent newIntent(Context context) {
        return new Intent(context, CustomWorkoutActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_workout);
        ButterKnife.bind(this);
        setupActionBar(mToolbar);
        // Half alpha makes the button look inactive until every workout has a pick. The button
        // still takes clicks, and dialogSaveWorkout rejects an incomplete selection.
        mBtnSaveStart.setAlpha(0.5f);
        mBtnSaveStart.setLayerType(View.LAYER_TYPE_HARDWARE , null);
        // The pager opens on page 0, so there is no previous arrow at first; onPageSelected later
        // switches it between INVISIBLE and VISIBLE.
        leftArrow.setVisibility(View.GONE);
        mTitleStrip.setTextSpacing(mTitleStrip.getTextSpacing() * 5);
        // Every thumbnail starts dimmed, and it is brightened once its workout gets a pick.
        ButterKnife.apply(workoutImages, View.ALPHA, 0.5f);
        for (int i = 0; i < workoutImages.size(); i++) {
            workoutImages.get(i).setLayerType(View.LAYER_TYPE_HARDWARE , null);
        }
        // Page 0 starts highlighted here because the page listener only reacts to later page
        // changes.
        listIndicator.get(0).setBackgroundColor(getResources().getColor(R.color.blue));
        // updateUI needs the views already bound, so it must run after ButterKnife.bind.
        updateUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_custom_workout));
    }

    @OnClick(R.id.rl_lock)
    public void lock() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Remembers the page, so a later updateUI call on this instance reopens it through
        // setCurrentItem.
        currentPage = mViewPager.getCurrentItem();
    }

    private int currentPage = 0;

    ExerciseSelectionPagerAdapter mAdapter;
    private StoreProduct mStoreProduct;
    private Packagee mPackagee;

    public void updateUI() {
        // Precondition: Realm holds a product whose purchaseId contains this text and that has at
        // least one package, because both results are used without checks.
        mStoreProduct = RealmUtils.get(this).where(StoreProduct.class)
                .contains("purchaseId", "7dailymoves.ccw").findFirst();
        mPackagee = mStoreProduct.getPackagees().get(0);


        mAdapter = new ExerciseSelectionPagerAdapter(getSupportFragmentManager(), mPackagee);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(currentPage);
        // The listener is added after the page is restored, so only later page changes reach it.
        mViewPager.addOnPageChangeListener(mListener);

        // Assumes the package has at least seven workouts. Tag i, stored under R.id.iv_image, is
        // the page index that changePage reads back; for example, the fourth thumbnail gets 3.
        for (int i = 0; i < 7; i++) {
            workoutImages.get(i).setTag(R.id.iv_image, i);
            Glide.with(this).load(Workout.getImageUrl(mPackagee.getWorkouts().get(i)))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
                    .into(workoutImages.get(i));
        }

        // An unavailable product gets the lock overlay with its purchase text; an available one
        // has the overlay hidden.
        if (!StoreProduct.isAvailable(RealmUtils.get(this), mStoreProduct)) {
            lockRelativeLayout.setVisibility(View.VISIBLE);
            purchaseStripTextView.setText(StoreProduct.getPurchaseStrip(this, mStoreProduct));
        } else {
            lockRelativeLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_image1,R.id.iv_image2,R.id.iv_image3,R.id.iv_image4,R.id.iv_image5,R.id.iv_image6,R.id.iv_image7})
    public void changePage(ImageView imageView) {
        // The tag is the Integer set in updateUI. toString and parseInt turn it back into an int,
        // so tapping the thumbnail tagged 3 opens page 3.
        int position = Integer.parseInt(imageView.getTag(R.id.iv_image).toString());
        mViewPager.setCurrentItem(position);
    }

    @OnClick(R.id.iv_right_arrow)
    public void next() {
        // Moves forward only while a next workout exists. With 7 workouts on page 6, next is 7,
        // and 7 > 7 is false, so nothing happens.
        int next = mViewPager.getCurrentItem() + 1;
        if (mPackagee.getWorkouts().size() > next) {
            mViewPager.setCurrentItem(next);
        }
    }
    @OnClick(R.id.iv_left_arrow)
    public void previous() {
        // On page 0, next is -1, so the move is ignored.
        int next = mViewPager.getCurrentItem() - 1;
        if (mPackagee.getWorkouts().size() > 0 && next >=0) {
            mViewPager.setCurrentItem(next);
        }
    }

    @OnClick(R.id.btn_save_start)
    public void saveStart() {
        dialogSaveWorkout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_custom_workout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The info item opens the help screen; every other item is passed to the base class.
        switch (item.getItemId()) {
            case R.id.action_info:
                Intent intent = new Intent(this, CustomWorkoutHelpActivity.class);
                startActivity(intent);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Builds a purchase prompt showing the product's purchase text and the package image. Unlock
     * dismisses the prompt before starting buy.
     */
    public void dialogBuy() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_buy);

        TextView message = (TextView) dialog.findViewById(R.id.tv_message);
        message.setText(StoreProduct.getPurchaseStrip(this, mStoreProduct));

        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_image_clone);
        Glide.with(this).load(Workout.getImageUrl(mPackagee))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
                .into(imageView);

        dialog.findViewById(R.id.btn_unlock).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                buy();
            }
        });

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A transparent window background leaves only the dialog layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    @OnClick(R.id.btn_buy)
    public void buy() {
        // Starts the base activity's purchase flow for the product that updateUI loaded.
        purchaseStoreProduct(null, mStoreProduct);
    }

    public void dialogSaveWorkout() {
        // An incomplete selection only shows an alert with the counts, for example "You have
        // selected only 5 out of 7 exercises".
        if (mSelection.size() < mPackagee.getWorkouts().size()) {
            alert(String.format("You have selected only %1$d out of %2$d exercises",
                    mSelection.size(), mPackagee.getWorkouts().size()));
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_save_workout);

            ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_image_clone);
            Glide.with(imageView.getContext()).load(Workout.getImageUrl(mPackagee))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
                    .into(imageView);

            final EditText title = (EditText) dialog.findViewById(R.id.et_workout_name);

            dialog.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // An empty name shows a toast, but the dialog is dismissed either way, so the
                    // user has to tap save again to retry.
                    String workoutName = title.getText().toString();
                    if (TextUtils.isEmpty(workoutName)) {
                        Toast.makeText(getApplicationContext(), "Please enter a workout name",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        saveWorkout(workoutName, Workout.WorkoutType.USER_CREATED);
                    }
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
    }

    /**
     * Stores the workout, refreshes the workout list and opens the new workout's overview under
     * the "WORKOUT_ID" key. finish then removes this screen, so Back does not return to it.
     */
    private void saveWorkout(String workoutName, Workout.WorkoutType type) {
        Workout workout = storeWorkout(workoutName, type);
        WorkoutListFragment.update(this);
        Bundle args = new Bundle();
        args.putInt("WORKOUT_ID", workout.getId());
        startActivity(WorkoutOverviewActivity.newIntent(this, args));
        finish();
    }

    @NonNull private Workout storeWorkout(String workoutName, Workout.WorkoutType type) {
        Realm realm = RealmUtils.get(this);
        RealmList<Exercise> exercises = prepareList(realm);

        // Math.max keeps user-created ids above 10000. A stored maximum of 42 gives the new id
        // 10001, and a maximum of 10005 gives 10006.
        int lastId = (int) realm.where(Workout.class).maximumInt("id");
        lastId = Math.max(lastId, 10000);

        Workout newWorkout = new Workout();
        newWorkout.setId(lastId + 1);

        // If no defaults are stored, the timing fields are left as the new Workout had them.
        WorkoutDefaultValues wdv = realm.where(WorkoutDefaultValues.class).findFirst();

        realm.beginTransaction();
        // copyToRealmOrUpdate returns the managed copy, and only changes made to that copy before
        // commitTransaction are saved. Title and description both receive the entered name.
        Workout realmWorkout = realm.copyToRealmOrUpdate(newWorkout);

        realmWorkout.setTitle(workoutName);
        realmWorkout.setDescription(workoutName);
        realmWorkout.setType(type.get());
        realmWorkout.setSaved(true);
        if (wdv != null) {
            realmWorkout.setExerciseTime(wdv.getExerciseTime());
            realmWorkout.setExerciseRestTime(wdv.getExerciseRestTime());
            realmWorkout.setNoOfRounds(wdv.getNoOfRounds());
            realmWorkout.setRoundRestTime(wdv.getRoundRestTime());
        }
        realmWorkout.setExercises(exercises);
        realm.commitTransaction();
        return realmWorkout;
    }

    /**
     * Walks the package's workouts in pager order, so the saved exercises follow page order rather
     * than the order of picking. A workout without a pick, or whose exercise id no longer
     * resolves, is skipped.
     */
    private RealmList<Exercise> prepareList(Realm realm) {
        RealmList<Exercise> exercises = new RealmList<>();
        for (Workout w : mPackagee.getWorkouts()) {
            Integer exerciseId = mSelection.get(w.getId());
            if (exerciseId != null) {
                Exercise exercise = Exercise.fromId(realm, exerciseId);
                if (exercise != null) {
                    exercises.add(exercise);
                }
            }
        }
        return exercises;
    }

    public void setSelected(int workoutId, int exerciseId) {
        setSelected(workoutId, exerciseId, true);
    }

    /**
     * Updates the thumbnail at the pager's current item, so it expects workoutId to belong to the
     * page now shown. Selecting brightens the save button only when the pick count reaches the
     * workout count. Deselecting always dims it again. The thumbnail then loads the chosen
     * exercise's image, or the workout's first exercise image after a deselect.
     */
    public void setSelected(int workoutId, int exerciseId, boolean selected) {
        if (selected) {
            mSelection.put(workoutId, exerciseId);
            workoutImages.get(mViewPager.getCurrentItem()).setAlpha(1.0f);
            workoutImages.get(mViewPager.getCurrentItem()).setLayerType(View.LAYER_TYPE_HARDWARE , null);

            if (mSelection.size() == mPackagee.getWorkouts().size()) {
                mBtnSaveStart.setAlpha(1.0f);
                mBtnSaveStart.setLayerType(View.LAYER_TYPE_HARDWARE , null);
            }
        } else {
            mSelection.remove(workoutId);
            workoutImages.get(mViewPager.getCurrentItem()).setAlpha(0.5f);
            workoutImages.get(mViewPager.getCurrentItem()).setLayerType(View.LAYER_TYPE_HARDWARE , null);
            mBtnSaveStart.setAlpha(0.5f);
            mBtnSaveStart.setLayerType(View.LAYER_TYPE_HARDWARE , null);
        }
        Glide.with(this).load(getImageUrl(this, workoutId, exerciseId, selected))
        .diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
        .into(workoutImages.get(mViewPager.getCurrentItem()));
    }

    public boolean isSelected(int workoutId, int exerciseId) {
        // The stored Integer is compared with an int, which unboxes it, so values are compared
        // rather than object references.
        return mSelection.get(workoutId) != null && (mSelection.get(workoutId) == exerciseId);
    }

    public int getSelected(int workoutId) {
        // Returns -1 when the workout has no pick.
        return (mSelection.get(workoutId) != null) ? mSelection.get(workoutId) : -1;
    }

    /**
     * Requires the workout to exist in Realm with at least one exercise that has an image. Without
     * selection, or when exerciseId is not among the workout's exercises, the first exercise's
     * first image is used.
     */
    public String getImageUrl(Context context, int workoutId, int exerciseId, boolean selected) {
        Realm realm = RealmUtils.get(context);

        Workout w = realm.where(Workout.class)
                .equalTo("id", workoutId)
                .findFirst();

        List<Exercise> exercises = w.getExercises();

        Exercise exercise = exercises.get(0);
        if (selected) {
            for (Exercise e : exercises) {
                if (e.getId() == exerciseId) {
                    exercise = e;
                    break;
                }
            }
        }
        return exercise.getImages().get(0).getUrl();
    }

    /**
     * Hides the arrow at each end of the pager, highlights the current indicator and brightens the
     * thumbnails of picked workouts. It never dims a thumbnail; setSelected does that on deselect.
     */
    private ViewPager.SimpleOnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            leftArrow.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            leftArrow.setClickable(!(position == 0));
            // With 7 workouts, the right arrow hides only at position 6. INVISIBLE keeps the
            // arrow's layout space, and clickable is turned off to match.
            rightArrow.setVisibility(position == mPackagee.getWorkouts().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            rightArrow.setClickable(!(position == mPackagee.getWorkouts().size() - 1));

            listIndicator.get(position).setBackgroundColor(getResources().getColor(R.color.blue));
            // Also indexes the package's workouts by i, so the package needs at least as many
            // workouts as there are thumbnails.
            for (int i = 0; i < workoutImages.size(); i++) {
                if (i != position) {
                    listIndicator.get(i).setBackgroundColor(getResources().getColor(R.color.semi_transparent));
                }
                if (mSelection.containsKey(mPackagee.getWorkouts().get(i).getId())) {
                    workoutImages.get(i).setAlpha(1.0f);
                    workoutImages.get(i).setLayerType(View.LAYER_TYPE_HARDWARE , null);
                }
            }
        }
    };
}
