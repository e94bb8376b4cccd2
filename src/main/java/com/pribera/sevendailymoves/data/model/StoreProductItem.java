/*
 * A Realm row that holds only a primary key id and is listed in the Realm schema.
 */
package com.pribera.sevendailymoves.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StoreProductItem extends RealmObject {
    @PrimaryKey
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
