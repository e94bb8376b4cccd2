/*
 * A Realm row naming one piece of equipment, keyed by id. Exercises point at these rows through
 * their equipments list.
 */
package com.pribera.sevendailymoves.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Equipment extends RealmObject {
    @PrimaryKey
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
