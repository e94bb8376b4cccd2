/*
 * Binds the toolbar and its title text view from the source into the activity's fields through
 * ButterKnife's finder, and nulls both on unbind. Both lookups are optional, so a layout without
 * them leaves the fields null instead of failing.
 */
package com.pribera.sevendailymoves.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findOptionalView(source, R.id.toolbar_title, null);
    target.mTitleTextView = finder.castView(view, R.id.toolbar_title, "field 'mTitleTextView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
  }
}
