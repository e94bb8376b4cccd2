/*
 * Owns one billing processor per activity and routes the library's callbacks through an internal
 * handler to whichever purchase handler is set. Each time billing initializes, it reports the
 * owned products to the activity. A static count of ready instances backs bypass(). The activity
 * has to forward onActivityResult so purchase results reach the library, and has to call
 * onDestroy. After that no callback is forwarded and the processor is released.
 */
package com.pribera.sevendailymoves.util;

import android.content.Intent;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.pribera.sevendailymoves.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app billing through the billing library, with no licence key. Only the library's
 * onProductPurchased (forwarded to the purchase's handler) and its owned-products list mark anything
 * purchased.
 */
public class PurchaseUtil {
    private static final String TAG = LogUtils.makeLogTag(PurchaseUtil.class);
    /** Processors that reported onBillingInitialized and are not released yet. */
    private static int sReadyCount;

    private final BaseActivity mActivity;
    private final BillingProcessor mProcessor;
    private BillingProcessor.IBillingHandler mHandler;
    private boolean mReady;
    private boolean mReleased;
    /**
     * Set by the purchase and error callbacks, so purchaseProduct can tell whether the library
     * already reported before purchase() returned false.
     */
    private boolean mCalledBack;

    private final BillingProcessor.IBillingHandler mInternal = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(String productId, TransactionDetails details) {
            mCalledBack = true;
            if (!mReleased && mHandler != null) {
                mHandler.onProductPurchased(productId, details);
            }
        }

        @Override
        public void onPurchaseHistoryRestored() {
            if (!mReleased && mHandler != null) {
                // Restored history goes to the purchase handler, while the owned list built at
                // initialization goes to the activity.
                mHandler.onPurchaseHistoryRestored();
            }
        }

        @Override
        public void onBillingError(int errorCode, Throwable error) {
            mCalledBack = true;
            Log.w(TAG, "Billing error " + errorCode, error);
            if (!mReleased && mHandler != null) {
                mHandler.onBillingError(errorCode, error);
            }
        }

        @Override
        public void onBillingInitialized() {
            if (mReleased) {
                return;
            }
            // Counted once per instance, and only when the processor confirms it is initialized,
            // so the matching decrement in onDestroy stays balanced.
            if (!mReady && mProcessor.isInitialized()) {
                mReady = true;
                sReadyCount++;
            }
            // Owned purchases are refreshed from the store before listing. The activity gets a
            // copy, and an empty list when the library returns null.
            mProcessor.loadOwnedPurchasesFromGoogle();
            List<String> owned = mProcessor.listOwnedProducts();
            mActivity.onPurchaseHistoryRestored(owned == null ? new ArrayList<String>() : new ArrayList<>(owned));
        }
    };

    public PurchaseUtil(BaseActivity activity) {
        mActivity = activity;
        // Readiness is recorded only once onBillingInitialized arrives, so the instance stays
        // unusable until then.
        mProcessor = new BillingProcessor(activity, null, mInternal);
    }

    /** True while billing cannot be used here (no processor has initialized). Never unlocks anything. */
    public static boolean bypass() {
        // Static across every instance: true until some instance initializes, and true again once
        // every ready instance has been destroyed.
        return sReadyCount <= 0;
    }

    private boolean usable() {
        // The processor's own initialized state is checked again as well as mReady.
        return mReady && !mReleased && mProcessor.isInitialized();
    }

    /** The handler gets this purchase's callbacks: onBillingInitialized as it starts, then the result. */
    public void purchaseProduct(String productId, BillingProcessor.IBillingHandler handler) {
        // Stored before the check, so later library callbacks for this purchase reach this
        // handler.
        mHandler = handler;
        if (!usable()) {
            handler.onBillingError(Constants.BILLING_ERROR_OTHER_ERROR, new IllegalStateException("Billing not initialized"));
            return;
        }
        handler.onBillingInitialized();
        // Cleared just before purchase() so that only callbacks made during this call count. A
        // false return with no callback becomes one FAILED_TO_INITIALIZE_PURCHASE error, never a
        // second error.
        mCalledBack = false;
        if (!mProcessor.purchase(mActivity, productId) && !mCalledBack) {
            handler.onBillingError(Constants.BILLING_ERROR_FAILED_TO_INITIALIZE_PURCHASE, null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mReleased) {
            mProcessor.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        if (mReleased) {
            return;
        }
        mReleased = true;
        // The mReleased guard above makes a second call do nothing. This branch lowers the static
        // count only for an instance that counted itself.
        if (mReady) {
            mReady = false;
            sReadyCount--;
        }
        mHandler = null;
        mProcessor.release();
    }

    public SkuDetails getListingDetails(String productId) {
        // Null while billing is not usable, and the library is not called in that case.
        return usable() ? mProcessor.getPurchaseListingDetails(productId) : null;
    }

    public List<SkuDetails> getListingDetails(ArrayList<String> productIds) {
        return usable() ? mProcessor.getPurchaseListingDetails(productIds) : null;
    }
}
