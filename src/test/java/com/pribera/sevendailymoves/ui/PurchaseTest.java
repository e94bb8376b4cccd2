/*
 * Checks the Buy flow on the workout list of package 2 in two ways: with no billing connection,
 * and with a purchase answer fed straight into onActivityResult. list opens that screen,
 * optionally clicks Buy, and drains the looper. lockState combines the purchase strip's visibility
 * and the count of visible lock icons into one string that can be compared. The product rows read
 * by the assertions come from the Realm returned by loadCatalogue, so each later list call sees
 * what the earlier steps stored.
 */
package com.pribera.sevendailymoves.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.google.android.gms.analytics.Tracker;
import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.ui.widget.RecyclerListView;
import com.pribera.sevendailymoves.util.PurchaseUtil;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 16: Buy on a paid package; only the store's purchase answer (played here) unlocks it. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @Before
    public void undebounce() throws Exception {
        Fixtures.undebounce();
    }

    @Test
    public void paidPackageStaysLockedWithNoStore() throws Exception {
        Realm realm = Fixtures.loadCatalogue();
        // Clicking Buy with no store must leave the product unpurchased. PurchaseUtil.bypass must
        // report true in this setup, and a fresh list must still show the strip and two locks.
        list(true);
        assertFalse(StoreProduct.find(realm, "7dailymoves.pro").isPurchased());
        assertTrue(PurchaseUtil.bypass());
        assertEquals("strip=true locks=2", lockState(list(false)));
    }

    @Test
    public void playedPurchaseAnswerUnlocksThePackage() throws Exception {
        Realm realm = Fixtures.loadCatalogue();
        WorkoutListActivity a = list(true);
        // The store's answer to its purchase screen, as the billing library receives it (request code 32459).
        a.onActivityResult(32459, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"7dailymoves.pro\",\"orderId\":\"GPA.1\","
                        + "\"purchaseToken\":\"tok\",\"purchaseTime\":1500000000000}")
                .putExtra("INAPP_DATA_SIGNATURE", "sig"));
        // The fields of the purchase JSON must be stored on the product row. They are joined into
        // one string so a single failure shows all four values.
        StoreProduct pro = StoreProduct.find(realm, "7dailymoves.pro");
        assertEquals("true GPA.1 tok 1500000000000",
                pro.isPurchased() + " " + pro.getOrderId() + " " + pro.getPurchaseToken() + " " + pro.getPurchaseTime());
        // The purchase is also reported to the Answers and Tracker test doubles, whose LOGGED and
        // SENT logs are searched as text.
        assertTrue(Answers.LOGGED.toString().contains("PurchaseEvent{itemId=7dailymoves.pro"));
        assertTrue(Tracker.SENT.toString().contains("&ea=purchase"));
        // After the purchase the list starts HomeActivity with CLEAR_TOP and CLEAR_TASK; masking
        // with flags ignores any other flag bits.
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, home.getFlags() & flags);
        // A fresh list for the same package now shows no strip and no locks.
        assertEquals("strip=false locks=0", lockState(list(false)));

        // The restored history also contains an id with no matching product; the call must not
        // throw on it, and the known product becomes purchased.
        a.onPurchaseHistoryRestored(Arrays.asList("7dailymoves.ccw", "unknown"));
        assertTrue(StoreProduct.find(realm, "7dailymoves.ccw").isPurchased());
    }

    /** Package 2's workout list, its Buy clicked when buy is set. */
    private static WorkoutListActivity list(boolean buy) {
        WorkoutListActivity a = Robolectric.buildActivity(WorkoutListActivity.class,
                new Intent(Fixtures.app(), WorkoutListActivity.class).putExtra("PACKAGE_ID", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (buy) {
            a.findViewById(R.id.btn_buy).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    /**
     * Counts only the rows currently attached to the RecyclerView, so rows outside the visible
     * area are not included. Rows without a lock view add nothing to the count.
     */
    private static String lockState(WorkoutListActivity a) {
        RecyclerView rv = ((RecyclerListView) a.findViewById(R.id.recycler_view)).getRecyclerView();
        int locks = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View lock = rv.getChildAt(i).findViewById(R.id.iv_lock);
            locks += lock != null && lock.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return "strip=" + (a.findViewById(R.id.rl_purchase).getVisibility() == View.VISIBLE) + " locks=" + locks;
    }
}
