// Stand-in for Realm's internal RealmObjectProxy, written from the app's callers.
package io.realm.internal;

/** Marker for the generated subclasses that map a model class onto a table row. */
public interface RealmObjectProxy {
}
