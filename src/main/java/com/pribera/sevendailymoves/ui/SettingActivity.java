/*
 * Shows PrefFragment under a toolbar titled Settings, with a visible done control instead of an up
 * arrow. Both the done control and the back key end the screen through done, which always reports
 * RESULT_OK to the caller.
 */
package com.pribera.sevendailymoves.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.fragment.PrefFragment;

public class SettingActivity
    extends BaseActivity {

  @Bind(R.id.tv_done) TextView mTvDone;
  @Override
  protected void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    ButterKnife.bind(this);
    setupActionBar(mToolbar);
    mTvDone.setVisibility(View.VISIBLE);
    setTitle("Settings");
    replace(new PrefFragment());
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
  }

  @Override
  public void onBackPressed() {
    // Back is never cancelled; it is handled exactly like tapping done.
    done();
  }

  @OnClick(R.id.tv_done)
  public void done() {
    setResult(RESULT_OK);
    finish();
  }
}
