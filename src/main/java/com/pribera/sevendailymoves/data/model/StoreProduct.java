/*
 * A Realm model of an in-app product together with its purchase state, plus static helpers that
 * find a product and decide whether its content is unlocked. A package counts as available when
 * the product holding it is free or purchased. updatePurchase and updateStoreDetails each fetch
 * the product by purchaseId through RealmUtils and write in their own transaction, so they must
 * not be called while a transaction is already open on that Realm.
 */
package com.pribera.sevendailymoves.data.model;

import android.content.Context;

import com.anjlab.android.iab.v3.SkuDetails;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.util.RealmUtils;

import java.util.Date;
import java.util.Locale;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** An in-app product that unlocks its packages; price is in USD, purchaseTime in ms. */
public class StoreProduct extends RealmObject {
    /**
     * purchaseId links this row to the store's product id and is the key used by the update
     * methods. id is the Realm key.
     */
    @PrimaryKey
    private int id;
    private String purchaseId;
    private int position;
    private double price;
    private boolean free;
    private boolean purchased;
    private String orderId;
    private String purchaseToken;
    private long purchaseTime;
    private RealmList<Packagee> packagees;

    /** The product holding the package with that id, or null. */
    public static StoreProduct find(Realm realm, int packageId) {
        // This link query matches any product whose packagees list holds that id. If several
        // products hold it, findFirst returns just one of them.
        return realm.where(StoreProduct.class).equalTo("packagees.id", packageId).findFirst();
    }

    public static StoreProduct find(Realm realm, String purchaseId) {
        return realm.where(StoreProduct.class).equalTo("purchaseId", purchaseId).findFirst();
    }

    public static boolean isFree(StoreProduct product) {
        return product != null && product.isFree();
    }

    public static boolean isPurchased(Realm realm, StoreProduct product) {
        return product != null && product.isPurchased();
    }

    /**
     * Returns false for a null product, so content with no known product is treated as locked.
     */
    public static boolean isAvailable(Realm realm, StoreProduct product) {
        return isFree(product) || isPurchased(realm, product);
    }

    /**
     * Returns false for a package id that no product holds, because find returns null and both
     * checks reject null.
     */
    public static boolean isAvailable(Realm realm, int packageId) {
        return isAvailable(realm, find(realm, packageId));
    }

    public static String getPurchaseStrip(Context context, StoreProduct product) {
        // Formats the price with two decimals and a US locale, so a price of 2.5 becomes "$2.50"
        // whatever the device language, and puts it into the purchase_strip string.
        return context.getString(R.string.purchase_strip, String.format(Locale.US, "$%.2f", product.getPrice()));
    }

    /**
     * Does nothing when no product has this purchaseId. Otherwise it writes all four purchase
     * fields together, which also allows a purchase to be cleared by passing false.
     */
    public static void updatePurchase(Context context, String purchaseId, boolean purchased, String orderId,
                                      String token, Date time) {
        Realm realm = RealmUtils.get(context);
        StoreProduct product = find(realm, purchaseId);
        if (product == null) {
            return;
        }
        realm.beginTransaction();
        product.setPurchased(purchased);
        product.setOrderId(orderId);
        product.setPurchaseToken(token);
        // A null time is stored as 0.
        product.setPurchaseTime(time != null ? time.getTime() : 0);
        realm.commitTransaction();
    }

    public static void updateStoreDetails(Context context, String purchaseId, SkuDetails sku) {
        Realm realm = RealmUtils.get(context);
        StoreProduct product = find(realm, purchaseId);
        // Keeps the current price when there are no store details or the details carry no price
        // value.
        if (product == null || sku == null || sku.priceValue == null) {
            return;
        }
        realm.beginTransaction();
        // priceValue is unboxed here; the check above keeps a null value from reaching it.
        product.setPrice(sku.priceValue);
        realm.commitTransaction();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public RealmList<Packagee> getPackagees() {
        return packagees;
    }

    public void setPackagees(RealmList<Packagee> packagees) {
        this.packagees = packagees;
    }
}
