// Stand-in for Realm's internal ImplicitTransaction, written from the app's callers.
package io.realm.internal;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The in-memory data of one Realm path: its tables and the lock that guards them. Writes need the
 * lock held by the current thread (a write transaction); reads take it briefly.
 */
public class ImplicitTransaction {
    private final String path;
    private final ReentrantLock lock = new ReentrantLock();
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public ReentrantLock getLock() {
        return lock;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** Returns the table, creating an empty one when it is missing. */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            checkWrite();
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    /** A deep copy of every table's rows, for {@link #restore}. Call with the lock held. */
    public Map<Table, List<Object[]>> snapshot() {
        Map<Table, List<Object[]>> copy = new HashMap<Table, List<Object[]>>();
        for (Table table : tables.values()) {
            copy.put(table, table.copyRows());
        }
        return copy;
    }

    public void restore(Map<Table, List<Object[]>> snapshot) {
        checkWrite();
        for (Map.Entry<Table, List<Object[]>> entry : snapshot.entrySet()) {
            entry.getKey().rows = entry.getValue();
        }
    }

    void checkWrite() {
        if (!lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
