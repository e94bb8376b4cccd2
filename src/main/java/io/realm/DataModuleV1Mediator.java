/*
 * Routes each per-model database operation to the generated proxy class of one of ten model
 * classes. Every dispatch method compares the requested class against the same fixed set of model
 * classes in the same order and forwards to the matching proxy's static method, or to a new proxy
 * instance in newInstance. The only state is the static, read-only list of model classes, built
 * once when the class loads and shared by every call. Each method stands alone, so callers need no
 * particular call order here; a class that matches no branch ends in the exception built by
 * getMissingProxyClassException.
 */
package io.realm;

import android.util.JsonReader;

import com.pribera.sevendailymoves.data.model.Data7DM;
import com.pribera.sevendailymoves.data.model.Equipment;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.PackageDownload;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.StoreProductItem;
import com.pribera.sevendailymoves.data.model.Thumb;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;

import io.realm.annotations.RealmModule;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches {@link RealmProxyMediator} operations to the proxy class of each model class.
 */
@RealmModule
class DataModuleV1Mediator extends RealmProxyMediator {

    /**
     * Fixed registry of the model classes this mediator serves, returned as-is by getModelClasses;
     * its entries are the same classes the if-else chains below test, so adding a model means
     * adding it here and a branch in every dispatch method.
     */
    private static final List<Class<? extends RealmObject>> MODEL_CLASSES;
    static {
        // Filled as a mutable list first, then wrapped, so the static field never exposes a list
        // that can be changed after class loading.
        List<Class<? extends RealmObject>> modelClasses = new ArrayList<Class<? extends RealmObject>>();
        // Ten classes are registered; this insertion order is the order callers see when they
        // iterate getModelClasses.
        modelClasses.add(PackageDownload.class);
        modelClasses.add(Data7DM.class);
        modelClasses.add(Equipment.class);
        modelClasses.add(Thumb.class);
        modelClasses.add(StoreProduct.class);
        modelClasses.add(WorkoutDefaultValues.class);
        modelClasses.add(Packagee.class);
        modelClasses.add(Workout.class);
        modelClasses.add(Exercise.class);
        modelClasses.add(StoreProductItem.class);
        // The wrapper makes add or remove calls from callers fail with
        // UnsupportedOperationException, so the one shared instance stays fixed.
        MODEL_CLASSES = Collections.unmodifiableList(modelClasses);
    }

    /**
     * Builds the table for one model class by delegating to that class's proxy initTable, passing
     * the caller's transaction through unchanged, and returns the proxy's Table.
     */
    @Override
    public Table createTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        // The inherited check runs before any branch; every dispatch method here except
        // getModelClasses and copyOrUpdate starts with it.
        checkClass(clazz);

