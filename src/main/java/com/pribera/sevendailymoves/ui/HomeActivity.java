/*
 * Hosts the main screen, a navigation drawer whose items either swap the fragment in the content
 * area or run a one-off action such as feedback, rating or invites. Each selection closes the
 * drawer and goes through navigate, which uses specialNavigate to tell actions from screens. Only
 * screens update mScreenItemId, the value that onSaveInstanceState stores and onCreate restores.
 * onCreate also wires the toolbar and drawer toggle, shows the app name with a version and sets up
 * the rating prompt.
 */
package com.pribera.sevendailymoves.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.fragment.PackageListFragment;
import com.pribera.sevendailymoves.ui.fragment.PrefFragment;
import com.pribera.sevendailymoves.ui.fragment.WalkThroughPagerFragment;
import com.pribera.sevendailymoves.ui.fragment.WorkoutListFragment;
import com.pribera.sevendailymoves.util.FBUtils;
import com.pribera.sevendailymoves.util.Utils;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

public class HomeActivity
    extends BaseActivity
    implements NavigationView.OnNavigationItemSelectedListener {

  /**
   * Delay between closing the drawer and acting on the chosen item.
   */
  private static final long DRAWER_CLOSE_DELAY_MS = 250;

  public static Intent newIntent(Context context) {
    return new Intent(context, HomeActivity.class);
  }
  private static final String NAV_ITEM_ID = "navItemId";

  @Bind(R.id.drawer) DrawerLayout mDrawerLayout;
  @Bind(R.id.nav_view) NavigationView navigationView;
  @Bind(R.id.tv_app_version) TextView mTvAppVersion;

  /**
   * The item last picked in the drawer, whether it is a screen or an action; it is read when the
   * delayed navigation runs.
   */
  private int mNavItemId;
  /** The last screen shown; actions are not saved, so a recreate does not repeat them. */
  private int mScreenItemId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
    ButterKnife.bind(this);

    // set up the toolbar
    ActionBar actionBar = setupActionBar(mToolbar);
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
    }
    ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
        this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open,
        R.string.navigation_drawer_close);
    mDrawerLayout.setDrawerListener(drawerToggle);
    drawerToggle.syncState();

    navigationView = (NavigationView) findViewById(R.id.nav_view);
    if (navigationView != null) {
      navigationView.setNavigationItemSelectedListener(this);
      // A fresh start opens the home list. After recreation the saved screen id is restored, and
      // that id is never an action id.
      if (savedInstanceState == null) {
        mNavItemId = R.id.nav_home;
      } else {
        mNavItemId = savedInstanceState.getInt(NAV_ITEM_ID);
      }
      navigate(mNavItemId);
    }
    mTvAppVersion.setText(String.format("%s %s", getString(R.string.app_name), "1.1.0"));

    checkRating();
  }
  
  /**
   * Runs the action for the feedback, rate, nav_fb_invite or invite items and returns true. Any
   * other id returns false, so navigate treats it as a screen.
   */
  private boolean specialNavigate(int itemId) {
    boolean isAction = true;
    switch(itemId) {
    case R.id.nav_feedback:
      Utils.feedback(this);
      break;
    case R.id.nav_rate:
      Utils.rate(this);
      break;
    case R.id.nav_fb_invite:
      FBUtils.invite(this, "http://www.fitnessapp.example", "https://cdn.fitnessapp.example/app_banners/FB_invite_banner.png");
      break;
    case R.id.nav_invite:
      Utils.invite(this);
      break;
    default:
      isAction = false;
      break;
    }
    return isAction;
  }
  
  private void checkRating() {
    // The prompt becomes eligible from install day 0 once the app has launched 10 times, with a
    // 1-day remind interval and a later button. monitor records this launch before the show check
    // below runs.
    AppRate.with(this).
        setInstallDays(0).
        setLaunchTimes(10).
        setRemindInterval(1).
        setShowLaterButton(true).
        setOnClickButtonListener(
            new OnClickButtonListener() {
              @Override
              public void onClickButton(int which) {
                // Only button code 0 does anything here: it calls Utils.rate. Every other code is
                // ignored.
                switch(which) {
                case 0:
                  Utils.rate(HomeActivity.this);
                }
              }
            }).monitor(); 
    AppRate.showRateDialogIfMeetsConditions(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(NAV_ITEM_ID, mScreenItemId);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean consumed;
    switch (item.getItemId()) {
    // The toolbar home button opens the drawer instead of navigating up.
    case android.R.id.home:
      mDrawerLayout.openDrawer(GravityCompat.START);
      consumed = true;
      break;
    default:
      consumed = super.onOptionsItemSelected(item);
      break;
    }
    return consumed;
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem menuItem) {
    menuItem.setChecked(true);
    mNavItemId = menuItem.getItemId();
    mDrawerLayout.closeDrawer(GravityCompat.START);
    // navigate reads mNavItemId when the runnable fires, not when it is posted. So if the user
    // makes two picks within 250 ms, both runnables navigate to the second item.
    mDrawerLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        navigate(mNavItemId);
      }
    }, DRAWER_CLOSE_DELAY_MS);
    return true;
  }

  private void navigate(int itemId) {
    // Action items are unchecked again so they do not stay highlighted, and mScreenItemId keeps
    // pointing at the last real screen.
    if (specialNavigate(itemId)) {
      navigationView.getMenu().findItem(itemId).setChecked(false);
    } else {
      navigationView.getMenu().findItem(itemId).setChecked(true);
      mScreenItemId = itemId;
      switch (itemId) {
      case R.id.nav_home:
        setTitle(R.string.app_name);
        replace(new PackageListFragment());
        break;
      case R.id.nav_myworkouts:
        setTitle(R.string.my_workouts);
        Bundle bundle = new Bundle();
        // My workouts is given a fixed PACKAGE_ID of 10000.
        bundle.putInt("PACKAGE_ID", 10000);
        replace(WorkoutListFragment.newInstance(bundle));
        break;
      case R.id.nav_walkthrough:
        setTitle(R.string.walkthrogh);
        replace(new WalkThroughPagerFragment());
        break;
      case R.id.nav_settings:
        setTitle(R.string.settings);
        replace(new PrefFragment());
        break;
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back closes an open drawer first. Only when the drawer is closed does back leave the
    // activity.
    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
      mDrawerLayout.closeDrawer(GravityCompat.START);
    } else {
      super.onBackPressed();
    }
  }
}
