/*
 * Fills and clears the two view fields of a BaseListFragment, or of a subclass, from the views
 * with the recycler_view and tv_empty ids.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;

/**
 * Binds the list and its empty text; subclasses without a binder of their own use this one.
 */
public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent. The quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mEmptyTextView'");
    target.mEmptyTextView = finder.castView(view, R.id.tv_empty, "field 'mEmptyTextView'");
  }

  /**
   * Drops both references so the fragment no longer holds views it has released.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyTextView = null;
  }
}
