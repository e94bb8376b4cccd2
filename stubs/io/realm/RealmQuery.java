// Stand-in for Realm's RealmQuery, written from the app's callers.
package io.realm;

import io.realm.internal.ColumnType;
import io.realm.internal.LinkView;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Conditions over the rows of one table, all of which must hold. A field may be a dotted path
 * through LINK and LINK_LIST columns ("packagees.id"); through a list any linked row may match.
 */
public class RealmQuery<E extends RealmObject> {
    private static final int EQUAL = 0;
    private static final int NOT_EQUAL = 1;
    private static final int CONTAINS = 2;

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Condition> conditions = new ArrayList<Condition>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String field, int value) {
        return add(field, EQUAL, (long) value);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(field, EQUAL, value);
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return add(field, NOT_EQUAL, value);
    }

    public RealmQuery<E> contains(String field, String value) {
        return add(field, CONTAINS, value);
    }

    /** The first matching row in table order, or null. */
    public E findFirst() {
        List<Long> rows = matchingRows();
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
    }

    public RealmResults<E> findAll() {
        // The result holds only the row indices matched at this call, so later writes never change
        // it, unlike Realm's RealmResults, which is a live view that follows later changes to the
        // data.
        return new RealmResults<E>(realm, clazz, matchingRows());
    }

    /** Matching rows in a stable order by one column's value (null strings first when ascending). */
    public RealmResults<E> findAllSorted(String field, boolean ascending) {
        final long column = column(field);
        final int sign = ascending ? 1 : -1;
        ReentrantLock lock = lock();
        lock.lock();
        try {
            List<Long> rows = matchingRows();
            Collections.sort(rows, new Comparator<Long>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(Long a, Long b) {
                    Comparable x = value(table, a, column);
                    Comparable y = value(table, b, column);
                    int result = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                    return sign * result;
                }
            });
            return new RealmResults<E>(realm, clazz, rows);
        } finally {
            lock.unlock();
        }
    }

    public long count() {
        return matchingRows().size();
    }

    /** The largest value of an integer column over the matching rows; 0 when none match. */
    public long maximumInt(String field) {
        long column = column(field);
        if (table.getColumnType(column) != ColumnType.INTEGER) {
            throw new IllegalArgumentException("Field '" + field + "' is not an integer");
        }
        ReentrantLock lock = lock();
        lock.lock();
        try {
            List<Long> rows = matchingRows();
            long max = 0;
            for (int i = 0; i < rows.size(); i++) {
                long value = table.getUncheckedRow(rows.get(i)).getLong(column);
                max = i == 0 ? value : Math.max(max, value);
            }
            return max;
        } finally {
            lock.unlock();
        }
    }

    private RealmQuery<E> add(String field, int operator, Object value) {
        realm.checkIfValid();
        String[] names = field.split("\\.");
        long[] path = new long[names.length];
        Table current = table;
        for (int i = 0; i < names.length; i++) {
            path[i] = current.getColumnIndex(names[i]);
            if (path[i] == -1) {
                throw new IllegalArgumentException("Field '" + field + "' does not exist");
            }
            ColumnType type = current.getColumnType(path[i]);
            boolean link = type == ColumnType.LINK || type == ColumnType.LINK_LIST;
            if (i < names.length - 1) {
                if (!link) {
                    throw new IllegalArgumentException("'" + names[i] + "' in '" + field + "' is not a link");
                }
                current = current.getLinkTarget(path[i]);
            } else if (type != typeOf(value) && !(value == null && type == ColumnType.STRING)) {
                throw new IllegalArgumentException("Field '" + field + "' is of type " + type);
            }
        }
        conditions.add(new Condition(path, operator, value));
        return this;
    }

    private static ColumnType typeOf(Object value) {
        return value instanceof Long ? ColumnType.INTEGER : ColumnType.STRING;
    }

    private long column(String field) {
        realm.checkIfValid();
        long column = table.getColumnIndex(field);
        if (column == -1) {
            throw new IllegalArgumentException("Field '" + field + "' does not exist");
        }
        return column;
    }

    private ReentrantLock lock() {
        return realm.store.getLock();
    }

    private List<Long> matchingRows() {
        realm.checkIfValid();
        // Queries take the same lock that a write transaction holds, so a query on another thread
        // waits until that transaction ends; Realm itself reads a consistent version of the data
        // without waiting on writers.
        ReentrantLock lock = lock();
        lock.lock();
        try {
            List<Long> rows = new ArrayList<Long>();
            for (long row = 0, size = table.size(); row < size; row++) {
                boolean all = true;
                for (Condition condition : conditions) {
                    all = all && matches(table, row, condition, 0);
                }
                if (all) {
                    rows.add(row);
                }
            }
            return rows;
        } finally {
            lock.unlock();
        }
    }

    private static boolean matches(Table t, long rowIndex, Condition c, int depth) {
        long column = c.path[depth];
        Row row = t.getUncheckedRow(rowIndex);
        if (depth < c.path.length - 1) {
            Table target = t.getLinkTarget(column);
            if (t.getColumnType(column) == ColumnType.LINK) {
                return !row.isNullLink(column) && matches(target, row.getLink(column), c, depth + 1);
            }
            LinkView links = row.getLinkList(column);
            for (long i = 0, size = links.size(); i < size; i++) {
                if (matches(target, links.getTargetRowIndex(i), c, depth + 1)) {
                    return true;
                }
            }
            return false;
        }
        Object value = value(t, rowIndex, column);
        if (c.operator == CONTAINS) {
            return value != null && ((String) value).contains((String) c.value);
        }
        boolean equal = value == null ? c.value == null : value.equals(c.value);
        return c.operator == EQUAL ? equal : !equal;
    }

    @SuppressWarnings("rawtypes")
    private static Comparable value(Table t, long rowIndex, long column) {
        Row row = t.getUncheckedRow(rowIndex);
        switch (t.getColumnType(column)) {
            case INTEGER: return row.getLong(column);
            case BOOLEAN: return row.getBoolean(column);
            case STRING: return row.getString(column);
            case DOUBLE: return row.getDouble(column);
            default: throw new IllegalArgumentException("Column " + t.getColumnName(column) + " is a link");
        }
    }

    private static final class Condition {
        final long[] path;
        final int operator;
        final Object value;

        Condition(long[] path, int operator, Object value) {
            this.path = path;
            this.operator = operator;
            this.value = value;
        }
    }
}
