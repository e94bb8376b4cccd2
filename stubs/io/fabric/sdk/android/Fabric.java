// Stand-in for the Fabric SDK class io.fabric.sdk.android.Fabric: starts nothing, keeps the kits handed
// to with() so getKit() can return them.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    public static final List<Kit> KITS = new ArrayList<>();
    private static final Fabric INSTANCE = new Fabric();

    public static synchronized Fabric with(Context context, Kit... kits) {
        KITS.clear();
        KITS.addAll(Arrays.asList(kits));
        return INSTANCE;
    }

    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        for (Kit kit : KITS) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }
}
