/*
 * Binds the exercise title view onto ExercisePlayFragment after PlayFragment$$ViewBinder has bound
 * the shared playing views. unbind clears that field after the parent clears its own fields, so
 * the parent and subclass bindings stay paired.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;

public class ExercisePlayFragment$$ViewBinder<T extends ExercisePlayFragment> extends PlayFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_exercise_name, "field 'mTvExercisename'");
    target.mTvExercisename = finder.castView(view, R.id.tv_exercise_name, "field 'mTvExercisename'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvExercisename = null;
  }
}
