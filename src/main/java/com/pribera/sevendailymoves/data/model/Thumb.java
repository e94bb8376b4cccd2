/*
 * A Realm row pairing an id with an image URL. Exercises list these rows, and Workout.getImageUrl
 * reads the URL of the first one.
 */
package com.pribera.sevendailymoves.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Thumb extends RealmObject {
    @PrimaryKey
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
