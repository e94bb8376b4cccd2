/*
 * Binds a WorkoutOverviewActivity's toolbar, title texts, exercise pager and its indicator, lock
 * overlay, purchase strip, start button and info text after the BaseActivity binder runs. It wires
 * debounced clicks on the start button to startWorkout and on the buy button to buy. Every view is
 * required, so a layout lacking any of these ids fails at bind time. Unbind nulls each stored
 * field but removes no click listeners.
 */
package com.pribera.sevendailymoves.ui;

import android.view.View;

import com.pribera.sevendailymoves.R;

// Generated code from Butter Knife. Do not modify!
public class WorkoutOverviewActivity$$ViewBinder<T extends com.pribera.sevendailymoves.ui.WorkoutOverviewActivity> extends com.pribera.sevendailymoves.ui.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitleToolbar'");
    target.mTitleToolbar = finder.castView(view, R.id.toolbar_title, "field 'mTitleToolbar'");
    view = finder.findRequiredView(source, R.id.tv_workout_title, "field 'mWorkoutTitle'");
    target.mWorkoutTitle = finder.castView(view, R.id.tv_workout_title, "field 'mWorkoutTitle'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.viewpager_indicator, "field 'mViewPagerIndicator'");
    target.mViewPagerIndicator = finder.castView(view, R.id.viewpager_indicator, "field 'mViewPagerIndicator'");
    view = finder.findRequiredView(source, R.id.rl_lock, "field 'layoutLock'");
    target.layoutLock = finder.castView(view, R.id.rl_lock, "field 'layoutLock'");
    // The purchase strip is assigned without a cast because its field is a plain View.
    view = finder.findRequiredView(source, R.id.rl_purchase, "field 'mPurchaseStrip'");
    target.mPurchaseStrip = view;
    // This one view serves as both a field and a click target, so its description names both uses.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'mStartButton' and method 'startWorkout'");
    target.mStartButton = finder.castView(view, R.id.btn_start, "field 'mStartButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.startWorkout();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_workout_name, "field 'mWorkoutName'");
    target.mWorkoutName = finder.castView(view, R.id.tv_workout_name, "field 'mWorkoutName'");
    view = finder.findRequiredView(source, R.id.tv_workout_info, "field 'mTvWorkoutInfo'");
    target.mTvWorkoutInfo = finder.castView(view, R.id.tv_workout_info, "field 'mTvWorkoutInfo'");
    // The buy button keeps no field and is used only for its click.
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'buy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.buy();
        }
      });
  }

  /**
   * Nulling the fields releases the view references held by the activity, so they are not used
   * after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mWorkoutTitle = null;
    target.mViewPager = null;
    target.mViewPagerIndicator = null;
    target.layoutLock = null;
    target.mPurchaseStrip = null;
    target.mStartButton = null;
    target.mWorkoutName = null;
    target.mTvWorkoutInfo = null;
  }
}
