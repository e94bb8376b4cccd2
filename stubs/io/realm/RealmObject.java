// Stand-in for Realm's RealmObject, written from the app's callers.
package io.realm;

import io.realm.internal.Row;

/**
 * Base class of the model classes. A plain instance is unmanaged; the proxies set realm and row
 * when the object is backed by a table row. The fields are protected, not package-private, so that
 * code in io.realm can reach them through a model class of another package.
 */
public abstract class RealmObject {
    protected Realm realm;
    protected Row row;

    /** True for a managed object whose Realm is open and whose row still exists. */
    public boolean isValid() {
        return row != null && realm != null && !realm.isClosed() && row.isAttached();
    }
}
