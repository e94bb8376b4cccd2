/*
 * A Realm model for one workout package of a store product, holding titles, two thumbnail URLs and
 * its ordered workouts. The package's download state is not a field of this row. It is kept in a
 * separate PackageDownload row with the same id, which isDownloaded reads and setDownloaded
 * upserts. storeProduct is not persisted and is filled in only on in-memory instances.
 */
package com.pribera.sevendailymoves.data.model;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/** A workout package of a store product. */
public class Packagee extends RealmObject {
    @PrimaryKey
    private int id;
    private String title;
    private String subtitle;
    private String thumb1;
    private String thumb2;
    private RealmList<Workout> workouts;
    /**
     * Not stored, so it must be set again after each query if callers need the owning product.
     */
    @Ignore
    private StoreProduct storeProduct;

    public static Packagee fromId(Realm realm, int id) {
        return realm.where(Packagee.class).equalTo("id", id).findFirst();
    }

    /**
     * Returns false for a null package and also when no PackageDownload row exists for that id
     * yet.
     */
    public static boolean isDownloaded(Realm realm, Packagee packagee) {
        if (packagee == null) {
            return false;
        }
        PackageDownload download = realm.where(PackageDownload.class).equalTo("id", packagee.getId()).findFirst();
        return download != null && download.isDownloaded();
    }

    /** Records the download state in its own transaction, so it must not be called inside one. */
    public static void setDownloaded(Realm realm, Packagee packagee, boolean downloaded) {
        if (packagee == null) {
            return;
        }
        // Built unmanaged, and copyToRealmOrUpdate then inserts or replaces the row with this id,
        // so repeated calls leave one row per package.
        PackageDownload download = new PackageDownload();
        download.setId(packagee.getId());
        download.setDownloaded(downloaded);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(download);
        realm.commitTransaction();
    }

    /**
     * Returns an empty string rather than null when the package or its title is missing, so the
     * result can be shown directly.
     */
    public static String purchaseTitle(Packagee packagee) {
        return packagee != null && packagee.getTitle() != null ? packagee.getTitle() : "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getThumb1() {
        return thumb1;
    }

    public void setThumb1(String thumb1) {
        this.thumb1 = thumb1;
    }

    public String getThumb2() {
        return thumb2;
    }

    public void setThumb2(String thumb2) {
        this.thumb2 = thumb2;
    }

    public RealmList<Workout> getWorkouts() {
        return workouts;
    }

    public void setWorkouts(RealmList<Workout> workouts) {
        this.workouts = workouts;
    }

    public StoreProduct getStoreProduct() {
        return storeProduct;
    }

    public void setStoreProduct(StoreProduct storeProduct) {
        this.storeProduct = storeProduct;
    }
}
