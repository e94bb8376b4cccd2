/*
 * Binds the walkthrough pager fragment's view pager, page indicator and start button from its
 * layout into its fields, with an error if any of them is missing. unbind sets all three
 * references back to null. No click listeners are set here.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.widget.CustomCirclePageIndicator;

public class WalkThroughPagerFragment$$ViewBinder<T extends WalkThroughPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.viewpager_indicator, "field 'mCustomCirclePageIndicator'");
    target.mCustomCirclePageIndicator = finder.castView(view, R.id.viewpager_indicator, "field 'mCustomCirclePageIndicator'");
    // The button is only stored. The fragment passes it on to its host activity or hides it.
    view = finder.findRequiredView(source, R.id.btn_lets_go, "field 'mBtnLetsGo'");
    target.mBtnLetsGo = finder.castView(view, R.id.btn_lets_go, "field 'mBtnLetsGo'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mCustomCirclePageIndicator = null;
    target.mBtnLetsGo = null;
  }
}
