/*
 * Runs once when the app process starts: it sets up analytics through AnalyticsUtil, starts Fabric
 * with the Answers kit, then loads the preference defaults.
 */
package com.pribera.sevendailymoves;

import android.app.Application;
import android.support.v7.preference.PreferenceManager;

import com.crashlytics.android.answers.Answers;
import com.pribera.sevendailymoves.util.AnalyticsUtil;

import io.fabric.sdk.android.Fabric;

public class App extends Application {
    @Override
    public void onCreate() {
        // The base Application setup runs first, before this context is handed to the libraries
        // below.
        super.onCreate();
        AnalyticsUtil.init(this);
        Fabric.with(this, new Answers());
        // Writes the screen's defaults (instruction audio on) into the default SharedPreferences.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
    }
}
