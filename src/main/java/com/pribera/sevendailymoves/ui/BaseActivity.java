/*
 * Shared base for the app's screens: it wraps the context for Calligraphy fonts, installs a
 * toolbar as the action bar, swaps fragments into the container, handles Up navigation and shows
 * simple alerts. Billing runs through a PurchaseUtil made in onCreate, and activity results and
 * destruction are passed on to it. Purchases update the matching StoreProduct in Realm, report to
 * Answers and Analytics, then relaunch Home. Store refreshes copy store listing details into the
 * StoreProduct records, either in one batch or one product at a time, and restored purchase
 * history marks products as purchased before refreshing.
 */
package com.pribera.sevendailymoves.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.util.AnalyticsUtil;
import com.pribera.sevendailymoves.util.AnswersUtils;
import com.pribera.sevendailymoves.util.PurchaseUtil;
import com.pribera.sevendailymoves.util.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set only in onCreate; the billing methods and the onActivityResult and onDestroy forwards
     * all dereference it, so they rely on onCreate having run.
     */
    private PurchaseUtil purchase;
    /**
     * Nullable because layouts without a toolbar leave these unbound; setTitle checks
     * mTitleTextView before using it.
     */
    @Nullable @Bind(R.id.toolbar) Toolbar mToolbar;
    @Nullable @Bind(R.id.toolbar_title) TextView mTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        purchase = new PurchaseUtil(this);
    }

    /**
     * Returns null when no toolbar is given, so callers must handle that. Otherwise the built-in
     * title is hidden and Up is shown, leaving the visible title to mTitleTextView through
     * setTitle.
     */
    public ActionBar setupActionBar(Toolbar toolbar) {
        ActionBar actionBar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            return actionBar;
        }
        return null;
    }

    /**
     * commitAllowingStateLoss lets the swap go through even after state is saved, at the cost that
     * the change may not survive a restore.
     */
    public void replace(Fragment fragment) {
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss();
    }

    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(
            CalligraphyContextWrapper.wrap(newBase));
    }

    public void alert(String message) {
        new AlertDialog
            .Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        // If the parent screen belongs to another task, the back stack is rebuilt from the parent
        // chain. Otherwise the existing parent is reused and the activities above it are cleared.
        if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
            } else {
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, upIntent);
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing results come back through this callback, so the helper must receive them to
        // finish a purchase flow.
        purchase.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        purchase.onDestroy();
        super.onDestroy();
    }

    /**
     * Buys the product by its purchase id. On success the Realm record gets the order id, token
     * and time, and the sale is reported with the product price in USD. Billing errors and history
     * restores are ignored here.
     */
    public void purchaseStoreProduct(final Packagee packagee, final StoreProduct storeProduct) {
        purchase.purchaseProduct(storeProduct.getPurchaseId(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                StoreProduct.updatePurchase(BaseActivity.this, storeProduct.getPurchaseId(), true, details.orderId, details.purchaseToken, details.purchaseTime);

                // Tell Analytics and Answers about the purchase.
                AnswersUtils.purchase(
                    storeProduct.getPurchaseId(),
                    Packagee.purchaseTitle(packagee),
                    "PlayStore",
                    storeProduct.getPrice(),
                    "USD",
                    true
                );
                AnalyticsUtil.purchase(
                    storeProduct.getPurchaseId(),
                    Packagee.purchaseTitle(packagee),
                    "PlayStore",
                    storeProduct.getPrice(),
                    "USD",
                    true,
                    details.orderId
                );

                // Reset Home.
                final Intent intent = HomeActivity.newIntent(BaseActivity.this);
                // Home is relaunched with clearing flags so it is recreated and reads the updated
                // purchase.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onPurchaseHistoryRestored() {}

            @Override
            public void onBillingError(int errorCode, Throwable error) {}

            // Fires once billing is ready, before any purchase completes, so add-to-cart is logged
            // even if the user cancels.
            @Override
            public void onBillingInitialized() {
                AnswersUtils.addToCart(
                    storeProduct.getPurchaseId(),
                    Packagee.purchaseTitle(packagee),
                    "PlayStore",
                    storeProduct.getPrice(),
                    "USD"
                );
            }
        });
    }

    /**
     * Asks for all listings in one request and pairs them with the products by index. If the third
     * listing's id differs from the third product's, ignoring case, that product is left
     * unchanged.
     */
    public void updateStoreProducts() {
        // Update store products.
        final Realm realm = RealmUtils.get(this);
        final RealmResults<StoreProduct> sps = realm
            .where(StoreProduct.class)
            .findAll();
        final List<SkuDetails> skuDetails = purchase.getListingDetails(prepareProductIds(sps));
        // If the result is null or the counts differ, for example 5 products but 4 listings, index
        // pairing cannot be trusted and nothing is updated.
        if (skuDetails == null || skuDetails.size() != sps.size()) {
            return;
        }
        for (int i = 0; i < sps.size(); i++) {
            StoreProduct sp = sps.get(i);
            SkuDetails sku  = skuDetails.get(i);
            if (sp.getPurchaseId().equalsIgnoreCase(sku.productId)) {
                StoreProduct.updateStoreDetails(this, sp.getPurchaseId(), sku);
            }
        }
    }

    /**
     * Keeps Realm result order, which the index pairing in updateStoreProducts depends on.
     */
    private ArrayList<String> prepareProductIds(final RealmResults<StoreProduct> sps) {
        final ArrayList<String> items = new ArrayList<>();
        for (StoreProduct sp : sps) {
            items.add(sp.getPurchaseId());
        }
        return items;
    }

    public void updateEachStoreProducts() {
        // When bypass is on, no store lookups are made at all.
        if (PurchaseUtil.bypass()) {
            return;
        }
        // Update store products.
        final Realm realm = RealmUtils.get(this);
        final RealmResults<StoreProduct> sps = realm
            .where(StoreProduct.class)
            .findAll();
        for (int i = 0; i < sps.size(); i++) {
            StoreProduct sp = sps.get(i);
            // One request per product; a null result leaves that product's stored details as they
            // were.
            SkuDetails sku  = purchase.getListingDetails(sp.getPurchaseId());
            if (sku != null) {
                StoreProduct.updateStoreDetails(this, sp.getPurchaseId(), sku);
            }
        }
    }

    /**
     * Each restored id that matches a stored product is marked purchased. Ids with no stored
     * product are skipped, and listing details are then refreshed.
     */
    public void onPurchaseHistoryRestored(final List<String> productIds) {
        // Store the purchase history.
        final Realm realm = RealmUtils.get(this);
        for (String productId : productIds) {
            StoreProduct sp = StoreProduct.find(realm, productId);
            if (sp != null) {
                // Realm objects can only be changed inside a write transaction, so each flag
                // change opens and commits one.
                realm.beginTransaction();
                sp.setPurchased(true);
                realm.commitTransaction();
            }
        }

        // Update store products.
        updateEachStoreProducts();
    }
}
