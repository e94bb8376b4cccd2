/*
 * Backs Equipment objects stored in a Realm: each getter and setter reads or writes one row of the
 * class_Equipment table through column positions held in static fields. initTable creates the
 * table and validateTable checks an existing one and fills in the column positions. The JSON
 * methods build objects from JSON input. copyOrUpdate, copy and update bring an unmanaged
 * Equipment into a Realm, matching rows by the id primary key. validateTable has to run before any
 * accessor, because the positions stay 0 until then.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pribera.sevendailymoves.data.model.Equipment;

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

/** Proxy that maps each Equipment property onto a column of the class_Equipment table. */
public class EquipmentRealmProxy extends Equipment
    implements RealmObjectProxy {

    /**
     * Column positions of id and name, written by validateTable and read by every accessor.
     */
    private static long INDEX_ID;
    private static long INDEX_NAME;
    /**
     * Maps each field name to its column position. Null until validateTable fills it.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Fixed order, id then name. validateTable looks up exactly these names.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getId() {
        // Checks the owning Realm first, so the row is not read through a closed or unusable
        // Realm.
        realm.checkIfValid();
        // The column holds a long. The cast keeps its low 32 bits, so a value stored outside int
        // range comes back changed.
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        // The int widens to long with no loss.
        row.setLong(INDEX_ID, value);
    }

    @Override
    public String getName() {
        realm.checkIfValid();
        return row.getString(INDEX_NAME);
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAME, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // An existing table is returned unchanged. Checking that it matches is left to
        // validateTable.
        if (!transaction.hasTable("class_Equipment")) {
            Table table = transaction.getTable("class_Equipment");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "name");
            // id gets a search index and becomes the primary key, and validateTable later requires
            // both.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_Equipment");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Equipment")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Equipment class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Equipment");
        // The count is checked before names and types, so one extra column fails validation even
        // when id and name are right.
        final long expectedColumnCount = 2;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        // Maps column name to type, gathered once so the type checks below work by name and not by
        // position.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < expectedColumnCount; i++)  {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for an absent name, which here means the stored schema
            // lacks the field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Equipment");
            }
            columnIndices.put(fieldName, index);
        }
        // Positions are read from the table as it is, not assumed from the order of FIELD_NAMES.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_NAME = table.getColumnIndex("name");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // The primary key must be exactly the id column, and id must also have a search index.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
        }
        if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
        }
    }

    public static String getTableName() {
        return "class_Equipment";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    public static Equipment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Equipment obj = null;
        // An existing row is looked up only when update is set and id is not null. In every other
        // case a new object is created.
        if (update) {
            Table table = realm.getTable(Equipment.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                // findFirstLong returns -1 when no row has this id, and the code then falls
                // through to createObject.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    // A new proxy wraps the row that was found, so no new row is created for it.
                    obj = new EquipmentRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(Equipment.class);
        }
        // JSONObject.isNull is true for an absent key as well as for an explicit null, so either
        // one leaves the column as it was.
        if (!json.isNull("id")) {
            // The lookup above read id as a long, but setId stores it as an int.
            obj.setId(json.getInt("id"));
        }
        if (!json.isNull("name")) {
            obj.setName(json.getString("name"));
        }
        return obj;
    }

    public static Equipment createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Always creates a new object. Unlike the JSONObject path, no row is looked up by id,
        // whatever the stream contains.
        Equipment obj = realm.createObject(Equipment.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null is read and skipped, leaving the column at its default.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setId(reader.nextInt());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setName(reader.nextString());
                }
            } else {
                // Unknown keys are skipped whole, including any nested values.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static Equipment copyOrUpdate(Realm realm, Equipment object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a Realm at this same path is returned as is. One from
        // another Realm is copied like an unmanaged one.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        Equipment result = null;
        boolean canUpdate = update;
        // With update set, a row with the same id is reused. When no such row exists, the call
        // falls back to creating a row.
        if (canUpdate) {
            Table table = realm.getTable(Equipment.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                result = new EquipmentRealmProxy();
                result.realm = realm;
                result.row = table.getUncheckedRow(rowIndex);
                // The cache maps the source object to the managed proxy built for it.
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

    public static Equipment copy(Realm realm, Equipment newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The row is created with its primary key already set, then id and name are copied in. id
        // is written again with the same value.
        Equipment realmObject = realm.createObject(Equipment.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setName(newObject.getName());
        return realmObject;
    }

    static Equipment update(Realm realm, Equipment realmObject, Equipment newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Only name is copied, because id already matches the row found by primary key.
        realmObject.setName(newObject.getName());
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted row or a closed Realm prints as 'Invalid object'. Otherwise the output looks
        // like 'Equipment = [{id:3},{name:Mat}]', and a null name prints as null.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Equipment = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Built from the Realm path, table name and row index, so two proxies for one row hash
        // alike whatever their field values. The 64-bit row index is folded into 32 bits by XOR of
        // its two halves.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal. A plain Equipment never is.
        if (o == null || getClass() != o.getClass()) return false;

        EquipmentRealmProxy aEquipment = (EquipmentRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aEquipment.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aEquipment.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same Realm path, the same table and the same row index make two proxies equal. Field
        // values are never compared.
        if (row.getIndex() != aEquipment.row.getIndex()) return false;

        return true;
    }

}
