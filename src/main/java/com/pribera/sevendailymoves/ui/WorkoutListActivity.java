/*
 * Shows the workouts of one package. The package id from the launching bundle is used to find the
 * matching StoreProduct, the package title and the purchase strip. The same bundle is then handed
 * to a WorkoutListFragment, which fills the content area. Tapping buy passes the looked-up package
 * and product to BaseActivity's purchase flow.
 */
package com.pribera.sevendailymoves.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.ui.fragment.WorkoutListFragment;
import com.pribera.sevendailymoves.util.RealmUtils;

/**
 * This Activity is used to display the workout list
 */
public class WorkoutListActivity extends BaseActivity {

	private Bundle mBundle;
	@Bind(R.id.rl_purchase) View purchaseStrip;
	/**
	 * Package id for workout
	 */
	int mPackageId;
	/**
	 * Package of the shown workouts
	 */
	private Packagee mPackagee;
    private StoreProduct mStoreProduct;

    @Bind(R.id.tv_workout_title) TextView mTvWorkoutTitle;
	@Bind(R.id.tv_workout_name) TextView mTvWorkoutName;

    public static Intent newIntent(Context context, Bundle args) {
		final Intent intent = new Intent(context, WorkoutListActivity.class);
		intent.putExtras(args);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workout_list);
        ButterKnife.bind(this);
        setupActionBar(mToolbar);

		// Bundle that was passed with the intent
		mBundle = getIntent().getExtras();
		// If the extra is missing, the result is 10000, and updateUI treats that value as "no
		// package" and skips the package lookup.
		mPackageId = mBundle.getInt("PACKAGE_ID", 10000);

		// This may be null. updateUI then leaves the purchase strip and its text untouched.
		mStoreProduct = StoreProduct.find(RealmUtils.get(this), mPackageId);
		updateUI();
	}

	/**
	 * Handle the buy event
	 */
	@OnClick(R.id.btn_buy)
	public void buy() {
		// Either argument can be null here: the package stays null when the id is 10000 or has no
		// match, and the product when none was found.
		purchaseStoreProduct(mPackagee, mStoreProduct);
	}

	/**
	 * Display the list of workout
	 */
	public void updateUI() {
		if (mStoreProduct != null) {
			boolean isPurchased = StoreProduct.isAvailable(RealmUtils.get(this), mStoreProduct);
			String purchaseDesc = StoreProduct.getPurchaseStrip(this, mStoreProduct);
			mTvWorkoutName.setText(purchaseDesc);
			// The strip offering the purchase is shown only while the product is not yet available
			// to the user.
			purchaseStrip.setVisibility(isPurchased ? View.GONE : View.VISIBLE);
		}
		setTitle("Workouts");

		if (mPackageId != 10000) {
			mPackagee = RealmUtils.get(this).where(Packagee.class).equalTo("id", mPackageId).findFirst();
			if (mPackagee != null) {
				// The space after the title mark is turned into a line break, so the rest of the
				// title sits on a second line.
				mTvWorkoutTitle.setText(mPackagee.getTitle().replace("7dailymoves\u00a9 ", "7dailymoves\u00a9\n"));
				mTvWorkoutTitle.setVisibility(View.VISIBLE);
			}
		}
		// The fragment receives the unchanged intent extras, so it sees the same PACKAGE_ID.
		replace(WorkoutListFragment.newInstance(mBundle));
	}
}
