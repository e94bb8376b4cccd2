/*
 * Binds HomeActivity's navigation view, drawer layout and app version text to its fields after the
 * base binder's views. Binding fails at once if any of these ids is missing from the layout.
 */
package com.pribera.sevendailymoves.ui;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'mTvAppVersion'");
    target.mTvAppVersion = finder.castView(view, R.id.tv_app_version, "field 'mTvAppVersion'");
  }

  /**
   * Runs when the activity is unbound: the base clears its fields first, then these three are
   * nulled and must not be used afterwards.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.navigationView = null;
    target.mDrawerLayout = null;
    target.mTvAppVersion = null;
  }
}
