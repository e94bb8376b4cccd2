// Stand-in for Realm's RealmConfiguration, written from the app's callers.
package io.realm;

import android.content.Context;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;

import java.io.File;
import java.lang.reflect.Constructor;

/** Where a Realm lives (a path under the app's files dir) and which module gives its schema. */
public class RealmConfiguration {
    private final String path;
    private final RealmProxyMediator mediator;

    private RealmConfiguration(String path, RealmProxyMediator mediator) {
        this.path = path;
        this.mediator = mediator;
    }

    public String getPath() {
        return path;
    }

    RealmProxyMediator getSchemaMediator() {
        return mediator;
    }

    public static class Builder {
        private final File folder;
        private String name = "default.realm";
        private Object module;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("A non-null Context must be provided");
            }
            folder = context.getFilesDir();
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        /** Only the first module is used. */
        public Builder setModules(Object module, Object... additionalModules) {
            if (module == null || !module.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException("A module annotated with @RealmModule must be provided");
            }
            // Realm's own Builder adds additionalModules to the schema along with module; this
            // stub accepts them but never reads them, so their classes get no tables.
            this.module = module;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(folder, name).getAbsolutePath(), mediatorFor(module));
        }

        /** The mediator of module M is the class io.realm.MMediator. */
        private static RealmProxyMediator mediatorFor(Object module) {
            String simpleName = module == null ? "DefaultRealmModule" : module.getClass().getSimpleName();
            String className = "io.realm." + simpleName + "Mediator";
            try {
                Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmProxyMediator) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not create the mediator " + className, e);
            }
        }
    }
}
