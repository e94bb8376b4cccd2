// Stand-in for Realm's internal LinkView, written from the app's callers.
package io.realm.internal;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/** A view of one LINK_LIST cell: an ordered list of row indices in the link target table. */
public class LinkView {
    private final Table table;
    private final long columnIndex;
    private final long rowIndex;

    LinkView(Table table, long columnIndex, long rowIndex) {
        this.table = table;
        this.columnIndex = columnIndex;
        this.rowIndex = rowIndex;
    }

    public long size() {
        ReentrantLock lock = table.lock();
        lock.lock();
        try {
            return links().size();
        } finally {
            lock.unlock();
        }
    }

    public long getTargetRowIndex(long position) {
        ReentrantLock lock = table.lock();
        lock.lock();
        try {
            return links().get((int) position);
        } finally {
            lock.unlock();
        }
    }

    public void add(long targetRowIndex) {
        table.checkWrite();
        links().add(targetRowIndex);
    }

    public void clear() {
        table.checkWrite();
        links().clear();
    }

    @SuppressWarnings("unchecked")
    private List<Long> links() {
        return (List<Long>) table.get(columnIndex, rowIndex);
    }
}
