/*
 * Timer settings screen: sets up and titles the toolbar, places TimeSettingFragment in the content
 * area and sends a screen-view event on every resume.
 */
package com.pribera.sevendailymoves.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.fragment.TimeSettingFragment;
import com.pribera.sevendailymoves.util.AnalyticsUtil;

public class TimeSettingActivity extends BaseActivity {

  /**
   * Public intent action name for opening this screen.
   */
  public static final String ACTION = "SEVENDAILYMOVES.ACTION_WORKOUT_TIME_SETTINGS";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_time_settings);
    ButterKnife.bind(this);
    setupActionBar(mToolbar);
    setTitle("Timer Settings");
    replace(TimeSettingFragment.newInstance());
  }

  @Override
  protected void onResume() {
    super.onResume();
    AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_timer_settings));
  }
}
