/*
 * Binds Exercise objects to rows of a Realm table so that each getter and setter reads or writes
 * one column of the backing row. initTable builds the table and its links to the Thumb and
 * Equipment tables. validateTable checks an existing table and fills the static column-index
 * fields, and the accessors depend on those fields, so it has to run before any row is read or
 * written. The static JSON readers, copy, copyOrUpdate and update all create or refresh rows. They
 * recurse into ThumbRealmProxy and EquipmentRealmProxy for the two link lists. equals and hashCode
 * treat two proxies as the same when they share a realm path, a table name and a row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pribera.sevendailymoves.data.model.Equipment;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Thumb;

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

/** Proxy that maps each Exercise property onto a column of the class_Exercise table. */
public class ExerciseRealmProxy extends Exercise
    implements RealmObjectProxy {

    /**
     * Column positions are resolved by name in validateTable. Until that has run, each of these
     * static longs holds 0, so every accessor would address column 0.
     */
    private static long INDEX_ID;
    private static long INDEX_TITLE;
    private static long INDEX_INSTRUCTION;
    private static long INDEX_TYPE;
    private static long INDEX_VIDEO;
    private static long INDEX_FLIPVIDEO;
    private static long INDEX_NAMEAUDIO;
    private static long INDEX_INSTRUCTIONAUDIO;
    private static long INDEX_IMAGES;
    private static long INDEX_EQUIPMENTS;
    /**
     * This map stays null until validateTable runs. Each call to validateTable replaces it,
     * mapping every name in FIELD_NAMES to its column position.
     */
    private static Map<String, Long> columnIndices;
    /**
     * The names are in the same order in which initTable adds the columns. validateTable walks
     * this list to require that a column exists for each one.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("title");
        fieldNames.add("instruction");
        fieldNames.add("type");
        fieldNames.add("video");
        fieldNames.add("flipVideo");
        fieldNames.add("nameAudio");
        fieldNames.add("instructionAudio");
        fieldNames.add("images");
        fieldNames.add("equipments");
        // The list is wrapped as unmodifiable so that callers of getFieldNames cannot change the
        // set of names that validateTable depends on.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Every accessor calls realm.checkIfValid before touching the row, so the realm is checked
     * first. The column stores a long, and the cast narrows it to int, so a stored value outside
     * the int range would wrap.
     */
    @Override
    public int getId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ID);
    }

    /**
     * The int is widened to long for storage. No uniqueness check happens here, even though
     * initTable makes this column the primary key.
     */
    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    /**
     * The string accessors below all follow the same pattern: check the realm, then read or write
     * the row at the matching static index.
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
    public String getInstruction() {
        realm.checkIfValid();
        return row.getString(INDEX_INSTRUCTION);
    }

    @Override
    public void setInstruction(String value) {
        realm.checkIfValid();
        row.setString(INDEX_INSTRUCTION, value);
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
    public String getVideo() {
        realm.checkIfValid();
        return row.getString(INDEX_VIDEO);
    }

    @Override
    public void setVideo(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VIDEO, value);
    }

    @Override
    public String getFlipVideo() {
        realm.checkIfValid();
        return row.getString(INDEX_FLIPVIDEO);
    }

    @Override
    public void setFlipVideo(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FLIPVIDEO, value);
    }

    @Override
    public String getNameAudio() {
        realm.checkIfValid();
        return row.getString(INDEX_NAMEAUDIO);
    }

    @Override
    public void setNameAudio(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAMEAUDIO, value);
    }

    @Override
    public String getInstructionAudio() {
        realm.checkIfValid();
        return row.getString(INDEX_INSTRUCTIONAUDIO);
    }

    @Override
    public void setInstructionAudio(String value) {
        realm.checkIfValid();
        row.setString(INDEX_INSTRUCTIONAUDIO, value);
    }

    /**
     * Each call builds a new RealmList wrapper over the row's live link list for the images
     * column. Adding to or clearing the wrapper changes the stored links directly.
     */
    @Override
    public RealmList<Thumb> getImages() {
        return new RealmList<Thumb>(Thumb.class, row.getLinkList(INDEX_IMAGES), realm);
    }

    /**
     * A null argument returns before anything changes, so the existing links stay as they are.
     * Otherwise the list is replaced by the row indices of the given objects. For example, Thumbs
     * backed by rows 4 and 7 give links [4, 7]. Only row.getIndex() is stored, so every element
     * needs a backing row in the linked table.
     */
    @Override
    public void setImages(RealmList<Thumb> value) {
        LinkView links = row.getLinkList(INDEX_IMAGES);
        if (value == null) {
            return;
        }
        // Clearing first makes the call a replacement rather than an append.
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * This is the same wrapper pattern as getImages, but over the equipments link column.
     */
    @Override
    public RealmList<Equipment> getEquipments() {
        return new RealmList<Equipment>(Equipment.class, row.getLinkList(INDEX_EQUIPMENTS), realm);
    }

    /**
     * This mirrors setImages. A null argument is ignored, and otherwise the links are cleared and
     * rebuilt from each element's row index.
     */
    @Override
    public void setEquipments(RealmList<Equipment> value) {
        LinkView links = row.getLinkList(INDEX_EQUIPMENTS);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * The columns are created only when class_Exercise does not exist yet. An existing table is
     * returned as it is, and its columns are not inspected here; checking them is validateTable's
     * job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Exercise")) {
            Table table = transaction.getTable("class_Exercise");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "instruction");
            table.addColumn(ColumnType.STRING, "type");
            table.addColumn(ColumnType.STRING, "video");
            table.addColumn(ColumnType.STRING, "flipVideo");
            table.addColumn(ColumnType.STRING, "nameAudio");
            table.addColumn(ColumnType.STRING, "instructionAudio");
            // A link column can only be added once its target table exists, so the Thumb table is
            // initialised first when it is absent.
            if (!transaction.hasTable("class_Thumb")) {
                ThumbRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "images", transaction.getTable("class_Thumb"));
            if (!transaction.hasTable("class_Equipment")) {
                EquipmentRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "equipments", transaction.getTable("class_Equipment"));
            // Here the search index on id is added and id is made the primary key. validateTable
            // later rejects a table that lacks either one.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_Exercise");
    }

    /**
     * This throws RealmMigrationNeededException at the first mismatch. It checks the column count,
     * then builds a map from column name to type, resolves the column indices, and then checks
     * each field's type. For the two link columns it also checks the target table.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Exercise")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Exercise class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Exercise");
        // This must equal the size of FIELD_NAMES. Because the count must match exactly, a table
        // with extra columns fails just like one with too few.
        final long expectedColumnCount = 10;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Only the first expectedColumnCount columns are read, which the count check above
        // guarantees is all of them.
        for (long i = 0; i < expectedColumnCount; i++)  {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // A position of -1 means no column with this name exists.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Exercise");
            }
            columnIndices.put(fieldName, index);
        }
        // The static indices are filled before the type checks because the link-target checks
        // below read INDEX_IMAGES and INDEX_EQUIPMENTS.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_TITLE = table.getColumnIndex("title");
        INDEX_INSTRUCTION = table.getColumnIndex("instruction");
        INDEX_TYPE = table.getColumnIndex("type");
        INDEX_VIDEO = table.getColumnIndex("video");
        INDEX_FLIPVIDEO = table.getColumnIndex("flipVideo");
        INDEX_NAMEAUDIO = table.getColumnIndex("nameAudio");
        INDEX_INSTRUCTIONAUDIO = table.getColumnIndex("instructionAudio");
        INDEX_IMAGES = table.getColumnIndex("images");
        INDEX_EQUIPMENTS = table.getColumnIndex("equipments");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        // id must be stored as INTEGER to match the int accessors and the findFirstLong lookups
        // used for updates.
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // The table's primary key has to be the id column itself, not merely some column.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        // The search index on id must also exist, matching what initTable creates.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title'");
        }
        if (columnTypes.get("title") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title'");
        }
        if (!columnTypes.containsKey("instruction")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'instruction'");
        }
        if (columnTypes.get("instruction") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'instruction'");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type'");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type'");
        }
        if (!columnTypes.containsKey("video")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'video'");
        }
        if (columnTypes.get("video") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'video'");
        }
        if (!columnTypes.containsKey("flipVideo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'flipVideo'");
        }
        if (columnTypes.get("flipVideo") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'flipVideo'");
        }
        if (!columnTypes.containsKey("nameAudio")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nameAudio'");
        }
        if (columnTypes.get("nameAudio") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nameAudio'");
        }
        if (!columnTypes.containsKey("instructionAudio")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'instructionAudio'");
        }
        if (columnTypes.get("instructionAudio") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'instructionAudio'");
        }
        if (!columnTypes.containsKey("images")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'images'");
        }
        // images must be a LINK_LIST column. A plain LINK or any other type is rejected.
        if (columnTypes.get("images") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Thumb' for field 'images'");
        }
        // The target of the link list has to exist as its own table before its schema can be
        // compared.
        if (!transaction.hasTable("class_Thumb")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Thumb' for field 'images'");
        }
        Table table_9 = transaction.getTable("class_Thumb");
        // The table that the images column links to must have the same schema as class_Thumb.
        if (!table.getLinkTarget(INDEX_IMAGES).hasSameSchema(table_9)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'images': '" + table.getLinkTarget(INDEX_IMAGES).getName() + "' expected - was '" + table_9.getName() + "'");
        }
        if (!columnTypes.containsKey("equipments")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'equipments'");
        }
        if (columnTypes.get("equipments") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Equipment' for field 'equipments'");
        }
        if (!transaction.hasTable("class_Equipment")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Equipment' for field 'equipments'");
        }
        Table table_10 = transaction.getTable("class_Equipment");
        // This is the same schema comparison for the equipments link against class_Equipment.
        if (!table.getLinkTarget(INDEX_EQUIPMENTS).hasSameSchema(table_10)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'equipments': '" + table.getLinkTarget(INDEX_EQUIPMENTS).getName() + "' expected - was '" + table_10.getName() + "'");
        }
    }

    /**
     * This name must match the one used in initTable and validateTable.
     */
    public static String getTableName() {
        return "class_Exercise";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * This returns null until validateTable has run at least once.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update set and a non-null id, the method looks for an existing row by primary key and
     * wraps it. Otherwise it creates a new object. Under org.json, isNull is true both for a
     * missing key and for an explicit JSON null, so those fields are left as they were. For
     * example, with update true and {"id":3,"title":"X"} while a row with id 3 exists, only the
     * title changes, and the other columns and both link lists keep their values.
     */
    public static Exercise createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Exercise obj = null;
        if (update) {
            Table table = realm.getTable(Exercise.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                // findFirstLong returns -1 when no row has this id, and in that case the object is
                // created below instead.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    obj = new ExerciseRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // createObject gets no primary-key value here. The id is written afterwards by the
            // setId call below, when the JSON has one.
            obj = realm.createObject(Exercise.class);
        }
        if (!json.isNull("id")) {
            // The id is read as an int to match the int accessor, even though the lookup above
            // used getLong.
            obj.setId(json.getInt("id"));
        }
        if (!json.isNull("title")) {
            obj.setTitle(json.getString("title"));
        }
        if (!json.isNull("instruction")) {
            obj.setInstruction(json.getString("instruction"));
        }
        if (!json.isNull("type")) {
            obj.setType(json.getString("type"));
        }
        if (!json.isNull("video")) {
            obj.setVideo(json.getString("video"));
        }
        if (!json.isNull("flipVideo")) {
            obj.setFlipVideo(json.getString("flipVideo"));
        }
        if (!json.isNull("nameAudio")) {
            obj.setNameAudio(json.getString("nameAudio"));
        }
        if (!json.isNull("instructionAudio")) {
            obj.setInstructionAudio(json.getString("instructionAudio"));
        }
        if (!json.isNull("images")) {
            // Clearing first makes the JSON array replace the stored list. An empty array
            // therefore leaves the list empty, while a missing or null key leaves it unchanged.
            obj.getImages().clear();
            JSONArray array = json.getJSONArray("images");
            for (int i = 0; i < array.length(); i++) {
                // Each element goes through the Thumb proxy with the same update flag. Whatever
                // object that returns is appended in array order.
                Thumb item = ThumbRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getImages().add(item);
            }
        }
        if (!json.isNull("equipments")) {
            obj.getEquipments().clear();
            JSONArray array = json.getJSONArray("equipments");
            for (int i = 0; i < array.length(); i++) {
                Equipment item = EquipmentRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getEquipments().add(item);
            }
        }
        return obj;
    }

    /**
     * Unlike the JSONObject variant, this always creates a new object and never looks up an
     * existing row by id. The reader must be positioned at the start of an object, and the method
     * consumes everything up to and including its closing brace. Keys can arrive in any order. A
     * JSON null is skipped, which leaves that field as created.
     */
    public static Exercise createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Exercise obj = realm.createObject(Exercise.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // skipValue consumes the null token. Without it, the next call to nextName would
                // fail because the cursor would still sit on the value.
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
            } else if (name.equals("instruction")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setInstruction(reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setType(reader.nextString());
                }
            } else if (name.equals("video")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setVideo(reader.nextString());
                }
            } else if (name.equals("flipVideo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setFlipVideo(reader.nextString());
                }
            } else if (name.equals("nameAudio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setNameAudio(reader.nextString());
                }
            } else if (name.equals("instructionAudio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setInstructionAudio(reader.nextString());
                }
            } else if (name.equals("images")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // The array is consumed element by element. Each call to the Thumb stream
                    // reader must consume exactly one object so that hasNext stays in step.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Thumb item = ThumbRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getImages().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("equipments")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Equipment item = EquipmentRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getEquipments().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unrecognised keys are skipped along with their whole value, nested or not, so
                // extra JSON properties do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already tied to a realm with the same path is returned as it is. Otherwise, when
     * update is set, the id is looked up: a match is overwritten through update, and no match
     * falls back to copy. For example, with update true, id 5 and an existing row at index 2, a
     * proxy over row 2 is cached and updated. With no row found, canUpdate becomes false and a new
     * row is copied in.
     */
    public static Exercise copyOrUpdate(Realm realm, Exercise object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Only the realm path is compared. An unmanaged object has a null realm and so always goes
        // on to be copied or updated.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        Exercise result = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Exercise.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                result = new ExerciseRealmProxy();
                result.realm = realm;
                result.row = table.getUncheckedRow(rowIndex);
                // The source object is cached against its managed proxy before update runs, so any
                // later lookup of the same source object in this pass reuses this row.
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
     * A new row is created with the source id as its primary-key value, and it is cached at once,
     * before any children are copied. For each link list, an element already present in the cache
     * is reused; otherwise it is copied or updated through its own proxy with the same update
     * flag. A null source list adds nothing.
     */
    public static Exercise copy(Realm realm, Exercise newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        Exercise realmObject = realm.createObject(Exercise.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // This writes the same id that was just passed to createObject.
        realmObject.setId(newObject.getId());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setInstruction(newObject.getInstruction());
        realmObject.setType(newObject.getType());
        realmObject.setVideo(newObject.getVideo());
        realmObject.setFlipVideo(newObject.getFlipVideo());
        realmObject.setNameAudio(newObject.getNameAudio());
        realmObject.setInstructionAudio(newObject.getInstructionAudio());

        RealmList<Thumb> imagesList = newObject.getImages();
        if (imagesList != null) {
            RealmList<Thumb> imagesRealmList = realmObject.getImages();
            for (int i = 0; i < imagesList.size(); i++) {
                Thumb imagesItem = imagesList.get(i);
                // The cache lookup keeps one managed row per source object. For example, the same
                // Thumb listed twice is copied once and then linked twice.
                Thumb cacheimages = (Thumb) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesRealmList.add(cacheimages);
                } else {
                    imagesRealmList.add(ThumbRealmProxy.copyOrUpdate(realm, imagesList.get(i), update, cache));
                }
            }
        }

        RealmList<Equipment> equipmentsList = newObject.getEquipments();
        if (equipmentsList != null) {
            RealmList<Equipment> equipmentsRealmList = realmObject.getEquipments();
            for (int i = 0; i < equipmentsList.size(); i++) {
                Equipment equipmentsItem = equipmentsList.get(i);
                Equipment cacheequipments = (Equipment) cache.get(equipmentsItem);
                if (cacheequipments != null) {
                    equipmentsRealmList.add(cacheequipments);
                } else {
                    equipmentsRealmList.add(EquipmentRealmProxy.copyOrUpdate(realm, equipmentsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Every scalar field except id is overwritten. id is left alone because it is the key the row
     * was found by. Both link lists are cleared and refilled. Nested elements always go through
     * copyOrUpdate with update true, so children are also matched by key where their proxy
     * supports it.
     */
    static Exercise update(Realm realm, Exercise realmObject, Exercise newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setTitle(newObject.getTitle());
        realmObject.setInstruction(newObject.getInstruction());
        realmObject.setType(newObject.getType());
        realmObject.setVideo(newObject.getVideo());
        realmObject.setFlipVideo(newObject.getFlipVideo());
        realmObject.setNameAudio(newObject.getNameAudio());
        realmObject.setInstructionAudio(newObject.getInstructionAudio());
        RealmList<Thumb> imagesList = newObject.getImages();
        RealmList<Thumb> imagesRealmList = realmObject.getImages();
        // The clear happens before the null check, so a null source list leaves the stored images
        // empty instead of unchanged.
        imagesRealmList.clear();
        if (imagesList != null) {
            for (int i = 0; i < imagesList.size(); i++) {
                Thumb imagesItem = imagesList.get(i);
                Thumb cacheimages = (Thumb) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesRealmList.add(cacheimages);
                } else {
                    imagesRealmList.add(ThumbRealmProxy.copyOrUpdate(realm, imagesList.get(i), true, cache));
                }
            }
        }
        RealmList<Equipment> equipmentsList = newObject.getEquipments();
        RealmList<Equipment> equipmentsRealmList = realmObject.getEquipments();
        // In the same way, the equipment links are emptied even when the source list is null.
        equipmentsRealmList.clear();
        if (equipmentsList != null) {
            for (int i = 0; i < equipmentsList.size(); i++) {
                Equipment equipmentsItem = equipmentsList.get(i);
                Equipment cacheequipments = (Equipment) cache.get(equipmentsItem);
                if (cacheequipments != null) {
                    equipmentsRealmList.add(cacheequipments);
                } else {
                    equipmentsRealmList.add(EquipmentRealmProxy.copyOrUpdate(realm, equipmentsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * An invalid object prints only the words "Invalid object". Null strings print as null. The
     * link lists print only their sizes, for example {images:RealmList<Thumb>[2]}.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Exercise = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{instruction:");
        stringBuilder.append(getInstruction() != null ? getInstruction() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video:");
        stringBuilder.append(getVideo() != null ? getVideo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flipVideo:");
        stringBuilder.append(getFlipVideo() != null ? getFlipVideo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameAudio:");
        stringBuilder.append(getNameAudio() != null ? getNameAudio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{instructionAudio:");
        stringBuilder.append(getInstructionAudio() != null ? getInstructionAudio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        stringBuilder.append("RealmList<Thumb>[").append(getImages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipments:");
        stringBuilder.append("RealmList<Equipment>[").append(getEquipments().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash combines the realm path, the table name and the row index with the usual 17/31
     * scheme. The row index is folded to an int by XOR-ing its high and low halves, so index 5
     * contributes 5. These are the same three values that equals compares, which keeps the two
     * consistent.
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
     * Identity is decided by realm path, table name and row index; field values are never
     * compared. Two separate proxies over the same row are therefore equal, and two rows holding
     * the same data are not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so only another ExerciseRealmProxy can be equal.
        // A plain unmanaged Exercise never matches.
        if (o == null || getClass() != o.getClass()) return false;

        ExerciseRealmProxy aExercise = (ExerciseRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aExercise.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aExercise.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aExercise.row.getIndex()) return false;

        return true;
    }

}
