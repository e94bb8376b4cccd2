// Stand-in for Realm's Realm class, written from the app's callers.
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-memory Realm. All instances (on any thread) opened on one path share that path's data.
 * A write transaction holds the data's lock, so other threads' reads wait until it ends.
 */
public class Realm {
    private static final Map<String, ImplicitTransaction> STORES = new HashMap<String, ImplicitTransaction>();

    private final RealmConfiguration configuration;
    private final RealmProxyMediator mediator;
    final ImplicitTransaction store;
    private volatile boolean closed;
    private Map<Table, List<Object[]>> snapshot;

    private Realm(RealmConfiguration configuration, ImplicitTransaction store) {
        this.configuration = configuration;
        this.mediator = configuration.getSchemaMediator();
        this.store = store;
    }

    /**
     * Opens the Realm at the configuration's path. The first open of a path builds its tables;
     * every open validates them (which sets the proxies' column indices).
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmProxyMediator mediator = configuration.getSchemaMediator();
        ImplicitTransaction store;
        synchronized (STORES) {
            store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new ImplicitTransaction(configuration.getPath());
                store.getLock().lock();
                try {
                    for (Class<? extends RealmObject> clazz : mediator.getModelClasses()) {
                        mediator.createTable(clazz, store);
                    }
                } finally {
                    store.getLock().unlock();
                }
                STORES.put(configuration.getPath(), store);
            }
        }
        store.getLock().lock();
        try {
            for (Class<? extends RealmObject> clazz : mediator.getModelClasses()) {
                mediator.validateTable(clazz, store);
            }
        } finally {
            store.getLock().unlock();
        }
        return new Realm(configuration, store);
    }

    public String getPath() {
        return configuration.getPath();
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closes this instance; an open transaction of it is cancelled. */
    public void close() {
        if (snapshot != null) {
            cancelTransaction();
        }
        closed = true;
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.getLock().isHeldByCurrentThread()) {
            throw new IllegalStateException("Nested transactions are not allowed.");
        }
        store.getLock().lock();
        snapshot = store.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
        store.getLock().unlock();
    }

    /** Ends the transaction, restoring the data as it was at beginTransaction. */
    public void cancelTransaction() {
        checkInTransaction();
        try {
            store.restore(snapshot);
        } finally {
            snapshot = null;
            store.getLock().unlock();
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (snapshot == null || !store.getLock().isHeldByCurrentThread()) {
            throw new IllegalStateException("This Realm instance is not in a transaction on this thread.");
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    /** Creates a row whose (integer) primary key is primaryKey; the key must not be in use. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKey) {
        checkIfValid();
        Table table = getTable(clazz);
        long keyColumn = table.getPrimaryKey();
        if (keyColumn == -1) {
            throw new IllegalStateException(table.getName() + " has no primary key");
        }
        long key = ((Number) primaryKey).longValue();
        if (table.findFirstLong(keyColumn, key) != -1) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        long rowIndex = table.addEmptyRow();
        table.getUncheckedRow(rowIndex).setLong(keyColumn, key);
        return get(clazz, rowIndex);
    }

    /** Copies an unmanaged object (and the objects it links) into this Realm; rows with the same primary key are updated. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    private <E extends RealmObject> E copy(E object, boolean update) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return mediator.copyOrUpdate(this, object, update, new HashMap<RealmObject, RealmObjectProxy>());
    }

    /** Creates or updates (by primary key) an object and its nested objects from JSON. */
    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        checkIfValid();
        if (clazz == null || json == null) {
            return null;
        }
        try {
            return mediator.createOrUpdateUsingJsonObject(clazz, this, json, true);
        } catch (JSONException e) {
            throw new RealmException("Could not map Json", e);
        }
    }

    /** A managed object of clazz viewing the row at rowIndex of clazz's table. */
    public <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        E object = mediator.newInstance(clazz);
        object.realm = this;
        object.row = getTable(clazz).getUncheckedRow(rowIndex);
        return object;
    }

    public Table getTable(Class<? extends RealmObject> clazz) {
        return store.getTable(mediator.getTableName(clazz));
    }
}
