/*
 * Shows the reminder settings by inflating the time-settings layout, making the toolbar the action
 * bar titled "Reminders" and placing a new ReminderFragment in it.
 */
package com.pribera.sevendailymoves.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.fragment.ReminderFragment;

/**
 * Hosts ReminderFragment under a toolbar titled "Reminders"; the fragment sends the screen view.
 */
public class ReminderActivity extends BaseActivity {

    public static final String ACTION = "SEVENDAILYMOVES.ACTION_REMINDERS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_settings);
        // Binding must come after setContentView, because the views are looked up in that layout.
        ButterKnife.bind(this);
        setupActionBar(mToolbar);
        setTitle("Reminders");
        replace(ReminderFragment.newInstance());
    }
}
