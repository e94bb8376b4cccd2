// Stand-in for the Facebook SDK class com.facebook.appevents.AppEventsLogger: sends nothing, keeps
// "activateApp"/"deactivateApp" calls in CALLS.
package com.facebook.appevents;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void activateApp(Context context) {
        CALLS.add("activateApp");
    }

    public static void deactivateApp(Context context) {
        CALLS.add("deactivateApp");
    }
}
