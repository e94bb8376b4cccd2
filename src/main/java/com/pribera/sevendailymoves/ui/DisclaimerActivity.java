/*
 * Shows the terms page from the app assets in a web view and keeps the agree button dimmed and
 * unclickable until that page has finished loading. Agreeing stores a USER_AGREED preference,
 * which SplashActivity reads to send later launches straight to HomeActivity. It then opens
 * HomeActivity, logs a signup event and closes this screen.
 */
package com.pribera.sevendailymoves.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.util.AnalyticsUtil;
import com.pribera.sevendailymoves.util.AnswersUtils;
import com.pribera.sevendailymoves.util.PrefUtils;

public class DisclaimerActivity
    extends BaseActivity {

  @Bind(R.id.disclaimer_agree)
  Button      mBtnAgree;
  @Bind(R.id.disclaimer_webview)
  WebView     mWebView;
  @Bind(R.id.progress_wheel)
  ProgressWheel wheel;
  
  @Override
  protected void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.activity_disclaimer);
    ButterKnife.bind(this);
    // Half alpha marks the button as not yet usable, and a hardware layer is set alongside each
    // alpha change.
    mBtnAgree.setAlpha(0.5f);
    mBtnAgree.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    mBtnAgree.setClickable(false);

    mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    mWebView.loadUrl("file:///android_asset/terms_conditions.html");
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished (WebView view, String url) {
        wheel.setVisibility(View.GONE);
        mBtnAgree.setAlpha(1f);
        mBtnAgree.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mBtnAgree.setClickable(true);
      }
    });
    AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_disclaimer));
  }
  
  @OnClick(R.id.disclaimer_agree)
  public void agree() {
    // The flag is saved before leaving, so it is already in place the next time SplashActivity
    // reads it.
    PrefUtils.set(this, "USER_AGREED", true);
    startActivity(HomeActivity.newIntent(this));
    AnswersUtils.signup(true);
    finish();
  }
}
