/*
 * Binds SettingActivity's done text view to mTvDone after the base binder's views and sends its
 * clicks to done() through a debouncing listener. unbind clears the field after the base has
 * cleared its own.
 */
package com.pribera.sevendailymoves.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pribera.sevendailymoves.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_done, "field 'mTvDone' and method 'done'");
    target.mTvDone = finder.castView(view, R.id.tv_done, "field 'mTvDone'");
    // The debouncing listener suppresses rapid repeat clicks on the done view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvDone = null;
  }
}