        // Matching uses equals on the Class object, so only the exact model class is found; a
        // subclass of PackageDownload would not match this branch and would reach the final else.
        if (clazz.equals(PackageDownload.class)) {
            return PackageDownloadRealmProxy.initTable(transaction);
        } else if (clazz.equals(Data7DM.class)) {
            return Data7DMRealmProxy.initTable(transaction);
        } else if (clazz.equals(Equipment.class)) {
            return EquipmentRealmProxy.initTable(transaction);
        } else if (clazz.equals(Thumb.class)) {
            return ThumbRealmProxy.initTable(transaction);
        } else if (clazz.equals(StoreProduct.class)) {
            return StoreProductRealmProxy.initTable(transaction);
        } else if (clazz.equals(WorkoutDefaultValues.class)) {
            return WorkoutDefaultValuesRealmProxy.initTable(transaction);
        } else if (clazz.equals(Packagee.class)) {
            return PackageeRealmProxy.initTable(transaction);
        } else if (clazz.equals(Workout.class)) {
            return WorkoutRealmProxy.initTable(transaction);
        } else if (clazz.equals(Exercise.class)) {
            return ExerciseRealmProxy.initTable(transaction);
        } else if (clazz.equals(StoreProductItem.class)) {
            return StoreProductItemRealmProxy.initTable(transaction);
        } else {
            // Reached for any class outside the ten handled here; the exception is thrown, not
            // returned, so no Table is produced.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Checks the stored table of one model class through that proxy's validateTable; it returns
     * nothing, so any outcome comes from the proxy call itself.
     */
    @Override
    public void validateTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        checkClass(clazz);

        if (clazz.equals(PackageDownload.class)) {
            PackageDownloadRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Data7DM.class)) {
            Data7DMRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Equipment.class)) {
            EquipmentRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Thumb.class)) {
            ThumbRealmProxy.validateTable(transaction);
        } else if (clazz.equals(StoreProduct.class)) {
            StoreProductRealmProxy.validateTable(transaction);
        } else if (clazz.equals(WorkoutDefaultValues.class)) {
            WorkoutDefaultValuesRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Packagee.class)) {
            PackageeRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Workout.class)) {
            WorkoutRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Exercise.class)) {
            ExerciseRealmProxy.validateTable(transaction);
        } else if (clazz.equals(StoreProductItem.class)) {
            StoreProductItemRealmProxy.validateTable(transaction);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the field-name list the matching proxy supplies for the model class, without copying
     * or changing it.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmObject> clazz) {
        checkClass(clazz);

        if (clazz.equals(PackageDownload.class)) {
            return PackageDownloadRealmProxy.getFieldNames();
        } else if (clazz.equals(Data7DM.class)) {
            return Data7DMRealmProxy.getFieldNames();
        } else if (clazz.equals(Equipment.class)) {
            return EquipmentRealmProxy.getFieldNames();
        } else if (clazz.equals(Thumb.class)) {
            return ThumbRealmProxy.getFieldNames();
        } else if (clazz.equals(StoreProduct.class)) {
            return StoreProductRealmProxy.getFieldNames();
        } else if (clazz.equals(WorkoutDefaultValues.class)) {
            return WorkoutDefaultValuesRealmProxy.getFieldNames();
        } else if (clazz.equals(Packagee.class)) {
            return PackageeRealmProxy.getFieldNames();
        } else if (clazz.equals(Workout.class)) {
            return WorkoutRealmProxy.getFieldNames();
        } else if (clazz.equals(Exercise.class)) {
            return ExerciseRealmProxy.getFieldNames();
        } else if (clazz.equals(StoreProductItem.class)) {
            return StoreProductItemRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the table name the matching proxy reports for the given model class.
     */
    @Override
    public String getTableName(Class<? extends RealmObject> clazz) {
        checkClass(clazz);

        if (clazz.equals(PackageDownload.class)) {
            return PackageDownloadRealmProxy.getTableName();
        } else if (clazz.equals(Data7DM.class)) {
            return Data7DMRealmProxy.getTableName();
        } else if (clazz.equals(Equipment.class)) {
            return EquipmentRealmProxy.getTableName();
        } else if (clazz.equals(Thumb.class)) {
            return ThumbRealmProxy.getTableName();
        } else if (clazz.equals(StoreProduct.class)) {
            return StoreProductRealmProxy.getTableName();
        } else if (clazz.equals(WorkoutDefaultValues.class)) {
            return WorkoutDefaultValuesRealmProxy.getTableName();
        } else if (clazz.equals(Packagee.class)) {
            return PackageeRealmProxy.getTableName();
        } else if (clazz.equals(Workout.class)) {
            return WorkoutRealmProxy.getTableName();
        } else if (clazz.equals(Exercise.class)) {
            return ExerciseRealmProxy.getTableName();
        } else if (clazz.equals(StoreProductItem.class)) {
            return StoreProductItemRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an unattached proxy object for the requested model class; the warning suppression
     * covers the clazz.cast calls in the branches.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmObject> E newInstance(Class<E> clazz) {
        checkClass(clazz);

        if (clazz.equals(PackageDownload.class)) {
            // clazz.cast checks at run time that the new proxy is an instance of the requested
            // class and returns it typed as E, so a proxy that did not extend its model class
            // would raise ClassCastException here instead of returning.
            return clazz.cast(new PackageDownloadRealmProxy());
        } else if (clazz.equals(Data7DM.class)) {
            return clazz.cast(new Data7DMRealmProxy());
        } else if (clazz.equals(Equipment.class)) {
            return clazz.cast(new EquipmentRealmProxy());
        } else if (clazz.equals(Thumb.class)) {
            return clazz.cast(new ThumbRealmProxy());
        } else if (clazz.equals(StoreProduct.class)) {
            return clazz.cast(new StoreProductRealmProxy());
        } else if (clazz.equals(WorkoutDefaultValues.class)) {
            return clazz.cast(new WorkoutDefaultValuesRealmProxy());
        } else if (clazz.equals(Packagee.class)) {
            return clazz.cast(new PackageeRealmProxy());
        } else if (clazz.equals(Workout.class)) {
            return clazz.cast(new WorkoutRealmProxy());
        } else if (clazz.equals(Exercise.class)) {
            return clazz.cast(new ExerciseRealmProxy());
        } else if (clazz.equals(StoreProductItem.class)) {
            return clazz.cast(new StoreProductItemRealmProxy());
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy; no class check is needed because no
     * class is passed in.
     */
    @Override
    public List<Class<? extends RealmObject>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Returns the map of column names to indices that the matching proxy supplies for the model
     * class.
     */
    @Override
    public Map<String, Long> getColumnIndices(Class<? extends RealmObject> clazz) {
        checkClass(clazz);

        if (clazz.equals(PackageDownload.class)) {
            return PackageDownloadRealmProxy.getColumnIndices();
        } else if (clazz.equals(Data7DM.class)) {
            return Data7DMRealmProxy.getColumnIndices();
        } else if (clazz.equals(Equipment.class)) {
            return EquipmentRealmProxy.getColumnIndices();
        } else if (clazz.equals(Thumb.class)) {
            return ThumbRealmProxy.getColumnIndices();
        } else if (clazz.equals(StoreProduct.class)) {
            return StoreProductRealmProxy.getColumnIndices();
        } else if (clazz.equals(WorkoutDefaultValues.class)) {
            return WorkoutDefaultValuesRealmProxy.getColumnIndices();
        } else if (clazz.equals(Packagee.class)) {
            return PackageeRealmProxy.getColumnIndices();
        } else if (clazz.equals(Workout.class)) {
            return WorkoutRealmProxy.getColumnIndices();
        } else if (clazz.equals(Exercise.class)) {
            return ExerciseRealmProxy.getColumnIndices();
        } else if (clazz.equals(StoreProductItem.class)) {
            return StoreProductItemRealmProxy.getColumnIndices();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Forwards a copy-or-update of one object to its model's proxy, passing realm, the update flag
     * and the cache map through unchanged; unlike the other dispatchers, it takes the class from
     * the object rather than from a parameter.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmObject> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object that is already a proxy is an instance of a generated subclass of its model,
        // so its superclass is the model class: a WorkoutRealmProxy instance resolves to
        // Workout.class, and a plain Workout instance resolves to Workout.class directly. Any
        // other subclass of a model resolves to that subclass and falls through to the exception.
        Class<E> clazz = (obj instanceof  RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Each branch casts obj to the model type it has just matched, so the downcast agrees with
        // the class derived above; the proxy's result is then cast back to E.
        if (clazz.equals(PackageDownload.class)) {
            return clazz.cast(PackageDownloadRealmProxy.copyOrUpdate(realm, (PackageDownload) obj, update, cache));
        } else if (clazz.equals(Data7DM.class)) {
            return clazz.cast(Data7DMRealmProxy.copyOrUpdate(realm, (Data7DM) obj, update, cache));
        } else if (clazz.equals(Equipment.class)) {
            return clazz.cast(EquipmentRealmProxy.copyOrUpdate(realm, (Equipment) obj, update, cache));
        } else if (clazz.equals(Thumb.class)) {
            return clazz.cast(ThumbRealmProxy.copyOrUpdate(realm, (Thumb) obj, update, cache));
        } else if (clazz.equals(StoreProduct.class)) {
            return clazz.cast(StoreProductRealmProxy.copyOrUpdate(realm, (StoreProduct) obj, update, cache));
        } else if (clazz.equals(WorkoutDefaultValues.class)) {
            return clazz.cast(WorkoutDefaultValuesRealmProxy.copyOrUpdate(realm, (WorkoutDefaultValues) obj, update, cache));
        } else if (clazz.equals(Packagee.class)) {
            return clazz.cast(PackageeRealmProxy.copyOrUpdate(realm, (Packagee) obj, update, cache));
        } else if (clazz.equals(Workout.class)) {
            return clazz.cast(WorkoutRealmProxy.copyOrUpdate(realm, (Workout) obj, update, cache));
        } else if (clazz.equals(Exercise.class)) {
            return clazz.cast(ExerciseRealmProxy.copyOrUpdate(realm, (Exercise) obj, update, cache));
        } else if (clazz.equals(StoreProductItem.class)) {
            return clazz.cast(StoreProductItemRealmProxy.copyOrUpdate(realm, (StoreProductItem) obj, update, cache));
        } else {
            // An object whose resolved class is not one of the ten models ends here, with the
            // exception built from that resolved class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates, or with update set updates, one object of the requested model from a JSONObject
     * through the matching proxy; a JSONException from the proxy propagates to the caller
     * unchanged.
     */
    @Override
    public <E extends RealmObject> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        if (clazz.equals(PackageDownload.class)) {
            // realm, json and update are handed on in the same order for every model, and
            // clazz.cast checks the proxy's result against the requested class before it is
            // returned.
            return clazz.cast(PackageDownloadRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Data7DM.class)) {
            return clazz.cast(Data7DMRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Equipment.class)) {
            return clazz.cast(EquipmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Thumb.class)) {
            return clazz.cast(ThumbRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StoreProduct.class)) {
            return clazz.cast(StoreProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutDefaultValues.class)) {
            return clazz.cast(WorkoutDefaultValuesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Packagee.class)) {
            return clazz.cast(PackageeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Workout.class)) {
            return clazz.cast(WorkoutRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Exercise.class)) {
            return clazz.cast(ExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StoreProductItem.class)) {
            return clazz.cast(StoreProductItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates one object of the requested model by reading from an android JsonReader through the
     * matching proxy; unlike the JSONObject path it takes no update flag, and an IOException from
     * the proxy propagates to the caller.
     */
    @Override
    public <E extends RealmObject> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(PackageDownload.class)) {
            // The reader is handed straight to the proxy, which does all the reading, and
            // clazz.cast types the created object as E before it is returned.
            return clazz.cast(PackageDownloadRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Data7DM.class)) {
            return clazz.cast(Data7DMRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Equipment.class)) {
            return clazz.cast(EquipmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Thumb.class)) {
            return clazz.cast(ThumbRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StoreProduct.class)) {
            return clazz.cast(StoreProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutDefaultValues.class)) {
            return clazz.cast(WorkoutDefaultValuesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Packagee.class)) {
            return clazz.cast(PackageeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Workout.class)) {
            return clazz.cast(WorkoutRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Exercise.class)) {
            return clazz.cast(ExerciseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StoreProductItem.class)) {
            return clazz.cast(StoreProductItemRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // The same fall-through as the other dispatchers: a class outside the ten models gets
            // the exception from getMissingProxyClassException.
            throw getMissingProxyClassException(clazz);
        }
    }
}
