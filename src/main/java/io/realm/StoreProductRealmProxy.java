/*
 * Maps StoreProduct objects onto the class_StoreProduct table: nine scalar columns keyed by the
 * integer primary key id, plus a link-list column, packagees, that points into the class_Packagee
 * table. initTable creates the table and, when needed, the Packagee table it links to.
 * validateTable checks an existing schema and fills the static column indices that every accessor
 * reads, so it must run before any row access. The JSON readers, copy and update fill the scalar
 * columns, and they fill packagees by calling PackageeRealmProxy with the same realm and cache.
 * Identity for hashCode and equals is the realm path, the table name and the row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;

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

/** Proxy that maps each StoreProduct property onto a column of the class_StoreProduct table. */
public class StoreProductRealmProxy extends StoreProduct
    implements RealmObjectProxy {

    /**
     * These column positions come from validateTable and stay 0 until it runs; each getter and
     * setter reads exactly one of them.
     */
    private static long INDEX_ID;
    private static long INDEX_PURCHASEID;
    private static long INDEX_POSITION;
    private static long INDEX_PRICE;
    private static long INDEX_FREE;
    private static long INDEX_PURCHASED;
    private static long INDEX_ORDERID;
    private static long INDEX_PURCHASETOKEN;
    private static long INDEX_PURCHASETIME;
    private static long INDEX_PACKAGEES;
    /**
     * Maps field name to column index; it is rebuilt on each validation.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Lists the ten field names in declaration order; validateTable resolves each name to a column
     * and fails if any is missing.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("purchaseId");
        fieldNames.add("position");
        fieldNames.add("price");
        fieldNames.add("free");
        fieldNames.add("purchased");
        fieldNames.add("orderId");
        fieldNames.add("purchaseToken");
        fieldNames.add("purchaseTime");
        fieldNames.add("packagees");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getId() {
        realm.checkIfValid();
        // The long column is cast to int, so reading it back returns the value setId stored.
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @Override
    public String getPurchaseId() {
        realm.checkIfValid();
        // Returns the stored string as is, null included; toString prints a null here as the text
        // "null".
        return row.getString(INDEX_PURCHASEID);
    }

    @Override
    public void setPurchaseId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PURCHASEID, value);
    }

    @Override
    public int getPosition() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_POSITION);
    }

    @Override
    public void setPosition(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_POSITION, value);
    }

    @Override
    public double getPrice() {
        realm.checkIfValid();
        // Stored in a DOUBLE column; validateTable rejects any other column type for price.
        return row.getDouble(INDEX_PRICE);
    }

    @Override
    public void setPrice(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_PRICE, value);
    }

    @Override
    public boolean isFree() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_FREE);
    }

    @Override
    public void setFree(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_FREE, value);
    }

    @Override
    public boolean isPurchased() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_PURCHASED);
    }

    @Override
    public void setPurchased(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_PURCHASED, value);
    }

    @Override
    public String getOrderId() {
        realm.checkIfValid();
        return row.getString(INDEX_ORDERID);
    }

    @Override
    public void setOrderId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ORDERID, value);
    }

    @Override
    public String getPurchaseToken() {
        realm.checkIfValid();
        return row.getString(INDEX_PURCHASETOKEN);
    }

    @Override
    public void setPurchaseToken(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PURCHASETOKEN, value);
    }

    @Override
    public long getPurchaseTime() {
        realm.checkIfValid();
        // Returned as the full long, without the int cast used for id and position.
        return row.getLong(INDEX_PURCHASETIME);
    }

    @Override
    public void setPurchaseTime(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_PURCHASETIME, value);
    }

    @Override
    public RealmList<Packagee> getPackagees() {
        // Each call wraps the same link view in a new RealmList, so changes made through any
        // returned list change the stored links.
        return new RealmList<Packagee>(Packagee.class, row.getLinkList(INDEX_PACKAGEES), realm);
    }

    @Override
    public void setPackagees(RealmList<Packagee> value) {
        LinkView links = row.getLinkList(INDEX_PACKAGEES);
        // A null argument leaves the current links as they are; only a non-null list replaces
        // them.
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            // Each object added must already have a row, because only its row index is stored in
            // the link list.
            links.add(linkedObject.row.getIndex());
        }
    }

    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StoreProduct")) {
            Table table = transaction.getTable("class_StoreProduct");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "purchaseId");
            table.addColumn(ColumnType.INTEGER, "position");
            table.addColumn(ColumnType.DOUBLE, "price");
            table.addColumn(ColumnType.BOOLEAN, "free");
            table.addColumn(ColumnType.BOOLEAN, "purchased");
            table.addColumn(ColumnType.STRING, "orderId");
            table.addColumn(ColumnType.STRING, "purchaseToken");
            table.addColumn(ColumnType.INTEGER, "purchaseTime");
            // The link-list column needs its target table to exist, so the Packagee table is
            // created first when it is missing.
            if (!transaction.hasTable("class_Packagee")) {
                PackageeRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "packagees", transaction.getTable("class_Packagee"));
            // Only id gets a search index; it supports the primary-key lookups in copyOrUpdate and
            // createOrUpdateUsingJsonObject.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_StoreProduct");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StoreProduct")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The StoreProduct class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_StoreProduct");
        // Ten columns: nine scalar fields plus the packagees link list.
        final long expectedColumnCount = 10;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < expectedColumnCount; i++)  {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type StoreProduct");
            }
            columnIndices.put(fieldName, index);
        }
        // Indices are assigned only after the loop above has confirmed every field name exists, so
        // none of them is set to -1.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_PURCHASEID = table.getColumnIndex("purchaseId");
        INDEX_POSITION = table.getColumnIndex("position");
        INDEX_PRICE = table.getColumnIndex("price");
        INDEX_FREE = table.getColumnIndex("free");
        INDEX_PURCHASED = table.getColumnIndex("purchased");
        INDEX_ORDERID = table.getColumnIndex("orderId");
        INDEX_PURCHASETOKEN = table.getColumnIndex("purchaseToken");
        INDEX_PURCHASETIME = table.getColumnIndex("purchaseTime");
        INDEX_PACKAGEES = table.getColumnIndex("packagees");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("purchaseId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'purchaseId'");
        }
        if (columnTypes.get("purchaseId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'purchaseId'");
        }
        if (!columnTypes.containsKey("position")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'position'");
        }
        if (columnTypes.get("position") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'position'");
        }
        if (!columnTypes.containsKey("price")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'price'");
        }
        if (columnTypes.get("price") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'price'");
        }
        if (!columnTypes.containsKey("free")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'free'");
        }
        if (columnTypes.get("free") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'free'");
        }
        if (!columnTypes.containsKey("purchased")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'purchased'");
        }
        if (columnTypes.get("purchased") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'purchased'");
        }
        if (!columnTypes.containsKey("orderId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'orderId'");
        }
        if (columnTypes.get("orderId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'orderId'");
        }
        if (!columnTypes.containsKey("purchaseToken")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'purchaseToken'");
        }
        if (columnTypes.get("purchaseToken") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'purchaseToken'");
        }
        if (!columnTypes.containsKey("purchaseTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'purchaseTime'");
        }
        if (columnTypes.get("purchaseTime") != ColumnType.INTEGER) {
            // purchaseTime is a long in the model but is stored in an INTEGER column, which holds
            // 64-bit values.
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'purchaseTime'");
        }
        if (!columnTypes.containsKey("packagees")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'packagees'");
        }
        if (columnTypes.get("packagees") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Packagee' for field 'packagees'");
        }
        // The link target is checked by looking up the Packagee table and comparing its schema
        // with the column's actual target.
        if (!transaction.hasTable("class_Packagee")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Packagee' for field 'packagees'");
        }
        Table table_10 = transaction.getTable("class_Packagee");
        if (!table.getLinkTarget(INDEX_PACKAGEES).hasSameSchema(table_10)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'packagees': '" + table.getLinkTarget(INDEX_PACKAGEES).getName() + "' expected - was '" + table_10.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_StoreProduct";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    public static StoreProduct createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        StoreProduct obj = null;
        // With update true and a non-null id that already exists, the matching row is reused;
        // otherwise a new row is inserted below.
        if (update) {
            Table table = realm.getTable(StoreProduct.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    obj = new StoreProductRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(StoreProduct.class);
        }
        // A key that is missing or explicitly null leaves its column unchanged, because
        // JSONObject.isNull is true in both cases.
        if (!json.isNull("id")) {
            obj.setId(json.getInt("id"));
        }
        if (!json.isNull("purchaseId")) {
            obj.setPurchaseId(json.getString("purchaseId"));
        }
        if (!json.isNull("position")) {
            obj.setPosition(json.getInt("position"));
        }
        if (!json.isNull("price")) {
            obj.setPrice(json.getDouble("price"));
        }
        if (!json.isNull("free")) {
            obj.setFree(json.getBoolean("free"));
        }
        if (!json.isNull("purchased")) {
            obj.setPurchased(json.getBoolean("purchased"));
        }
        if (!json.isNull("orderId")) {
            obj.setOrderId(json.getString("orderId"));
        }
        if (!json.isNull("purchaseToken")) {
            obj.setPurchaseToken(json.getString("purchaseToken"));
        }
        if (!json.isNull("purchaseTime")) {
            obj.setPurchaseTime(json.getLong("purchaseTime"));
        }
        // An explicit packagees array replaces the whole list: it is cleared, then each element is
        // created or updated with the same update flag. For example, [{...},{...}] results in a
        // list of two links.
        if (!json.isNull("packagees")) {
            obj.getPackagees().clear();
            JSONArray array = json.getJSONArray("packagees");
            for (int i = 0; i < array.length(); i++) {
                Packagee item = PackageeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getPackagees().add(item);
            }
        }
        return obj;
    }

    public static StoreProduct createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Always inserts a new row; unknown names and null values are skipped so the reader stays
        // aligned on the next name.
        StoreProduct obj = realm.createObject(StoreProduct.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setId(reader.nextInt());
                }
            } else if (name.equals("purchaseId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPurchaseId(reader.nextString());
                }
            } else if (name.equals("position")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPosition(reader.nextInt());
                }
            } else if (name.equals("price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPrice(reader.nextDouble());
                }
            } else if (name.equals("free")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setFree(reader.nextBoolean());
                }
            } else if (name.equals("purchased")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPurchased(reader.nextBoolean());
                }
            } else if (name.equals("orderId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setOrderId(reader.nextString());
                }
            } else if (name.equals("purchaseToken")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPurchaseToken(reader.nextString());
                }
            } else if (name.equals("purchaseTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPurchaseTime(reader.nextLong());
                }
            } else if (name.equals("packagees")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // Elements are appended in stream order, and each one is read by
                    // PackageeRealmProxy as a whole JSON object.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Packagee item = PackageeRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getPackagees().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static StoreProduct copyOrUpdate(Realm realm, StoreProduct object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a realm at the same path is returned as is, so nothing is
        // copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        StoreProduct result = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(StoreProduct.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row by primary key; no match switches to copy, even when update was
            // requested.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                result = new StoreProductRealmProxy();
                result.realm = realm;
                result.row = table.getUncheckedRow(rowIndex);
                // The cache entry is recorded before update runs, so a Packagee that refers back
                // to this product finds this row.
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

    public static StoreProduct copy(Realm realm, StoreProduct newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The row is created with its primary key, then cached before the link list is copied, so
        // nested references to newObject reuse this row.
        StoreProduct realmObject = realm.createObject(StoreProduct.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setPurchaseId(newObject.getPurchaseId());
        realmObject.setPosition(newObject.getPosition());
        realmObject.setPrice(newObject.getPrice());
        realmObject.setFree(newObject.isFree());
        realmObject.setPurchased(newObject.isPurchased());
        realmObject.setOrderId(newObject.getOrderId());
        realmObject.setPurchaseToken(newObject.getPurchaseToken());
        realmObject.setPurchaseTime(newObject.getPurchaseTime());

        // A null source list leaves the new row with an empty packagees list.
        RealmList<Packagee> packageesList = newObject.getPackagees();
        if (packageesList != null) {
            RealmList<Packagee> packageesRealmList = realmObject.getPackagees();
            for (int i = 0; i < packageesList.size(); i++) {
                Packagee packageesItem = packageesList.get(i);
                // Packagee objects already copied during this operation are reused from the cache
                // rather than copied again, so shared items map to one row.
                Packagee cachepackagees = (Packagee) cache.get(packageesItem);
                if (cachepackagees != null) {
                    packageesRealmList.add(cachepackagees);
                } else {
                    // Uncached items go through PackageeRealmProxy.copyOrUpdate with the caller's
                    // update flag, so an item with an existing id may update that row.
                    packageesRealmList.add(PackageeRealmProxy.copyOrUpdate(realm, packageesList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    static StoreProduct update(Realm realm, StoreProduct realmObject, StoreProduct newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // id is not written because it is the primary key that copyOrUpdate already matched.
        realmObject.setPurchaseId(newObject.getPurchaseId());
        realmObject.setPosition(newObject.getPosition());
        realmObject.setPrice(newObject.getPrice());
        realmObject.setFree(newObject.isFree());
        realmObject.setPurchased(newObject.isPurchased());
        realmObject.setOrderId(newObject.getOrderId());
        realmObject.setPurchaseToken(newObject.getPurchaseToken());
        realmObject.setPurchaseTime(newObject.getPurchaseTime());
        RealmList<Packagee> packageesList = newObject.getPackagees();
        RealmList<Packagee> packageesRealmList = realmObject.getPackagees();
        // The list is cleared before the source is checked, so a null source list leaves the
        // stored list empty.
        packageesRealmList.clear();
        if (packageesList != null) {
            for (int i = 0; i < packageesList.size(); i++) {
                Packagee packageesItem = packageesList.get(i);
                Packagee cachepackagees = (Packagee) cache.get(packageesItem);
                if (cachepackagees != null) {
                    packageesRealmList.add(cachepackagees);
                } else {
                    // Nested items are always copied or updated with update set to true, whatever
                    // flag the caller passed to copyOrUpdate.
                    packageesRealmList.add(PackageeRealmProxy.copyOrUpdate(realm, packageesList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid or removed object prints a fixed text and never reads its row.
        if (!isValid()) {
            return "Invalid object";
        }
        // Produces text such as "StoreProduct =
        // [{id:3},{purchaseId:null},...,{packagees:RealmList<Packagee>[2]}]".
        StringBuilder stringBuilder = new StringBuilder("StoreProduct = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{purchaseId:");
        stringBuilder.append(getPurchaseId() != null ? getPurchaseId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(getPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(getPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{free:");
        stringBuilder.append(isFree());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{purchased:");
        stringBuilder.append(isPurchased());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderId:");
        stringBuilder.append(getOrderId() != null ? getOrderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{purchaseToken:");
        stringBuilder.append(getPurchaseToken() != null ? getPurchaseToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{purchaseTime:");
        stringBuilder.append(getPurchaseTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packagees:");
        // Only the size of the link list is printed, not its elements, so the output stays one
        // line long.
        stringBuilder.append("RealmList<Packagee>[").append(getPackagees().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Uses the 17/31 scheme over path, table name and folded row index; row index 5
        // contributes 5, because its high 32 bits are zero.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means only StoreProductRealmProxy instances compare; a plain
        // StoreProduct instance is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        StoreProductRealmProxy aStoreProduct = (StoreProductRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aStoreProduct.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aStoreProduct.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index decides last; two proxies match only when they point at the same row of the
        // same table in the same realm file.
        if (row.getIndex() != aStoreProduct.row.getIndex()) return false;

        return true;
    }

}
