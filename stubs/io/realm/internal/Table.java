// Stand-in for Realm's internal Table, written from the app's callers.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * An in-memory table. Cells hold Long (INTEGER, and LINK with -1 for no link), Boolean, String,
 * Double, or an ArrayList of target row indices (LINK_LIST).
 */
public class Table {
    private final ImplicitTransaction owner;
    private final String name;
    private final List<String> names = new ArrayList<String>();
    private final List<ColumnType> types = new ArrayList<ColumnType>();
    private final List<Table> targets = new ArrayList<Table>();
    private final Set<Long> searchIndices = new HashSet<Long>();
    private long primaryKey = -1;
    List<Object[]> rows = new ArrayList<Object[]>();

    Table(ImplicitTransaction owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String columnName) {
        return addColumnLink(type, columnName, null);
    }

    public long addColumnLink(ColumnType type, String columnName, Table target) {
        owner.checkWrite();
        if ((target != null) != (type == ColumnType.LINK || type == ColumnType.LINK_LIST)) {
            throw new IllegalArgumentException("Link columns, and only they, need a target table: " + columnName);
        }
        if (getColumnIndex(columnName) != -1) {
            throw new IllegalArgumentException("Column already exists: " + columnName);
        }
        names.add(columnName);
        types.add(type);
        targets.add(target);
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = Arrays.copyOf(rows.get(i), names.size());
            row[row.length - 1] = defaultValue(type);
            rows.set(i, row);
        }
        return names.size() - 1;
    }

    public void addSearchIndex(long columnIndex) {
        owner.checkWrite();
        // The index is only recorded for hasSearchIndex: findFirstLong and queries still scan
        // every row, whereas Realm builds a real index on the column and uses it to speed up
        // lookups.
        searchIndices.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndices.contains(columnIndex);
    }

    public void setPrimaryKey(String columnName) {
        owner.checkWrite();
        long index = getColumnIndex(columnName);
        if (index == -1) {
            throw new IllegalArgumentException("No column named " + columnName);
        }
        primaryKey = index;
    }

    /** The primary key's column index, or -1 when there is none. */
    public long getPrimaryKey() {
        // With no key set this returns -1, unlike Realm's Table, which reports a missing primary
        // key with its NO_PRIMARY_KEY value of -2.
        return primaryKey;
    }

    public long getColumnIndex(String columnName) {
        return names.indexOf(columnName);
    }

    public long getColumnCount() {
        return names.size();
    }

    public String getColumnName(long columnIndex) {
        return names.get((int) columnIndex);
    }

    public ColumnType getColumnType(long columnIndex) {
        return types.get((int) columnIndex);
    }

    public Table getLinkTarget(long columnIndex) {
        return targets.get((int) columnIndex);
    }

    public boolean hasSameSchema(Table other) {
        return names.equals(other.names) && types.equals(other.types);
    }

    public long size() {
        lock().lock();
        try {
            return rows.size();
        } finally {
            lock().unlock();
        }
    }

    /** The index of the first row whose column holds value, or -1. */
    public long findFirstLong(long columnIndex, long value) {
        lock().lock();
        try {
            for (int i = 0; i < rows.size(); i++) {
                if ((Long) rows.get(i)[(int) columnIndex] == value) {
                    return i;
                }
            }
            return -1;
        } finally {
            lock().unlock();
        }
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        return new UncheckedRow(this, rowIndex);
    }

    /** Appends a row with default values (0, false, null, no links) and returns its index. */
    public long addEmptyRow() {
        owner.checkWrite();
        Object[] row = new Object[types.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = defaultValue(types.get(i));
        }
        rows.add(row);
        return rows.size() - 1;
    }

    ReentrantLock lock() {
        return owner.getLock();
    }

    void checkWrite() {
        owner.checkWrite();
    }

    Object get(long columnIndex, long rowIndex) {
        lock().lock();
        try {
            return rows.get((int) rowIndex)[(int) columnIndex];
        } finally {
            lock().unlock();
        }
    }

    void set(long columnIndex, long rowIndex, Object value) {
        owner.checkWrite();
        rows.get((int) rowIndex)[(int) columnIndex] = value;
    }

    @SuppressWarnings("unchecked")
    List<Object[]> copyRows() {
        List<Object[]> copy = new ArrayList<Object[]>(rows.size());
        for (Object[] row : rows) {
            Object[] rowCopy = row.clone();
            for (int i = 0; i < rowCopy.length; i++) {
                if (rowCopy[i] instanceof List) {
                    rowCopy[i] = new ArrayList<Long>((List<Long>) rowCopy[i]);
                }
            }
            copy.add(rowCopy);
        }
        return copy;
    }

    private static Object defaultValue(ColumnType type) {
        switch (type) {
            case INTEGER: return 0L;
            case BOOLEAN: return false;
            case DOUBLE: return 0.0;
            case LINK: return -1L;
            case LINK_LIST: return new ArrayList<Long>();
            default: return null;
        }
    }
}
