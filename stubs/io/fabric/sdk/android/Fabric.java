// Stand-in for Fabric's io.fabric.sdk.android.Fabric (crash reporting and analytics SDK, not served):
// with() keeps the kits it is given, so that a kit can be looked up by its class.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Fabric {
    private static final List<Kit> kits = new ArrayList<>();

    /**
     * Unlike the library's, this with returns nothing and starts no kit.
     */
    public static void with(Context context, Kit... given) {
        for (Kit kit : given) {
            kits.add(kit);
        }
    }

    public static <T extends Kit> T getKit(Class<T> type) {
        for (Kit kit : kits) {
            if (type.isInstance(kit)) return type.cast(kit);
        }
        return null;
    }
}
