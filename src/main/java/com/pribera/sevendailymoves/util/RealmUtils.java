package com.pribera.sevendailymoves.util;

import android.content.Context;

import com.pribera.sevendailymoves.data.DataModuleV1;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Opens the app's Realm. */
public final class RealmUtils {
    private static Realm sRealm;

    private RealmUtils() {
    }

    private static RealmConfiguration configuration(Context context) {
        return new RealmConfiguration.Builder(context.getApplicationContext())
                .name("sevendailymoves.realm")
                .setModules(new DataModuleV1())
                .build();
    }

    /** A new instance that the caller must close. */
    public static Realm newRealm(Context context) {
        return Realm.getInstance(configuration(context));
    }

    /** The shared instance, reopened when it was closed or lives at another path. */
    public static synchronized Realm get(Context context) {
        RealmConfiguration configuration = configuration(context);
        if (sRealm == null || sRealm.isClosed() || !sRealm.getPath().equals(configuration.getPath())) {
            sRealm = Realm.getInstance(configuration);
        }
        return sRealm;
    }
}
