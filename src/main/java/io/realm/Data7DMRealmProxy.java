/*
 * Backs a Data7DM object with one row of the "class_Data7DM" table, which holds an integer id
 * column and three link columns to StoreProduct, Exercise and WorkoutDefaultValues rows. The
 * static methods create that table (initTable) or check an existing one (validateTable). Rows can
 * also be built or overwritten from a JSONObject, from a streaming JsonReader, or from another
 * Data7DM object. The INDEX_* column positions are static, are set only in validateTable, and hold
 * 0 until it runs. copyOrUpdate picks between update (a row with the same id already exists) and
 * copy (a new row); both recurse into the linked types and share one cache map from source objects
 * to proxies, so an object reached twice resolves to the proxy already made for it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pribera.sevendailymoves.data.model.Data7DM;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;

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

/**
 * Every accessor reads and writes through the inherited realm and row fields, so a proxy is only
 * usable once both have been assigned, as createOrUpdateUsingJsonObject and copyOrUpdate do for
 * rows they find by id.
 */
public class Data7DMRealmProxy extends Data7DM
    implements RealmObjectProxy {

    /**
     * Column positions shared by all proxies of this type; they are looked up by name in
     * validateTable, so the physical column order in the file may differ from the order of
     * FIELD_NAMES.
     */
    private static long INDEX_ID;
    private static long INDEX_RESTEXERCISE;
    private static long INDEX_STOREPRODUCTS;
    private static long INDEX_WORKOUTDEFAULTVALUES;
    /**
     * Maps each field name to its column position; it is null until validateTable builds it, and
     * getColumnIndices returns that same map.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Declared field order that validateTable walks to confirm each column exists; it is wrapped
     * unmodifiable because getFieldNames hands out this same list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("storeProducts");
        fieldNames.add("restExercise");
        fieldNames.add("workoutDefaultValues");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getId() {
        realm.checkIfValid();
        // The column is stored as a long and cast to int, so only the low 32 bits come back; for
        // example, a stored 4294967301 (2^32 + 5) reads as 5.
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @Override
    public RealmList<StoreProduct> getStoreProducts() {
        // Each call wraps the row's link list in a new RealmList, which is why callers such as
        // createOrUpdateUsingJsonObject can call getStoreProducts again for every add.
        return new RealmList<StoreProduct>(StoreProduct.class, row.getLinkList(INDEX_STOREPRODUCTS), realm);
    }

    @Override
    public void setStoreProducts(RealmList<StoreProduct> value) {
        LinkView links = row.getLinkList(INDEX_STOREPRODUCTS);
        // A null argument leaves the existing links untouched rather than emptying the list.
        if (value == null) {
            return;
        }
        // Otherwise the links are replaced in the given order; each stored entry is the linked
        // object's row index, so every item must already have a row in the StoreProduct table, and
        // duplicates stay as duplicates.
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public Exercise getRestExercise() {
        // A null link returns null without a lookup; otherwise the stored row index is resolved
        // against the Exercise table.
        if (row.isNullLink(INDEX_RESTEXERCISE)) {
            return null;
        }
        return realm.get(Exercise.class, row.getLink(INDEX_RESTEXERCISE));
    }

    @Override
    public void setRestExercise(Exercise value) {
        // Passing null clears the link instead of storing a row index.
        if (value == null) {
            row.nullifyLink(INDEX_RESTEXERCISE);
            return;
        }
        // Only the row index of value is stored, so value must already be backed by a row in the
        // Exercise table.
        row.setLink(INDEX_RESTEXERCISE, value.row.getIndex());
    }

    @Override
    public WorkoutDefaultValues getWorkoutDefaultValues() {
        if (row.isNullLink(INDEX_WORKOUTDEFAULTVALUES)) {
            return null;
        }
        return realm.get(WorkoutDefaultValues.class, row.getLink(INDEX_WORKOUTDEFAULTVALUES));
    }

    @Override
    public void setWorkoutDefaultValues(WorkoutDefaultValues value) {
        if (value == null) {
            row.nullifyLink(INDEX_WORKOUTDEFAULTVALUES);
            return;
        }
        // As with restExercise, value must already have a row in the WorkoutDefaultValues table,
        // because only its row index is kept.
        row.setLink(INDEX_WORKOUTDEFAULTVALUES, value.row.getIndex());
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table is absent; an existing table is returned unchanged
        // and unchecked, because checking is left to validateTable.
        if (!transaction.hasTable("class_Data7DM")) {
            Table table = transaction.getTable("class_Data7DM");
            table.addColumn(ColumnType.INTEGER, "id");
            // A link column needs its target table to exist first, so missing targets are created
            // here, and their own initTable calls may create further tables in turn.
            if (!transaction.hasTable("class_StoreProduct")) {
                StoreProductRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "storeProducts", transaction.getTable("class_StoreProduct"));
            if (!transaction.hasTable("class_Exercise")) {
                ExerciseRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "restExercise", transaction.getTable("class_Exercise"));
            if (!transaction.hasTable("class_WorkoutDefaultValues")) {
                WorkoutDefaultValuesRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "workoutDefaultValues", transaction.getTable("class_WorkoutDefaultValues"));
            // The search index and primary key on id are what findFirstLong in copyOrUpdate and
            // createOrUpdateUsingJsonObject depend on to locate a row by id.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_Data7DM");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Data7DM")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Data7DM class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Data7DM");
        final long expectedColumnCount = 4;
        // The count must match exactly, so an extra column fails just as a missing one does.
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Records the name-to-type map that the per-field type checks below read.
        for (long i = 0; i < expectedColumnCount; i++)  {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // every declared field must exist as a column; remember where each one lives
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for a name with no column.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Data7DM");
            }
            columnIndices.put(fieldName, index);
        }
        INDEX_ID = table.getColumnIndex("id");
        INDEX_STOREPRODUCTS = table.getColumnIndex("storeProducts");
        INDEX_RESTEXERCISE = table.getColumnIndex("restExercise");
        INDEX_WORKOUTDEFAULTVALUES = table.getColumnIndex("workoutDefaultValues");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // The id column must be both the primary key and indexed, matching what initTable sets up.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("storeProducts")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'storeProducts'");
        }
        if (columnTypes.get("storeProducts") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'StoreProduct' for field 'storeProducts'");
        }
        if (!transaction.hasTable("class_StoreProduct")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_StoreProduct' for field 'storeProducts'");
        }
        Table table_2 = transaction.getTable("class_StoreProduct");
        // The link target is compared to the StoreProduct table by schema rather than by table
        // identity.
        if (!table.getLinkTarget(INDEX_STOREPRODUCTS).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'storeProducts': '" + table.getLinkTarget(INDEX_STOREPRODUCTS).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("restExercise")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'restExercise'");
        }
        if (columnTypes.get("restExercise") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Exercise' for field 'restExercise'");
        }
        if (!transaction.hasTable("class_Exercise")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Exercise' for field 'restExercise'");
        }
        Table table_3 = transaction.getTable("class_Exercise");
        if (!table.getLinkTarget(INDEX_RESTEXERCISE).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'restExercise': '" + table.getLinkTarget(INDEX_RESTEXERCISE).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("workoutDefaultValues")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'workoutDefaultValues'");
        }
        if (columnTypes.get("workoutDefaultValues") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'WorkoutDefaultValues' for field 'workoutDefaultValues'");
        }
        if (!transaction.hasTable("class_WorkoutDefaultValues")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_WorkoutDefaultValues' for field 'workoutDefaultValues'");
        }
        Table table_4 = transaction.getTable("class_WorkoutDefaultValues");
        if (!table.getLinkTarget(INDEX_WORKOUTDEFAULTVALUES).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'workoutDefaultValues': '" + table.getLinkTarget(INDEX_WORKOUTDEFAULTVALUES).getName() + "' expected - was '" + table_4.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_Data7DM";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    public static Data7DM createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Data7DM obj = null;
        if (update) {
            Table table = realm.getTable(Data7DM.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A missing or null "id" skips the lookup, so even with update true a new object is
            // created below.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    obj = new Data7DMRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(Data7DM.class);
        }
        if (!json.isNull("id")) {
            obj.setId(json.getInt("id"));
        }
        if (!json.isNull("storeProducts")) {
            // The existing list is cleared first, so the JSON array replaces it; a missing or null
            // key leaves the list as it was.
            obj.getStoreProducts().clear();
            JSONArray array = json.getJSONArray("storeProducts");
            for (int i = 0; i < array.length(); i++) {
                // Each nested object gets the same update flag, so with update true the items go
                // through their own id lookup.
                StoreProduct item = StoreProductRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getStoreProducts().add(item);
            }
        }
        // A missing or null "restExercise" leaves the current link in place rather than clearing
        // it.
        if (!json.isNull("restExercise")) {
            Exercise restExerciseObj = ExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("restExercise"), update);
            obj.setRestExercise(restExerciseObj);
        }
        if (!json.isNull("workoutDefaultValues")) {
            WorkoutDefaultValues workoutDefaultValuesObj = WorkoutDefaultValuesRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("workoutDefaultValues"), update);
            obj.setWorkoutDefaultValues(workoutDefaultValuesObj);
        }
        return obj;
    }

    public static Data7DM createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The stream path always creates a new object and never looks up an existing id, unlike
        // the JSONObject path.
        Data7DM obj = realm.createObject(Data7DM.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null for any known field is consumed and ignored, so that field keeps the
                // value the new object starts with.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setId(reader.nextInt());
                }
            } else if (name.equals("storeProducts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // Array elements are parsed one after another by the nested reader and
                    // appended in order to the new object's list.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        StoreProduct item = StoreProductRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getStoreProducts().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("restExercise")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    Exercise restExerciseObj = ExerciseRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setRestExercise(restExerciseObj);
                }
            } else if (name.equals("workoutDefaultValues")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    WorkoutDefaultValues workoutDefaultValuesObj = WorkoutDefaultValuesRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setWorkoutDefaultValues(workoutDefaultValuesObj);
                }
            } else {
                // Unknown names have their values skipped, so extra keys in the input do not stop
                // the parse.
                reader.skipValue();
            }
        }
        // Consuming the closing brace leaves the reader positioned after this object, which lets a
        // parent parser move on to its next name or array element.
        reader.endObject();
        return obj;
    }

    public static Data7DM copyOrUpdate(Realm realm, Data7DM object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object that already belongs to a realm with the same path is returned as is, without
        // a copy.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        Data7DM result = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Data7DM.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup uses the source object's id; if no row matches, canUpdate turns false,
            // but copy still receives the original update flag, so nested objects can still be
            // updated.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                result = new Data7DMRealmProxy();
                result.realm = realm;
                result.row = table.getUncheckedRow(rowIndex);
                // The found proxy is cached before update runs, so nested objects that point back
                // to this source resolve to it through the cache.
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

    public static Data7DM copy(Realm realm, Data7DM newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The new row is created with the source id, and it is cached before any links are
        // followed so that a cycle back to newObject reuses realmObject.
        Data7DM realmObject = realm.createObject(Data7DM.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());

        RealmList<StoreProduct> storeProductsList = newObject.getStoreProducts();
        // A null source list is skipped, leaving the new object's list empty.
        if (storeProductsList != null) {
            RealmList<StoreProduct> storeProductsRealmList = realmObject.getStoreProducts();
            for (int i = 0; i < storeProductsList.size(); i++) {
                StoreProduct storeProductsItem = storeProductsList.get(i);
                // Items that are already in the cache are linked directly instead of being copied
                // again.
                StoreProduct cachestoreProducts = (StoreProduct) cache.get(storeProductsItem);
                if (cachestoreProducts != null) {
                    storeProductsRealmList.add(cachestoreProducts);
                } else {
                    storeProductsRealmList.add(StoreProductRealmProxy.copyOrUpdate(realm, storeProductsList.get(i), update, cache));
                }
            }
        }

        Exercise restExerciseObj = newObject.getRestExercise();
        // A null link in the source leaves the new row's link unset.
        if (restExerciseObj != null) {
            Exercise cacherestExercise = (Exercise) cache.get(restExerciseObj);
            if (cacherestExercise != null) {
                realmObject.setRestExercise(cacherestExercise);
            } else {
                realmObject.setRestExercise(ExerciseRealmProxy.copyOrUpdate(realm, restExerciseObj, update, cache));
            }
        }

        WorkoutDefaultValues workoutDefaultValuesObj = newObject.getWorkoutDefaultValues();
        if (workoutDefaultValuesObj != null) {
            WorkoutDefaultValues cacheworkoutDefaultValues = (WorkoutDefaultValues) cache.get(workoutDefaultValuesObj);
            if (cacheworkoutDefaultValues != null) {
                realmObject.setWorkoutDefaultValues(cacheworkoutDefaultValues);
            } else {
                realmObject.setWorkoutDefaultValues(WorkoutDefaultValuesRealmProxy.copyOrUpdate(realm, workoutDefaultValuesObj, update, cache));
            }
        }
        return realmObject;
    }

    static Data7DM update(Realm realm, Data7DM realmObject, Data7DM newObject, Map<RealmObject, RealmObjectProxy> cache) {
        RealmList<StoreProduct> storeProductsList = newObject.getStoreProducts();
        RealmList<StoreProduct> storeProductsRealmList = realmObject.getStoreProducts();
        // The list is cleared unconditionally, so the source list fully replaces it, and a null
        // source list leaves it empty; this differs from setStoreProducts(null), which keeps the
        // old links.
        storeProductsRealmList.clear();
        if (storeProductsList != null) {
            for (int i = 0; i < storeProductsList.size(); i++) {
                StoreProduct storeProductsItem = storeProductsList.get(i);
                StoreProduct cachestoreProducts = (StoreProduct) cache.get(storeProductsItem);
                if (cachestoreProducts != null) {
                    storeProductsRealmList.add(cachestoreProducts);
                } else {
                    // Nested objects are always passed update true here, whatever flag the outer
                    // caller used.
                    storeProductsRealmList.add(StoreProductRealmProxy.copyOrUpdate(realm, storeProductsList.get(i), true, cache));
                }
            }
        }

        Exercise restExerciseObj = newObject.getRestExercise();
        if (restExerciseObj != null) {
            Exercise cacherestExercise = (Exercise) cache.get(restExerciseObj);
            if (cacherestExercise != null) {
                realmObject.setRestExercise(cacherestExercise);
            } else {
                realmObject.setRestExercise(ExerciseRealmProxy.copyOrUpdate(realm, restExerciseObj, true, cache));
            }
        } else {
            // Unlike copy, update clears the link when the source has none.
            realmObject.setRestExercise(null);
        }

        WorkoutDefaultValues workoutDefaultValuesObj = newObject.getWorkoutDefaultValues();
        if (workoutDefaultValuesObj != null) {
            WorkoutDefaultValues cacheworkoutDefaultValues = (WorkoutDefaultValues) cache.get(workoutDefaultValuesObj);
            if (cacheworkoutDefaultValues != null) {
                realmObject.setWorkoutDefaultValues(cacheworkoutDefaultValues);
            } else {
                realmObject.setWorkoutDefaultValues(WorkoutDefaultValuesRealmProxy.copyOrUpdate(realm, workoutDefaultValuesObj, true, cache));
            }
        } else {
            realmObject.setWorkoutDefaultValues(null);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed placeholder before any row read.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Data7DM = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storeProducts:");
        // Lists are printed only by size and links only by type name or null, for example "Data7DM
        // =
        // [{id:3},{storeProducts:RealmList<StoreProduct>[2]},{restExercise:null},{workoutDefaultValues:WorkoutDefaultValues}]".
        stringBuilder.append("RealmList<StoreProduct>[").append(getStoreProducts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{restExercise:");
        stringBuilder.append(getRestExercise() != null ? "Exercise" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workoutDefaultValues:");
        stringBuilder.append(getWorkoutDefaultValues() != null ? "WorkoutDefaultValues" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the realm path, table name and row index, not from field values,
        // so two proxies for the same row hash alike, which keeps it consistent with equals.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a proxy is never equal to a plain Data7DM instance.
        if (o == null || getClass() != o.getClass()) return false;

        Data7DMRealmProxy aData7DM = (Data7DMRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aData7DM.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aData7DM.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Distinct proxy objects count as equal when path, table name and row index all match.
        if (row.getIndex() != aData7DM.row.getIndex()) return false;

        return true;
    }

}
