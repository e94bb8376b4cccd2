/*
 * Binds the Workout model to the class_Workout table: ten scalar columns, an integer id primary
 * key plus strings, a boolean and integer settings, and one link-list column pointing at rows of
 * class_Exercise. Scalar accessors check the realm and read or write the backing row through
 * static column positions, which validateTable must assign before use; the exercises accessors
 * work on the stored link list. initTable creates the Exercise table first when needed because the
 * link column requires its target. JSON objects, JSON streams and unmanaged workouts are turned
 * into rows, with each nested exercise handed to ExerciseRealmProxy. copy and update share a cache
 * of source objects to managed ones so that exercises already handled are linked again instead of
 * being copied twice.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Workout;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Proxy that maps each Workout property onto a column of the class_Workout table. */
public class WorkoutRealmProxy extends Workout
    implements RealmObjectProxy {

    /**
     * Column positions for all eleven fields, shared by every instance; each stays 0 until
     * validateTable assigns it by name.
     */
    private static long INDEX_ID;
    private static long INDEX_TITLE;
    private static long INDEX_DESCRIPTION;
    private static long INDEX_TYPE;
    private static long INDEX_THUMB;
    private static long INDEX_SAVED;
    private static long INDEX_EXERCISETIME;
    private static long INDEX_EXERCISERESTTIME;
    private static long INDEX_NOOFROUNDS;
    private static long INDEX_ROUNDRESTTIME;
    /**
     * Position of the link-list column whose entries refer to rows in class_Exercise.
     */
    private static long INDEX_EXERCISES;
    /**
     * Field name to column position, rebuilt on each validateTable call and null before the first
     * one.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The eleven field names in declaration order, wrapped unmodifiable; validateTable resolves
     * each of them.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("title");
        fieldNames.add("description");
        fieldNames.add("type");
        fieldNames.add("thumb");
        fieldNames.add("saved");
        fieldNames.add("exerciseTime");
        fieldNames.add("exerciseRestTime");
        fieldNames.add("noOfRounds");
        fieldNames.add("roundRestTime");
        fieldNames.add("exercises");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getId() {
        realm.checkIfValid();
        // Checks the realm before reading; the long column value is narrowed to int, which is
        // lossless for values stored through setId.
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        // Returns whatever the string column holds, null included; the toString below prints a
        // null as the text null.
        return row.getString(INDEX_TITLE);
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TITLE, value);
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(INDEX_DESCRIPTION);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DESCRIPTION, value);
    }

    @Override
    public String getType() {
        realm.checkIfValid();
        return row.getString(INDEX_TYPE);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TYPE, value);
    }

    @Override
    public String getThumb() {
        realm.checkIfValid();
        return row.getString(INDEX_THUMB);
    }

    @Override
    public void setThumb(String value) {
        realm.checkIfValid();
        row.setString(INDEX_THUMB, value);
    }

    @Override
    public boolean isSaved() {
        realm.checkIfValid();
        // Reads the boolean column after the same realm check the other accessors make.
        return row.getBoolean(INDEX_SAVED);
    }

    @Override
    public void setSaved(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_SAVED, value);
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

    @Override
    public RealmList<Exercise> getExercises() {
        // Each call wraps the same stored link list in a new RealmList, so items added through one
        // wrapper show up through every other. Unlike the scalar accessors it makes no
        // checkIfValid call of its own.
        return new RealmList<Exercise>(Exercise.class, row.getLinkList(INDEX_EXERCISES), realm);
    }

    @Override
    public void setExercises(RealmList<Exercise> value) {
        // A null argument leaves the stored links as they are. Otherwise the links are cleared and
        // refilled in list order with each element's row index, so every element must already be a
        // managed object with a row.
        LinkView links = row.getLinkList(INDEX_EXERCISES);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * An existing table is returned unchecked; a new one receives ten scalar columns, then the
     * exercises link column, then the id index and primary key.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Workout")) {
            Table table = transaction.getTable("class_Workout");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "description");
            table.addColumn(ColumnType.STRING, "type");
            table.addColumn(ColumnType.STRING, "thumb");
            table.addColumn(ColumnType.BOOLEAN, "saved");
            table.addColumn(ColumnType.INTEGER, "exerciseTime");
            table.addColumn(ColumnType.INTEGER, "exerciseRestTime");
            table.addColumn(ColumnType.INTEGER, "noOfRounds");
            table.addColumn(ColumnType.INTEGER, "roundRestTime");
            // The link column is created against the target table, so class_Exercise is
            // initialised first if it does not exist.
            if (!transaction.hasTable("class_Exercise")) {
                ExerciseRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "exercises", transaction.getTable("class_Exercise"));
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_Workout");
    }

    /**
     * Throws RealmMigrationNeededException with the realm path on the first mismatch: missing
     * table, a column count other than 11, an unknown field, a wrong type, id without primary key
     * or index, or an exercises column not linking to a table shaped like class_Exercise.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Workout")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Workout class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Workout");
        // Eleven columns: ten scalar fields and the exercises link list.
        final long expectedColumnCount = 11;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        // After the count check, these eleven iterations record the name and type of every column
        // in the table.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < expectedColumnCount; i++)  {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Workout");
            }
            columnIndices.put(fieldName, index);
        }
        INDEX_ID = table.getColumnIndex("id");
        INDEX_TITLE = table.getColumnIndex("title");
        INDEX_DESCRIPTION = table.getColumnIndex("description");
        INDEX_TYPE = table.getColumnIndex("type");
        INDEX_THUMB = table.getColumnIndex("thumb");
        INDEX_SAVED = table.getColumnIndex("saved");
        INDEX_EXERCISETIME = table.getColumnIndex("exerciseTime");
        INDEX_EXERCISERESTTIME = table.getColumnIndex("exerciseRestTime");
        INDEX_NOOFROUNDS = table.getColumnIndex("noOfRounds");
        INDEX_ROUNDRESTTIME = table.getColumnIndex("roundRestTime");
        // Assigned before the link checks at the end, which need this position to ask for the link
        // target.
        INDEX_EXERCISES = table.getColumnIndex("exercises");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // The primary key must be the id column itself; a table keyed on any other column fails.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title'");
        }
        if (columnTypes.get("title") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title'");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description'");
        }
        if (columnTypes.get("description") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description'");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type'");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type'");
        }
        if (!columnTypes.containsKey("thumb")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'thumb'");
        }
        if (columnTypes.get("thumb") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'thumb'");
        }
        if (!columnTypes.containsKey("saved")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'saved'");
        }
        if (columnTypes.get("saved") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'saved'");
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
        if (!columnTypes.containsKey("exercises")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'exercises'");
        }
        // The stored type must be a link list; a single link or a scalar column in its place fails
        // here.
        if (columnTypes.get("exercises") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Exercise' for field 'exercises'");
        }
        // The link target has to exist as a table of its own before its schema can be compared.
        if (!transaction.hasTable("class_Exercise")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Exercise' for field 'exercises'");
        }
        Table table_11 = transaction.getTable("class_Exercise");
        // Compares the schema of the column's actual target with class_Exercise; the message names
        // the target first and the class_Exercise table second.
        if (!table.getLinkTarget(INDEX_EXERCISES).hasSameSchema(table_11)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'exercises': '" + table.getLinkTarget(INDEX_EXERCISES).getName() + "' expected - was '" + table_11.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_Workout";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null id, the row already holding that id is reused; otherwise a
     * new row is created. Each scalar key is written only when present and not JSON null, so
     * {"id":2,"saved":true} with update false creates a row with id 2, saved true and every other
     * scalar at its default.
     */
    public static Workout createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Workout obj = null;
        if (update) {
            Table table = realm.getTable(Workout.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    obj = new WorkoutRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(Workout.class);
        }
        if (!json.isNull("id")) {
            obj.setId(json.getInt("id"));
        }
        if (!json.isNull("title")) {
            obj.setTitle(json.getString("title"));
        }
        if (!json.isNull("description")) {
            obj.setDescription(json.getString("description"));
        }
        if (!json.isNull("type")) {
            obj.setType(json.getString("type"));
        }
        if (!json.isNull("thumb")) {
            // thumb is a plain string column here, read with getString like the other text fields.
            obj.setThumb(json.getString("thumb"));
        }
        if (!json.isNull("saved")) {
            obj.setSaved(json.getBoolean("saved"));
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
        // A present, non-null exercises array replaces the whole list: existing links are cleared,
        // then every element is created or updated through ExerciseRealmProxy with the same update
        // flag and appended in array order. An empty array leaves no links; an absent key keeps
        // the current ones.
        if (!json.isNull("exercises")) {
            obj.getExercises().clear();
            JSONArray array = json.getJSONArray("exercises");
            for (int i = 0; i < array.length(); i++) {
                Exercise item = ExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                // getExercises returns a fresh wrapper each time, but every wrapper writes the
                // same link list, so the items accumulate.
                obj.getExercises().add(item);
            }
        }
        return obj;
    }

    /**
     * Always creates a new workout row, then reads one JSON object from a reader positioned at its
     * opening brace, with keys in any order; null values and unknown keys are skipped.
     */
    public static Workout createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Workout obj = realm.createObject(Workout.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setId(reader.nextInt());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setTitle(reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setDescription(reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setType(reader.nextString());
                }
            } else if (name.equals("thumb")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setThumb(reader.nextString());
                }
            } else if (name.equals("saved")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setSaved(reader.nextBoolean());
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
            } else if (name.equals("exercises")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Exercise item = ExerciseRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getExercises().add(item);
                    }
                    // Closing the array here keeps the outer loop positioned at the next key of
                    // the workout object.
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns an object already managed by a realm with the same path unchanged. Otherwise, with
     * update true and a row holding the same id, that row is refreshed through update; in every
     * other case copy creates a new row with the exercises copied as well.
     */
    public static Workout copyOrUpdate(Realm realm, Workout object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        Workout result = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Workout.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                result = new WorkoutRealmProxy();
                result.realm = realm;
                result.row = table.getUncheckedRow(rowIndex);
                // Caching the source against the reused row before update runs lets nested lookups
                // in the same cache resolve to this row.
                cache.put(object, (RealmObjectProxy) result);
            } else {
                // No row has this id, so the call falls back to creating one although an update
                // was asked for.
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
     * Creates the row with the source id as primary key and copies the ten scalar fields, then
     * rebuilds the exercise links; the update flag is only passed on to the nested exercise
     * copies.
     */
    public static Workout copy(Realm realm, Workout newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        Workout realmObject = realm.createObject(Workout.class, newObject.getId());
        // The new row is cached before its exercises are copied, so any later lookup of newObject
        // in the same cache during that copying finds this row instead of copying it again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setType(newObject.getType());
        realmObject.setThumb(newObject.getThumb());
        realmObject.setSaved(newObject.isSaved());
        realmObject.setExerciseTime(newObject.getExerciseTime());
        realmObject.setExerciseRestTime(newObject.getExerciseRestTime());
        realmObject.setNoOfRounds(newObject.getNoOfRounds());
        realmObject.setRoundRestTime(newObject.getRoundRestTime());

        RealmList<Exercise> exercisesList = newObject.getExercises();
        // A null source list leaves the new row's link list empty.
        if (exercisesList != null) {
            RealmList<Exercise> exercisesRealmList = realmObject.getExercises();
            for (int i = 0; i < exercisesList.size(); i++) {
                Exercise exercisesItem = exercisesList.get(i);
                // Exercises already in the cache reuse their managed row; the rest go through
                // ExerciseRealmProxy.copyOrUpdate with the caller's update flag, keeping the
                // source order.
                Exercise cacheexercises = (Exercise) cache.get(exercisesItem);
                if (cacheexercises != null) {
                    exercisesRealmList.add(cacheexercises);
                } else {
                    exercisesRealmList.add(ExerciseRealmProxy.copyOrUpdate(realm, exercisesList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every scalar except id, which identified the row, and then replaces the exercise
     * links with the source's list.
     */
    static Workout update(Realm realm, Workout realmObject, Workout newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setTitle(newObject.getTitle());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setType(newObject.getType());
        realmObject.setThumb(newObject.getThumb());
        realmObject.setSaved(newObject.isSaved());
        realmObject.setExerciseTime(newObject.getExerciseTime());
        realmObject.setExerciseRestTime(newObject.getExerciseRestTime());
        realmObject.setNoOfRounds(newObject.getNoOfRounds());
        realmObject.setRoundRestTime(newObject.getRoundRestTime());
        RealmList<Exercise> exercisesList = newObject.getExercises();
        RealmList<Exercise> exercisesRealmList = realmObject.getExercises();
        // The managed list is cleared before refilling, so a null source list leaves the workout
        // with no exercises at all.
        exercisesRealmList.clear();
        if (exercisesList != null) {
            for (int i = 0; i < exercisesList.size(); i++) {
                Exercise exercisesItem = exercisesList.get(i);
                Exercise cacheexercises = (Exercise) cache.get(exercisesItem);
                if (cacheexercises != null) {
                    exercisesRealmList.add(cacheexercises);
                } else {
                    // Exercises not yet in the cache are passed on with update always true,
                    // whatever flag led to this call.
                    exercisesRealmList.add(ExerciseRealmProxy.copyOrUpdate(realm, exercisesList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // Invalid objects print a fixed marker; a valid one lists each field in braces, with null
        // strings shown as null.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Workout = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumb:");
        stringBuilder.append(getThumb() != null ? getThumb() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{saved:");
        stringBuilder.append(isSaved());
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
        stringBuilder.append(",");
        stringBuilder.append("{exercises:");
        // Exercises are summarised by count only, so a workout with three linked exercises shows
        // {exercises:RealmList<Exercise>[3]}.
        stringBuilder.append("RealmList<Exercise>[").append(getExercises().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the realm path, table name and row index, the same values equals compares; the
        // long row index is folded into an int by XORing its high and low 32 bits.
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
        // Two proxies are equal when they point at the same row of the same table in a realm with
        // the same path; field values and linked exercises are not compared, and only exact
        // WorkoutRealmProxy instances qualify.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WorkoutRealmProxy aWorkout = (WorkoutRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aWorkout.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aWorkout.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aWorkout.row.getIndex()) return false;

        return true;
    }

}
