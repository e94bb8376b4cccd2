// Stand-in for Realm's internal ColumnType, written from the app's callers.
package io.realm.internal;

public enum ColumnType {
    INTEGER, BOOLEAN, STRING, DOUBLE, LINK, LINK_LIST
}
