// Stand-in for Realm's internal UncheckedRow, written from the app's callers.
package io.realm.internal;

/** A view of one row by index; it does not check the column types. */
public class UncheckedRow implements Row {
    private final Table table;
    private final long index;

    UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    @Override
    public long getLong(long columnIndex) {
        return (Long) table.get(columnIndex, index);
    }

    @Override
    public void setLong(long columnIndex, long value) {
        table.set(columnIndex, index, value);
    }

    @Override
    public String getString(long columnIndex) {
        return (String) table.get(columnIndex, index);
    }

    @Override
    public void setString(long columnIndex, String value) {
        table.set(columnIndex, index, value);
    }

    @Override
    public boolean getBoolean(long columnIndex) {
        return (Boolean) table.get(columnIndex, index);
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        table.set(columnIndex, index, value);
    }

    @Override
    public double getDouble(long columnIndex) {
        return (Double) table.get(columnIndex, index);
    }

    @Override
    public void setDouble(long columnIndex, double value) {
        table.set(columnIndex, index, value);
    }

    @Override
    public LinkView getLinkList(long columnIndex) {
        return new LinkView(table, columnIndex, index);
    }

    @Override
    public long getLink(long columnIndex) {
        return getLong(columnIndex);
    }

    @Override
    public void setLink(long columnIndex, long targetRowIndex) {
        setLong(columnIndex, targetRowIndex);
    }

    @Override
    public boolean isNullLink(long columnIndex) {
        return getLong(columnIndex) == -1;
    }

    @Override
    public void nullifyLink(long columnIndex) {
        setLong(columnIndex, -1);
    }

    @Override
    public long getIndex() {
        return index;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public boolean isAttached() {
        // Attachment here is only a check on the index range, so the view stays attached while the
        // table has that many rows; Realm detaches a row accessor once its row is removed.
        return index >= 0 && index < table.size();
    }
}
