/*
 * Walkthrough screen that keeps the user here until store products exist in the local Realm.
 * Tapping the lets-go button, which is handed in through setBtnLetsGo, sets isButtonClicked and
 * calls check. check moves on to DisclaimerActivity when isAllowed is true and otherwise shows a
 * progress bar. A local broadcast of ACTION_DATA_SETUP_COMPLETE runs check again only if the
 * button was already tapped, so finishing setup alone never leaves this screen.
 */
package com.pribera.sevendailymoves.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.ui.anim.ShakeAnimation;
import com.pribera.sevendailymoves.util.NetworkUtils;
import com.pribera.sevendailymoves.util.RealmUtils;

public class WalkthroughActivity extends BaseActivity {

  public static final String ACTION_DATA_SETUP_COMPLETE = "ACTION_DATA_SETUP_COMPLETE";
  private boolean isButtonClicked;

  public static Intent newIntent(Context context) {
    return new Intent(context, WalkthroughActivity.class);
  }

  @Bind(R.id.tv_internet_alert) TextView mTvAlert;
  @Bind(R.id.progressBar) ProgressBar mProgressBar;
  
  private Button mBtnLetsGo;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_walkthrough);
    ButterKnife.bind(this);
    // The receiver stays registered for the whole life of the activity and is released in
    // onDestroy, so a completion broadcast is caught even while the screen is stopped.
    LocalBroadcastManager.getInstance(this).registerReceiver(dataSetup, new IntentFilter(ACTION_DATA_SETUP_COMPLETE));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(dataSetup);
  }

  private BroadcastReceiver dataSetup = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (ACTION_DATA_SETUP_COMPLETE.equalsIgnoreCase(action)) {
        completeSetup();
      }
    }
  };

  public void setBtnLetsGo(Button btnLetsGo) {
    mBtnLetsGo = btnLetsGo;
    mBtnLetsGo.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        isButtonClicked = true;
        check();
      }
    });
  }

  private void check() {
    if (isAllowed()) {
      mProgressBar.setVisibility( View.GONE );
      startActivity(new Intent(this, DisclaimerActivity.class));
      finish();
    } else {
      mProgressBar.setVisibility( View.VISIBLE );
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    // Applies only while no products exist. With no network the alert shakes 4 times over 300 ms
    // and the button is disabled; with a network the alert hides and the button is enabled again.
    // mBtnLetsGo must already be set through setBtnLetsGo.
    if (!isAllowed()) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
        mTvAlert.setVisibility( View.VISIBLE );
        new ShakeAnimation(mTvAlert).setNumOfShakes(4).setDuration(300).animate();
        mBtnLetsGo.setClickable( false );
      } else {
        mTvAlert.setVisibility( View.GONE );
        mBtnLetsGo.setClickable( true );
      }
    }
  }

  public boolean isAllowed() {
    // True once at least one StoreProduct row exists; a count of 0 keeps the user on this screen.
    return RealmUtils.get(getApplicationContext()).where(StoreProduct.class).count() > 0;
  }

  public void completeSetup() {
    if (isButtonClicked) {
      check();
    }
  }
}
