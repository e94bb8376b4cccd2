// Stand-in for Realm's internal Row, written from the app's callers.
package io.realm.internal;

/** One row of a table; the proxies read and write their fields through it. */
public interface Row {
    long getLong(long columnIndex);

    void setLong(long columnIndex, long value);

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    boolean getBoolean(long columnIndex);

    void setBoolean(long columnIndex, boolean value);

    double getDouble(long columnIndex);

    void setDouble(long columnIndex, double value);

    LinkView getLinkList(long columnIndex);

    /** The linked row index; only valid when {@link #isNullLink} is false. */
    long getLink(long columnIndex);

    void setLink(long columnIndex, long targetRowIndex);

    boolean isNullLink(long columnIndex);

    void nullifyLink(long columnIndex);

    long getIndex();

    Table getTable();

    boolean isAttached();
}
