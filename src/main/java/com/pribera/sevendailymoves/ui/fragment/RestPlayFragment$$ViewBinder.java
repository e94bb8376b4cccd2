/*
 * Adds six rest-screen views to the views bound by PlayFragment's binder. bind calls the parent's
 * bind first and then looks up, casts and stores the extra views. unbind likewise clears the
 * parent's fields first and then its own. A missing or wrongly typed id makes bind throw.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;

public class RestPlayFragment$$ViewBinder<T extends RestPlayFragment> extends com.pribera.sevendailymoves.ui.fragment.PlayFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first, so inherited fields such as the video and instruction views are set
    // before any RestPlayFragment field.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_rest, "field 'mTvRest'");
    target.mTvRest = finder.castView(view, R.id.tv_rest, "field 'mTvRest'");
    view = finder.findRequiredView(source, R.id.iv_exercise1, "field 'mIvExercise1'");
    target.mIvExercise1 = finder.castView(view, R.id.iv_exercise1, "field 'mIvExercise1'");
    view = finder.findRequiredView(source, R.id.iv_exercise2, "field 'mIvExercise2'");
    target.mIvExercise2 = finder.castView(view, R.id.iv_exercise2, "field 'mIvExercise2'");
    view = finder.findRequiredView(source, R.id.tv_exercise_name, "field 'mTvExerciseName'");
    target.mTvExerciseName = finder.castView(view, R.id.tv_exercise_name, "field 'mTvExerciseName'");
    view = finder.findRequiredView(source, R.id.rl_next_exercise, "field 'mRlNextExercise'");
    target.mRlNextExercise = finder.castView(view, R.id.rl_next_exercise, "field 'mRlNextExercise'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mNextTextView'");
    target.mNextTextView = finder.castView(view, R.id.tv_next, "field 'mNextTextView'");
  }

  @Override public void unbind(T target) {
    // Clearing follows the same order as bind, parent fields first.
    super.unbind(target);

    target.mTvRest = null;
    target.mIvExercise1 = null;
    target.mIvExercise2 = null;
    target.mTvExerciseName = null;
    target.mRlNextExercise = null;
    target.mNextTextView = null;
  }
}
