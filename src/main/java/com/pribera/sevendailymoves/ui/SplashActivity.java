/*
 * Launch screen that opens and closes a Realm once, schedules the alarm starter and starts the
 * download service. After 500 ms it goes to HomeActivity if the user has agreed to the terms, or
 * to WalkthroughActivity otherwise. The delayed runnable is cancelled whenever the activity stops,
 * is destroyed or is backed out of. isThreadStopped makes onStart post the runnable again after a
 * stop, so returning to the app still moves on.
 */
package com.pribera.sevendailymoves.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.appevents.AppEventsLogger;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.service.AlarmStarterService;
import com.pribera.sevendailymoves.service.DownloadService;
import com.pribera.sevendailymoves.util.AnalyticsUtil;
import com.pribera.sevendailymoves.util.PrefUtils;
import com.pribera.sevendailymoves.util.RealmUtils;

import io.realm.Realm;

public class SplashActivity
  extends Activity {
  
  private static final int SPLASH_TIME_OUT = 500;
  
  private Handler handler;
  private Runnable runnable;
  
  private boolean isThreadStopped;
  
  public SplashActivity() {
    // The handler is created along with the activity on the main thread, so next() runs on that
    // thread.
    handler = new Handler();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Realm realm = RealmUtils.newRealm(this);
    realm.close();
    AlarmStarterService.set(this);
    DownloadService.start(this);
    runnable = new Runnable() {
      
      @Override
      public void run() {
        // This method is called when the timer is finished
        next();
      }
    };
    handler.postDelayed(runnable, SPLASH_TIME_OUT);
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_splash));
    AppEventsLogger.activateApp(this);
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    AppEventsLogger.deactivateApp(this);
  }

  private void next() {
    // USER_AGREED is written by DisclaimerActivity.agree.
    if (PrefUtils.getBoolean(this, "USER_AGREED")) {
      startActivity(HomeActivity.newIntent(this));
    } else {
      startActivity(new Intent(this, WalkthroughActivity.class));
    }
    finish();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Reposts only after removeHandler has run, so the first start does not post a second runnable
    // next to the one from onCreate.
    if (isThreadStopped) {
      handler.postDelayed(runnable, SPLASH_TIME_OUT);
      isThreadStopped = false;
    }
  }
  
  @Override
  protected void onStop() {
    super.onStop();
    removeHandler();
  }

  private void removeHandler() {
    isThreadStopped = true;
    handler.removeCallbacks(runnable);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    removeHandler();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    removeHandler();
  }
}
