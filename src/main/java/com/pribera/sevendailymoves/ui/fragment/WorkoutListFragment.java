/*
 * Lists workouts in a one-column RecyclerView, in one of two modes chosen by the PACKAGE_ID
 * argument. The value 10000, which is also the default when the key is absent, lists the user's
 * own workouts plus saved workouts from store packages, grouped under header rows. Any other value
 * lists every workout of that single package. Tapping a row opens the workout overview with extras
 * built from the arguments, and tapping its lock icon opens a purchase dialog. A local
 * ACTION_UPDATE_WORKOUTS broadcast, sent by update(), rebuilds the list; the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.ui.WorkoutOverviewActivity;
import com.pribera.sevendailymoves.ui.adapter.OnItemClickListener;
import com.pribera.sevendailymoves.ui.adapter.WorkoutsAdapter;
import com.pribera.sevendailymoves.util.AnalyticsUtil;
import com.pribera.sevendailymoves.util.GridSpacingItemDecoration;
import com.pribera.sevendailymoves.util.RealmUtils;

import io.realm.Realm;

public class WorkoutListFragment extends BaseListFragment {

    /**
     * Action of the local broadcast that makes each registered instance reload its list.
     */
    public static final String ACTION_UPDATE_WORKOUTS = "ACTION_UPDATE_WORKOUTS";

    private WorkoutsAdapter mAdapter;
    private StoreProduct mStoreProduct;
    private Packagee mPackagee;
    private Bundle mBundle;
    /**
     * 10000 selects the saved-workouts mode, both here and in the extras built on click.
     */
    private int packageId;

    public static WorkoutListFragment newInstance(Bundle bundle) {
        WorkoutListFragment f = new WorkoutListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy, so that click handling can write keys without changing the arguments Bundle
        // itself.
        mBundle = new Bundle(getArguments());
        packageId = mBundle.getInt("PACKAGE_ID", 10000);
        // Later code checks mStoreProduct for null before using it.
        mStoreProduct = StoreProduct.find(RealmUtils.get(getActivity()), packageId);
        // Registered in onCreate and unregistered in onDestroy, so the list refreshes even while
        // the fragment is not resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver,
                new IntentFilter(ACTION_UPDATE_WORKOUTS));
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAdapter = new WorkoutsAdapter(getActivity());
        mAdapter.setListener(mListener);
        mAdapter.setIsSavedWorkouts(packageId == 10000);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1,
                getResources().getDimensionPixelSize(R.dimen.list_divider_size_small), true));

        // The empty-list message differs between saved mode and package mode.
        mEmptyTextView.setText(packageId == 10000 ? R.string.empty_saved_workout : R.string.empty_workouts);
        // mAdapter must exist before updateUI runs, because updateUI clears it first.
        updateUI();
    }

    @Override public void onResume() {
        super.onResume();
        if (packageId == 10000) {
            AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_my_workouts));
        } else {
            // In package mode the package title fills the ga_workout_list format string for the
            // screen name.
            Packagee packagee = Packagee.fromId(RealmUtils.get(getActivity()), packageId);
            String packageName = packagee.getTitle();
            AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_workout_list, packageName) );
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }

    /**
     * Clears and rebuilds the adapter from Realm. In saved mode, user-created workouts come first
     * under one "Workout Exercises" header. Then, for each store product except the one with
     * purchase id 7dailymoves.ccw, each package's saved workouts follow under a header with that
     * package's title. Example: a package with workout A saved and workout B not saved adds its
     * header and then A; a package with no saved workouts adds nothing.
     */
    @Override public void updateUI() {
        super.updateUI();
        mAdapter.clear();
        Realm realm = RealmUtils.get(getActivity());

        // Reset to true for each group and set to false once that group's header is added, so a
        // header is added only before the group's first item and never for an empty group.
        boolean title;
        if (10000 == packageId) {

            title = true;
            for (Workout w : realm.where(Workout.class)
                    .equalTo("type", Workout.WorkoutType.USER_CREATED.get())
                    .findAll()) {
                if (title) {
                    mAdapter.add(Workout.header("Workout Exercises"));
                    title = false;
                }
                mAdapter.add(w);
            }

            for (StoreProduct sp : realm.where(StoreProduct.class)
                    .notEqualTo("purchaseId", "7dailymoves.ccw")
                    .findAll()) {

                for (Packagee packagee : sp.getPackagees()) {
                    // The package-to-product and workout-to-package links are set here, and click
                    // handling reads the workout's package id from them.
                    packagee.setStoreProduct(sp);
                    title = true;
                    for (Workout w : packagee.getWorkouts()) {
                        if (w.isSaved()) {
                            if (title) {
                                mAdapter.add(Workout.header(packagee.getTitle()));
                                title = false;
                            }
                            w.setPackagee(packagee);
                            mAdapter.add(w);
                        }
                    }
                }
            }
        } else {
            // Package mode adds every workout of the package, saved or not, with no headers.
            mPackagee = Packagee.fromId(realm, packageId);
            mPackagee.setStoreProduct(mStoreProduct);

            for (Workout w : mPackagee.getWorkouts()) {
                w.setPackagee(mPackagee);
                mAdapter.add(w);
            }
        }
    }

    /* Item Click Listener Section */
    private OnItemClickListener mListener = new OnItemClickListener() {
        // A copy of the fragment arguments in mBundle is reused as extras for the next screen, and
        // each click overwrites WORKOUT_ID, PACKAGE_ID and unlocked.
        @Override public void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position, long id) {
            // Writes WORKOUT_ID, then PACKAGE_ID as the workout's package id or 10000 for a
            // workout with no package (such as a user-created one), then STORE_PRODUCT_ID when
            // known, then unlocked as the inverse of the adapter's lock state for that row.
            if (adapter instanceof WorkoutsAdapter) {
                WorkoutsAdapter workoutsAdapter = (WorkoutsAdapter) adapter;
                Workout workout = workoutsAdapter.getItem(position);
                int workoutId = workout.getId();
                mBundle.putInt("WORKOUT_ID", workoutId);
                int workoutPackageId;
                if (null != workout.getPackagee()) {
                    workoutPackageId = workout.getPackagee().getId();
                } else {
                    workoutPackageId = 10000;
                }
                mBundle.putInt("PACKAGE_ID", workoutPackageId);
                if (null != mStoreProduct) {
                    mBundle.putInt("STORE_PRODUCT_ID", mStoreProduct.getId());
                }
                mBundle.putBoolean("unlocked", !workoutsAdapter.showLock(position, workout));
                // A tap on the lock icon opens the purchase dialog. A tap anywhere else opens the
                // overview, even for a locked workout, with unlocked set to false.
                switch (view.getId()) {
                    case R.id.iv_lock:
                        purchaseDialog(workout, getActivity());
                        break;
                    default:
                        startActivity(WorkoutOverviewActivity.newIntent(getActivity(), mBundle));
                        break;
                }
            }
        }
    };

    /* Dialog Section */
    public void purchaseDialog(final Workout workout, Context context) {
        // Shows nothing when this fragment has no store product.
        if (mStoreProduct != null) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_buy);
            TextView textView = (TextView) dialog.findViewById(R.id.tv_message);
            textView.setText(StoreProduct.getPurchaseStrip(getActivity(), mStoreProduct));
            ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_image_clone);
            // Loads the workout image, caching the source on disk and cross-fading it in.
            Glide.with(this).load(Workout.getImageUrl(workout))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .into(imageView);
            dialog.findViewById(R.id.btn_unlock).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    dialog.dismiss();
                    // Passes the fragment's package and store product, not ones taken from the
                    // tapped workout.
                    purchaseStoreProduct(mPackagee, mStoreProduct);
                }
            });
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // A transparent window background, so only the dialog_buy layout's own shapes show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
        }
    }


    /* Brodcast Section */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // The action is compared ignoring case.
            if (ACTION_UPDATE_WORKOUTS.equalsIgnoreCase(intent.getAction())) {
                updateUI();
            }
        }
    };

    /**
     * Each fragment instance whose receiver is registered at that moment rebuilds its list.
     */
    public static void update(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UPDATE_WORKOUTS));
    }
}
