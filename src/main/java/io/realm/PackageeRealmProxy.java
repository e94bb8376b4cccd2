/*
 * Backs a Packagee with a row of class_Packagee: an int primary key id, four string columns, and a
 * link-list column workouts whose entries point at rows of class_Workout. Accessors index the row
 * through static column positions that validateTable fills, so it has to run before any getter or
 * setter. Workouts are handled through WorkoutRealmProxy throughout: initTable creates the Workout
 * table first when it is missing, validateTable checks the link target's schema, and the JSON and
 * copy paths create or update each nested Workout there before appending it to the list. A cache
 * map shared across copyOrUpdate, copy and update makes a source Workout seen more than once map
 * to the realm object already made for it. equals and hashCode identify an object by realm path,
 * table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pribera.sevendailymoves.data.model.Packagee;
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

/** Proxy that maps each Packagee property onto a column of the class_Packagee table. */
public class PackageeRealmProxy extends Packagee
    implements RealmObjectProxy {

    /**
     * Column positions used by the accessors. Each keeps Java's default of 0 until validateTable
     * assigns it, so any use before that call hits column 0.
     */
    private static long INDEX_ID;
    private static long INDEX_TITLE;
    private static long INDEX_SUBTITLE;
    private static long INDEX_THUMB1;
    private static long INDEX_THUMB2;
    /**
     * Position of the link-list column; validateTable also uses it to fetch the link target table
     * for its schema check.
     */
    private static long INDEX_WORKOUTS;
    /**
     * Field name to column index map shared by all instances, replaced on each validateTable call
     * and null before the first.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Persisted field names in declaration order, workouts included. validateTable resolves each
     * to a column and fails on the first one with no column.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("title");
        fieldNames.add("subtitle");
        fieldNames.add("thumb1");
        fieldNames.add("thumb2");
        fieldNames.add("workouts");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Like the other scalar accessors, this runs the realm's validity check before the row is read
     * or written.
     */
    @Override
    public int getId() {
        realm.checkIfValid();
        // The column stores a long; the cast keeps its low 32 bits, so an int written by setId
        // reads back unchanged.
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    /**
     * The string columns can hold null; toString prints the word null for such a value.
     */
    @Override
    public String getTitle() {
        realm.checkIfValid();
        return row.getString(INDEX_TITLE);
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TITLE, value);
    }

    @Override
    public String getSubtitle() {
        realm.checkIfValid();
        return row.getString(INDEX_SUBTITLE);
    }

    @Override
    public void setSubtitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SUBTITLE, value);
    }

    @Override
    public String getThumb1() {
        realm.checkIfValid();
        return row.getString(INDEX_THUMB1);
    }

    @Override
    public void setThumb1(String value) {
        realm.checkIfValid();
        row.setString(INDEX_THUMB1, value);
    }

    @Override
    public String getThumb2() {
        realm.checkIfValid();
        return row.getString(INDEX_THUMB2);
    }

    @Override
    public void setThumb2(String value) {
        realm.checkIfValid();
        row.setString(INDEX_THUMB2, value);
    }

    /**
     * Returns a new RealmList over the row's link list on each call, without the validity check
     * the other accessors run.
     */
    @Override
    public RealmList<Workout> getWorkouts() {
        return new RealmList<Workout>(Workout.class, row.getLinkList(INDEX_WORKOUTS), realm);
    }

    /**
     * A null argument returns before anything changes, so the existing links stay. Any other list
     * replaces the links completely, and an empty list removes all of them.
     */
    @Override
    public void setWorkouts(RealmList<Workout> value) {
        // The link list is fetched before the null check, so the row is read even when nothing is
        // then written.
        LinkView links = row.getLinkList(INDEX_WORKOUTS);
        if (value == null) {
            return;
        }
        // Clears first so the result holds exactly the given elements, in order. Duplicates are
        // kept as repeated links.
        links.clear();
        for (RealmObject linkedObject : value) {
            // Only each element's row index is stored, so every element must already be attached
            // to a row in the Workout table; an element whose row is null stops the loop with a
            // NullPointerException, after the links were cleared.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Builds the table only when it is absent and otherwise returns the existing one unchecked.
     * The id column gets a search index and becomes the primary key after all columns, including
     * the link column, have been added.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Packagee")) {
            Table table = transaction.getTable("class_Packagee");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "subtitle");
            table.addColumn(ColumnType.STRING, "thumb1");
            table.addColumn(ColumnType.STRING, "thumb2");
            // The link column needs its target table to exist, so the Workout table is created
            // first when missing.
            if (!transaction.hasTable("class_Workout")) {
                WorkoutRealmProxy.initTable(transaction);
            }
            // Links the workouts column to class_Workout, so its entries can only refer to rows of
            // that table.
            table.addColumnLink(ColumnType.LINK_LIST, "workouts", transaction.getTable("class_Workout"));
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_Packagee");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch and, as a side effect, sets
     * columnIndices and all six INDEX fields. Checks are, in order: the table exists, it has
     * exactly six columns, each listed field has a column, each column has the expected type, id
     * is the search-indexed primary key, and workouts links to a table with Workout's schema.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Packagee")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Packagee class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Packagee");
        // Exact count: an extra seventh column fails even when the six expected ones are all
        // correct.
        final long expectedColumnCount = 6;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Reads the names and types of columns 0 to 5, which exist because the count was just
        // checked to be 6.
        for (long i = 0; i < expectedColumnCount; i++)  {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // getColumnIndex gives -1 for a name with no column, which becomes a migration error
        // naming that field.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Packagee");
            }
            columnIndices.put(fieldName, index);
        }
        // Assigned before the type checks, so these positions stay set even when a later check
        // throws.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_TITLE = table.getColumnIndex("title");
        INDEX_SUBTITLE = table.getColumnIndex("subtitle");
        INDEX_THUMB1 = table.getColumnIndex("thumb1");
        INDEX_THUMB2 = table.getColumnIndex("thumb2");
        INDEX_WORKOUTS = table.getColumnIndex("workouts");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // Compares positions: the primary key column must be the very column named id.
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
        if (!columnTypes.containsKey("subtitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'subtitle'");
        }
        if (columnTypes.get("subtitle") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'subtitle'");
        }
        if (!columnTypes.containsKey("thumb1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'thumb1'");
        }
        if (columnTypes.get("thumb1") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'thumb1'");
        }
        if (!columnTypes.containsKey("thumb2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'thumb2'");
        }
        if (columnTypes.get("thumb2") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'thumb2'");
        }
        if (!columnTypes.containsKey("workouts")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'workouts'");
        }
        if (columnTypes.get("workouts") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Workout' for field 'workouts'");
        }
        // The link-list type alone does not say where the links point, so the Workout table must
        // exist and its schema is compared below.
        if (!transaction.hasTable("class_Workout")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Workout' for field 'workouts'");
        }
        Table table_6 = transaction.getTable("class_Workout");
        // Compares the schema of the table that workouts actually links to with class_Workout; a
        // link to a table of a different shape fails.
        if (!table.getLinkTarget(INDEX_WORKOUTS).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'workouts': '" + table.getLinkTarget(INDEX_WORKOUTS).getName() + "' expected - was '" + table_6.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_Packagee";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null id that matches a row, reuses that row; otherwise creates a
     * new object. Each scalar key is then copied only when present and non-null, so missing keys
     * leave the column unchanged.
     */
    public static Packagee createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Packagee obj = null;
        // With update false a new object is always created, even when a row with this id already
        // exists.
        if (update) {
            Table table = realm.getTable(Packagee.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    obj = new PackageeRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // Created without a key value; the id is written below if the JSON provides one.
            obj = realm.createObject(Packagee.class);
        }
        if (!json.isNull("id")) {
            obj.setId(json.getInt("id"));
        }
        if (!json.isNull("title")) {
            obj.setTitle(json.getString("title"));
        }
        if (!json.isNull("subtitle")) {
            obj.setSubtitle(json.getString("subtitle"));
        }
        if (!json.isNull("thumb1")) {
            obj.setThumb1(json.getString("thumb1"));
        }
        if (!json.isNull("thumb2")) {
            obj.setThumb2(json.getString("thumb2"));
        }
        // A present workouts array replaces the whole list, and an empty array clears it; a
        // missing or null key leaves the list as it was.
        if (!json.isNull("workouts")) {
            // getWorkouts builds a fresh list view on each call, but all views share the same
            // underlying link list, so the clear and the adds below act on the same links.
            obj.getWorkouts().clear();
            JSONArray array = json.getJSONArray("workouts");
            for (int i = 0; i < array.length(); i++) {
                // Each element goes through WorkoutRealmProxy with the same update flag. Example:
                // update true and [{"id":1},{"id":2}], where a Workout with id 1 exists, updates
                // that Workout and creates one for id 2, and both are linked in that order.
                Workout item = WorkoutRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getWorkouts().add(item);
            }
        }
        return obj;
    }

    /**
     * Always creates a new object first, then consumes one JSON object. Null values and unknown
     * keys are skipped so the reader stays at the next name.
     */
    public static Packagee createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A new object starts with an empty list, so workouts below are only appended and nothing
        // needs clearing.
        Packagee obj = realm.createObject(Packagee.class);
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
            } else if (name.equals("subtitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setSubtitle(reader.nextString());
                }
            } else if (name.equals("thumb1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setThumb1(reader.nextString());
                }
            } else if (name.equals("thumb2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setThumb2(reader.nextString());
                }
            } else if (name.equals("workouts")) {
                // A null workouts value is skipped, leaving the list empty.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // Opens the array so each loop pass hands the reader, positioned at one
                    // element, to the nested parser.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The nested parser must consume exactly one JSON object for hasNext to
                        // see the next element or the array's end.
                        Workout item = WorkoutRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getWorkouts().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Skipping the whole value, including any nested object or array, keeps unknown
                // keys from misaligning the reader.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * A source already attached to a realm with the same path is returned as it is, links
     * included. Otherwise, with update true, its id is looked up in the primary key: a match goes
     * to update, and a miss or update false goes to copy.
     */
    public static Packagee copyOrUpdate(Realm realm, Packagee object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Only the path is compared, so an object from another realm instance that opens the same
        // file also counts as already stored.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        Packagee result = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Packagee.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                result = new PackageeRealmProxy();
                result.realm = realm;
                result.row = table.getUncheckedRow(rowIndex);
                // Cached before update runs, so any cycle or repeated reference back to this
                // source resolves to this proxy.
                cache.put(object, (RealmObjectProxy) result);
            } else {
                // No row has this id, so a new one is created by copy even though an update was
                // requested.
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
     * Creates the row with the source's id as its key, caches it, then copies the strings and each
     * linked Workout.
     */
    public static Packagee copy(Realm realm, Packagee newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        Packagee realmObject = realm.createObject(Packagee.class, newObject.getId());
        // Caching precedes the link copying, so a nested Workout that refers back to this source
        // finds the new row instead of copying it again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setSubtitle(newObject.getSubtitle());
        realmObject.setThumb1(newObject.getThumb1());
        realmObject.setThumb2(newObject.getThumb2());

        // A null source list leaves the new object's list empty.
        RealmList<Workout> workoutsList = newObject.getWorkouts();
        if (workoutsList != null) {
            RealmList<Workout> workoutsRealmList = realmObject.getWorkouts();
            for (int i = 0; i < workoutsList.size(); i++) {
                Workout workoutsItem = workoutsList.get(i);
                // The cache is keyed by source objects, so a Workout linked twice is copied once
                // and linked twice.
                Workout cacheworkouts = (Workout) cache.get(workoutsItem);
                if (cacheworkouts != null) {
                    workoutsRealmList.add(cacheworkouts);
                } else {
                    // The caller's update flag is passed on, so with update true an existing
                    // Workout row with the same id is reused and overwritten.
                    workoutsRealmList.add(WorkoutRealmProxy.copyOrUpdate(realm, workoutsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites the four string columns and rebuilds the link list; id is not written because the
     * row was found by an id equal to the source's.
     */
    static Packagee update(Realm realm, Packagee realmObject, Packagee newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setTitle(newObject.getTitle());
        realmObject.setSubtitle(newObject.getSubtitle());
        realmObject.setThumb1(newObject.getThumb1());
        realmObject.setThumb2(newObject.getThumb2());
        RealmList<Workout> workoutsList = newObject.getWorkouts();
        RealmList<Workout> workoutsRealmList = realmObject.getWorkouts();
        // The list is cleared before the null check, so a null source list leaves the row with no
        // workouts rather than keeping the old ones.
        workoutsRealmList.clear();
        if (workoutsList != null) {
            for (int i = 0; i < workoutsList.size(); i++) {
                Workout workoutsItem = workoutsList.get(i);
                Workout cacheworkouts = (Workout) cache.get(workoutsItem);
                if (cacheworkouts != null) {
                    workoutsRealmList.add(cacheworkouts);
                } else {
                    // Nested Workouts are always copied with update true here, so a Workout with a
                    // matching id is updated in place instead of duplicated.
                    workoutsRealmList.add(WorkoutRealmProxy.copyOrUpdate(realm, workoutsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns a fixed string for a row that is no longer valid instead of reading it.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Packagee = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        // Each getter is called twice, once for the null test and once for the value.
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle:");
        stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumb1:");
        stringBuilder.append(getThumb1() != null ? getThumb1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumb2:");
        stringBuilder.append(getThumb2() != null ? getThumb2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workouts:");
        // The list is summarised by its size only, for example RealmList<Workout>[3] for three
        // linked workouts.
        stringBuilder.append("RealmList<Workout>[").append(getWorkouts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Starts from 17 and multiplies by 31 before adding each part: the path's hash, the table
     * name's hash, and the row index folded to 32 bits by XOR of its halves. It matches equals, so
     * equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for the same proxy class, realm path, table name and row index. Field values and
     * links are never compared, so distinct rows with identical contents are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PackageeRealmProxy aPackagee = (PackageeRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aPackagee.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPackagee.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aPackagee.row.getIndex()) return false;

        return true;
    }

}
