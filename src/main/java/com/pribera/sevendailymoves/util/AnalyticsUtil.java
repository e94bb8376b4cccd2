/*
 * Sends screen views and purchase events to a Google Analytics tracker that init creates once per
 * process. Both senders do nothing until init has run.
 */
package com.pribera.sevendailymoves.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class AnalyticsUtil {
    private static final String TRACKING_ID = "UA-00000000-0";
    private static Tracker sTracker;

    private AnalyticsUtil() {}

    /**
     * Synchronized so that concurrent first calls build only one tracker. Later calls keep the
     * first one.
     */
    public static synchronized void init(Context context) {
        if (sTracker == null) {
            sTracker = GoogleAnalytics.getInstance(context).newTracker(TRACKING_ID);
        }
    }

    public static void sendScreenView(String name) {
        // Read once into a local, so the null check and the sends use the same tracker.
        Tracker tracker = sTracker;
        if (tracker != null) {
            tracker.setScreenName(name);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public static void purchase(String productId, String name, String category, double price,
                                String currency, boolean success, String orderId) {
        Tracker tracker = sTracker;
        if (tracker != null) {
            // The event value is the price in hundredths, rounded, so 4.99 becomes 499. The action
            // tells success from failure, and the currency goes in the raw '&cu' parameter.
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(success ? "purchase" : "purchase_failed")
                    .setLabel(productId + " | " + name + " | " + orderId)
                    .setValue(Math.round(price * 100))
                    .set("&cu", currency)
                    .build());
        }
    }
}
