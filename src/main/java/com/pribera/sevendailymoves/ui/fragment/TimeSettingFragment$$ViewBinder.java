/*
 * Wires the views of a TimeSettingFragment's inflated layout into its fields and click handlers,
 * and clears those fields on unbind. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target; ButterKnife raises an error naming the description
 * string when a required view is missing. The default-settings checkbox and the start button also
 * get click listeners that forward to the fragment's onDefaultClicked and start methods. unbind
 * nulls only the five field references.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.widget.CircularCounterView;

public class TimeSettingFragment$$ViewBinder<T extends TimeSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ccv_exercise, "field 'mExerciseCounter'");
    target.mExerciseCounter = finder.castView(view, R.id.ccv_exercise, "field 'mExerciseCounter'");
    view = finder.findRequiredView(source, R.id.ccv_exercise_rest, "field 'mExerciseRestCounter'");
    target.mExerciseRestCounter = finder.castView(view, R.id.ccv_exercise_rest, "field 'mExerciseRestCounter'");
    view = finder.findRequiredView(source, R.id.ccv_round, "field 'mRoundCounter'");
    target.mRoundCounter = finder.castView(view, R.id.ccv_round, "field 'mRoundCounter'");
    view = finder.findRequiredView(source, R.id.ccv_round_rest, "field 'mRoundRestCounter'");
    target.mRoundRestCounter = finder.castView(view, R.id.ccv_round_rest, "field 'mRoundRestCounter'");
    // The checkbox is both stored and given a listener, so its description names the field and the
    // method together.
    view = finder.findRequiredView(source, R.id.cb_default_setting, "field 'mDefaultSettings' and method 'onDefaultClicked'");
    target.mDefaultSettings = finder.castView(view, R.id.cb_default_setting, "field 'mDefaultSettings'");
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDefaultClicked();
      }
    });
    // The start button is only given a listener and is not stored, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_start, "method 'start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mExerciseCounter = null;
    target.mExerciseRestCounter = null;
    target.mRoundCounter = null;
    target.mRoundRestCounter = null;
    target.mDefaultSettings = null;
  }
}
