/*
 * Binds a WorkoutListActivity's purchase strip, workout title and workout name views, plus a
 * debounced click on the buy button, after the BaseActivity binder has bound its own views. Unbind
 * clears those three view fields.
 */
package com.pribera.sevendailymoves.ui;

import android.view.View;

import com.pribera.sevendailymoves.R;

// Generated code from Butter Knife. Do not modify!
public class WorkoutListActivity$$ViewBinder<T extends com.pribera.sevendailymoves.ui.WorkoutListActivity> extends com.pribera.sevendailymoves.ui.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The strip is stored as a plain View with no cast, matching its View-typed field.
    view = finder.findRequiredView(source, R.id.rl_purchase, "field 'purchaseStrip'");
    target.purchaseStrip = view;
    view = finder.findRequiredView(source, R.id.tv_workout_title, "field 'mTvWorkoutTitle'");
    target.mTvWorkoutTitle = finder.castView(view, R.id.tv_workout_title, "field 'mTvWorkoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_workout_name, "field 'mTvWorkoutName'");
    target.mTvWorkoutName = finder.castView(view, R.id.tv_workout_name, "field 'mTvWorkoutName'");
    // The buy button is looked up only to attach the click handler. No field keeps it, so unbind
    // has nothing to clear for it.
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

  @Override public void unbind(T target) {
    super.unbind(target);

    target.purchaseStrip = null;
    target.mTvWorkoutTitle = null;
    target.mTvWorkoutName = null;
  }
}
