/*
 * Shows help for the custom workout screen. After binding the views and setting up the toolbar and
 * title, it places a WebFragment that loads a bundled HTML asset and then reports a screen view to
 * analytics.
 */
package com.pribera.sevendailymoves.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.fragment.WebFragment;
import com.pribera.sevendailymoves.util.AnalyticsUtil;

public class CustomWorkoutHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_workout_help);
        ButterKnife.bind(this);
        setupActionBar(mToolbar);
        setTitle("Custom Workout Help");

        replace(WebFragment.newInstance("file:///android_asset/custom_workout_explanation.html"));
        AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_custom_workout_help));
    }
}
