/*
 * Binds the WorkoutDefaultValues model to the class_WorkoutDefaultValues table, which holds an
 * integer id primary key and four integer settings: exercise time, exercise rest time, number of
 * rounds and round rest time. Every accessor checks the realm and then reads or writes one column
 * of the backing row through column positions kept in static fields. validateTable assigns those
 * positions and checks the table's shape, so it must run before the accessors are used; initTable
 * creates the table when it is absent. Objects are built from a JSONObject, from a JsonReader
 * stream, or by copying or updating an unmanaged instance keyed by id. Identity for equals and
 * hashCode is the realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;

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

/** Proxy that maps each WorkoutDefaultValues property onto a column of the class_WorkoutDefaultValues table. */
public class WorkoutDefaultValuesRealmProxy extends WorkoutDefaultValues
    implements RealmObjectProxy {

    /**
     * Column positions for the five fields; all of them stay 0 until validateTable assigns them by
     * name, so accessors used before that call would all address column 0.
     */
    private static long INDEX_ID;
    private static long INDEX_EXERCISETIME;
    private static long INDEX_EXERCISERESTTIME;
    private static long INDEX_NOOFROUNDS;
    private static long INDEX_ROUNDRESTTIME;
    /**
     * Field name to column position, replaced with a new map on each validateTable call and null
     * before the first one.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The five field names in declaration order; validateTable resolves each of them in this order
     * and fails on the first one not found.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("exerciseTime");
        fieldNames.add("exerciseRestTime");
        fieldNames.add("noOfRounds");
        fieldNames.add("roundRestTime");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getId() {
        realm.checkIfValid();
        // The column holds a long and the cast keeps its low 32 bits, which is lossless for values
        // written through the int setters here.
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        // Checks the realm first, so a write on a closed or invalid realm throws instead of
        // reaching the row.
        row.setLong(INDEX_ID, value);
    }

    @Override
    public int getExerciseTime() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_EXERCISETIME);
    }

    @Override
    public void setExerciseTime(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_EXERCISETIME, value);
    }

    @Override
    public int getExerciseRestTime() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_EXERCISERESTTIME);
    }

    @Override
    public void setExerciseRestTime(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_EXERCISERESTTIME, value);
    }

    @Override
    public int getNoOfRounds() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_NOOFROUNDS);
    }

    @Override
    public void setNoOfRounds(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_NOOFROUNDS, value);
    }

    @Override
    public int getRoundRestTime() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ROUNDRESTTIME);
    }

    @Override
    public void setRoundRestTime(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ROUNDRESTTIME, value);
    }

    /**
     * Only an absent table is built; an existing one is returned without any check, leaving column
     * verification to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_WorkoutDefaultValues")) {
            Table table = transaction.getTable("class_WorkoutDefaultValues");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "exerciseTime");
            table.addColumn(ColumnType.INTEGER, "exerciseRestTime");
            table.addColumn(ColumnType.INTEGER, "noOfRounds");
            table.addColumn(ColumnType.INTEGER, "roundRestTime");
            // The search index and the primary key on id are both demanded by validateTable, and
            // the id lookups in copyOrUpdate and createOrUpdateUsingJsonObject depend on the
            // primary key.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_WorkoutDefaultValues");
    }

    /**
     * Throws RealmMigrationNeededException with the realm path on the first mismatch found:
     * missing table, a column count other than 5, an unknown field name, a non-integer column, or
     * id lacking its primary key or search index.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_WorkoutDefaultValues")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The WorkoutDefaultValues class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_WorkoutDefaultValues");
        // Five columns are expected, id plus the four settings; a table with an extra or missing
        // column fails here before any name is checked.
        final long expectedColumnCount = 5;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        // Since the count matched, the loop over positions 0 to 4 records the name and type of
        // every column.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < expectedColumnCount; i++)  {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A field whose lookup returns -1 aborts validation, leaving the map filled only with the
        // fields resolved before it.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type WorkoutDefaultValues");
            }
            columnIndices.put(fieldName, index);
        }
        // Positions come from lookups by name, so they stay right however the columns are ordered
        // in the stored table.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_EXERCISETIME = table.getColumnIndex("exerciseTime");
        INDEX_EXERCISERESTTIME = table.getColumnIndex("exerciseRestTime");
        INDEX_NOOFROUNDS = table.getColumnIndex("noOfRounds");
        INDEX_ROUNDRESTTIME = table.getColumnIndex("roundRestTime");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // The primary key must be exactly the id column; a table keyed on any other column fails.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        // A missing search index on id is reported even if the primary key is correct.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("exerciseTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'exerciseTime'");
        }
        if (columnTypes.get("exerciseTime") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'exerciseTime'");
        }
        if (!columnTypes.containsKey("exerciseRestTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'exerciseRestTime'");
        }
        if (columnTypes.get("exerciseRestTime") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'exerciseRestTime'");
        }
        if (!columnTypes.containsKey("noOfRounds")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'noOfRounds'");
        }
        if (columnTypes.get("noOfRounds") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'noOfRounds'");
        }
        if (!columnTypes.containsKey("roundRestTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'roundRestTime'");
        }
        if (columnTypes.get("roundRestTime") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'roundRestTime'");
        }
    }

    public static String getTableName() {
        return "class_WorkoutDefaultValues";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null id, a row already holding that id is reused through a new
     * proxy; with no such row, or update false, a new row is created. Each key is written only
     * when present and not JSON null. Example: {"id":1,"noOfRounds":3} with update true and no row
     * 1 creates a row, sets id 1 and rounds 3, and leaves the three time columns at their
     * defaults.
     */
    public static WorkoutDefaultValues createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        WorkoutDefaultValues obj = null;
        if (update) {
            Table table = realm.getTable(WorkoutDefaultValues.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    obj = new WorkoutDefaultValuesRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(WorkoutDefaultValues.class);
        }
        // A value that cannot be read as an int makes getInt throw JSONException, which propagates
        // to the caller.
        if (!json.isNull("id")) {
            obj.setId(json.getInt("id"));
        }
        if (!json.isNull("exerciseTime")) {
            obj.setExerciseTime(json.getInt("exerciseTime"));
        }
        if (!json.isNull("exerciseRestTime")) {
            obj.setExerciseRestTime(json.getInt("exerciseRestTime"));
        }
        if (!json.isNull("noOfRounds")) {
            obj.setNoOfRounds(json.getInt("noOfRounds"));
        }
        if (!json.isNull("roundRestTime")) {
            obj.setRoundRestTime(json.getInt("roundRestTime"));
        }
        return obj;
    }

    /**
     * Always creates a new row, then reads one JSON object from a reader positioned at its opening
     * brace, in any key order. Example: {"noOfRounds":4,"extra":true,"exerciseTime":null} sets
     * only rounds to 4; the unknown key and the null value are skipped.
     */
    public static WorkoutDefaultValues createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        WorkoutDefaultValues obj = realm.createObject(WorkoutDefaultValues.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // Peeking first lets a JSON null be consumed without calling nextInt, which would
                // throw on a null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setId(reader.nextInt());
                }
            } else if (name.equals("exerciseTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setExerciseTime(reader.nextInt());
                }
            } else if (name.equals("exerciseRestTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setExerciseRestTime(reader.nextInt());
                }
            } else if (name.equals("noOfRounds")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setNoOfRounds(reader.nextInt());
                }
            } else if (name.equals("roundRestTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setRoundRestTime(reader.nextInt());
                }
            } else {
                // Unknown keys have their whole value skipped, nested objects and arrays included,
                // so the loop stays in step with the stream.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns an object already managed by a realm with the same path as it is. Otherwise update
     * true with an existing row for the same id leads to update on that row, and anything else
     * leads to copy, which creates a row.
     */
    public static WorkoutDefaultValues copyOrUpdate(Realm realm, WorkoutDefaultValues object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        WorkoutDefaultValues result = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(WorkoutDefaultValues.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                result = new WorkoutDefaultValuesRealmProxy();
                result.realm = realm;
                result.row = table.getUncheckedRow(rowIndex);
                // Registers the source object against the reused row before its fields are
                // written.
                cache.put(object, (RealmObjectProxy) result);
            } else {
                // No row carries this id, so the call falls back to creating one even though
                // updating was asked for.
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
     * The row is created with the source id as primary key, the pair is cached, and then all five
     * fields are copied, id included.
     */
    public static WorkoutDefaultValues copy(Realm realm, WorkoutDefaultValues newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        WorkoutDefaultValues realmObject = realm.createObject(WorkoutDefaultValues.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setExerciseTime(newObject.getExerciseTime());
        realmObject.setExerciseRestTime(newObject.getExerciseRestTime());
        realmObject.setNoOfRounds(newObject.getNoOfRounds());
        realmObject.setRoundRestTime(newObject.getRoundRestTime());
        return realmObject;
    }

    /**
     * id is left alone because the row was found by it; the four settings are overwritten with the
     * source's values.
     */
    static WorkoutDefaultValues update(Realm realm, WorkoutDefaultValues realmObject, WorkoutDefaultValues newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setExerciseTime(newObject.getExerciseTime());
        realmObject.setExerciseRestTime(newObject.getExerciseRestTime());
        realmObject.setNoOfRounds(newObject.getNoOfRounds());
        realmObject.setRoundRestTime(newObject.getRoundRestTime());
        return realmObject;
    }

    @Override
    public String toString() {
        // Invalid objects print a fixed marker; a valid row with id 1, times 30 and 10, 3 rounds
        // and round rest 60 prints WorkoutDefaultValues =
        // [{id:1},{exerciseTime:30},{exerciseRestTime:10},{noOfRounds:3},{roundRestTime:60}].
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WorkoutDefaultValues = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exerciseTime:");
        stringBuilder.append(getExerciseTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exerciseRestTime:");
        stringBuilder.append(getExerciseRestTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noOfRounds:");
        stringBuilder.append(getNoOfRounds());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roundRestTime:");
        stringBuilder.append(getRoundRestTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines path, table name and row index with the usual 17 and 31 multipliers. The long
        // index is folded into an int by XORing its high half into its low half: index 7 gives 7,
        // while 4294967297 gives 0.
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
        // Two proxies are equal when they refer to the same row index of the same table in a realm
        // at the same path; field values are not compared, and only exact
        // WorkoutDefaultValuesRealmProxy instances qualify.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WorkoutDefaultValuesRealmProxy aWorkoutDefaultValues = (WorkoutDefaultValuesRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aWorkoutDefaultValues.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aWorkoutDefaultValues.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aWorkoutDefaultValues.row.getIndex()) return false;

        return true;
    }

}
