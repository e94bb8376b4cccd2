/*
 * Binds WalkthroughActivity's internet alert text and progress bar after the base binder's views,
 * and fails at bind time if either id is absent. unbind nulls both fields once the base has
 * cleared its own. The lets-go button is not bound here; the activity receives it through
 * setBtnLetsGo.
 */
package com.pribera.sevendailymoves.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;

public class WalkthroughActivity$$ViewBinder<T extends WalkthroughActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_internet_alert, "field 'mTvAlert'");
    target.mTvAlert = finder.castView(view, R.id.tv_internet_alert, "field 'mTvAlert'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvAlert = null;
    target.mProgressBar = null;
  }
}
