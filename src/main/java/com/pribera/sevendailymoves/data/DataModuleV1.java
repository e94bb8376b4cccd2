package com.pribera.sevendailymoves.data;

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

/** The app's Realm schema. */
@RealmModule(classes = {PackageDownload.class, Data7DM.class, Equipment.class, Thumb.class, StoreProduct.class,
        WorkoutDefaultValues.class, Packagee.class, Workout.class, Exercise.class, StoreProductItem.class})
public class DataModuleV1 {
}
