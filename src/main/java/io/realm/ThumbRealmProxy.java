/*
 * Binds the Thumb model to the class_Thumb table: each getter and setter checks the realm and then
 * reads or writes one column of the backing row, using column positions held in static fields.
 * initTable creates the table with an integer id, indexed and made primary key, plus a string url.
 * validateTable checks an existing table and records the column positions, so it has to run before
 * the accessors or getColumnIndices give meaningful results. Rows are filled from a JSONObject,
 * from a streamed JsonReader, or from an unmanaged Thumb through copyOrUpdate. equals and hashCode
 * identify an object by realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pribera.sevendailymoves.data.model.Thumb;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Proxy that maps each Thumb property onto a column of the class_Thumb table. */
public class ThumbRealmProxy extends Thumb
    implements RealmObjectProxy {

    /**
     * Column position of id, shared by every proxy instance; it stays 0 until validateTable looks
     * it up by name.
     */
    private static long INDEX_ID;
    private static long INDEX_URL;
    /**
     * Field name to column position, rebuilt on each validateTable call and null before the first
     * one.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Field names in declaration order; validateTable resolves each one, and the unmodifiable
     * wrapper keeps callers of getFieldNames from changing the list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("url");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getId() {
        // Throws before touching the row if the realm can no longer be used; the stored long is
        // narrowed to int, matching setId, which only ever stores an int.
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @Override
    public String getUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_URL);
    }

    @Override
    public void setUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_URL, value);
    }

    /**
     * An existing table is returned as it stands without comparing its columns, which is left to
     * validateTable. A new table gets id indexed and set as primary key, which the findFirstLong
     * lookups in the update paths rely on.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Thumb")) {
            Table table = transaction.getTable("class_Thumb");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "url");
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_Thumb");
    }

    /**
     * Every mismatch throws RealmMigrationNeededException carrying the realm path: no table, a
     * column count other than 2, a field name not found, a wrong column type, or id lacking its
     * primary key or search index.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Thumb")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Thumb class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Thumb");
        final long expectedColumnCount = 2;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        // Because the count check above passed, these two iterations cover every column of the
        // table.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < expectedColumnCount; i++)  {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Thumb");
            }
            columnIndices.put(fieldName, index);
        }
        // Lookups are by name, so a table whose columns come in a different order still maps each
        // accessor to the right column.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_URL = table.getColumnIndex("url");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // Compares the primary key column's position with id's position, so a table keyed on url
        // fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("url")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'url'");
        }
        if (columnTypes.get("url") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'url'");
        }
    }

    public static String getTableName() {
        return "class_Thumb";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null id, the row already holding that id is wrapped in a new
     * proxy; otherwise a new row is created. Keys that are absent or JSON null are skipped, since
     * JSONObject.isNull is true for both. Example: {"id":5,"url":null} with a row for id 5 wraps
     * that row, writes 5 again and keeps its url.
     */
    public static Thumb createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Thumb obj = null;
        if (update) {
            Table table = realm.getTable(Thumb.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    obj = new ThumbRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(Thumb.class);
        }
        if (!json.isNull("id")) {
            obj.setId(json.getInt("id"));
        }
        if (!json.isNull("url")) {
            obj.setUrl(json.getString("url"));
        }
        return obj;
    }

    /**
     * Always creates a new row, then consumes one JSON object from a reader positioned at its
     * opening brace. Keys may come in any order; null values and unknown keys are skipped, and the
     * reader ends just past the closing brace.
     */
    public static Thumb createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Thumb obj = realm.createObject(Thumb.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setId(reader.nextInt());
                }
            } else if (name.equals("url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setUrl(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a realm with the same path is returned unchanged. Otherwise,
     * with update true and an existing row for the same id, that row gets the other fields through
     * update; in every other case copy creates a new row.
     */
    public static Thumb copyOrUpdate(Realm realm, Thumb object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        Thumb result = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Thumb.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                result = new ThumbRealmProxy();
                result.realm = realm;
                result.row = table.getUncheckedRow(rowIndex);
                // Maps the source object to its managed counterpart, so later work in the same
                // copy operation can reuse it.
                cache.put(object, (RealmObjectProxy) result);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, result, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * The row is created with its primary key value; the id is then written again along with url.
     */
    public static Thumb copy(Realm realm, Thumb newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        Thumb realmObject = realm.createObject(Thumb.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setUrl(newObject.getUrl());
        return realmObject;
    }

    /**
     * id is not written because the row was found by that very id; url is replaced, by null too if
     * the source holds null.
     */
    static Thumb update(Realm realm, Thumb realmObject, Thumb newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setUrl(newObject.getUrl());
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or detached object prints a fixed marker instead of reading columns; a valid
        // one with id 3 and no url prints Thumb = [{id:3},{url:null}].
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Thumb = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal proxies get equal hashes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ThumbRealmProxy aThumb = (ThumbRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aThumb.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aThumb.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aThumb.row.getIndex()) return false;

        return true;
    }

}
