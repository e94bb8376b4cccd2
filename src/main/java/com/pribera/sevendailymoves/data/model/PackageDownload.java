package com.pribera.sevendailymoves.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** Whether a package's media has been downloaded; the id is the package id. */
public class PackageDownload extends RealmObject {
    @PrimaryKey
    private int id;
    private boolean downloaded;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
