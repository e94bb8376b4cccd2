/*
 * Binds WorkoutPlayingActivity's layout views to its fields and click handlers, then clears those
 * fields on unbind. bind looks up each view by id, casts it into the matching target field and
 * attaches debouncing click listeners. The arrows call previous and next, the end text calls
 * endPressed, and both the seek bar and its container call toggle.
 */
package com.pribera.sevendailymoves.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pribera.sevendailymoves.R;

// Generated code from Butter Knife. Do not modify!
public class WorkoutPlayingActivity$$ViewBinder<T extends com.pribera.sevendailymoves.ui.WorkoutPlayingActivity> extends com.pribera.sevendailymoves.ui.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // BaseActivity's views are bound first; unbind likewise calls super before clearing this
    // class's fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout, so
    // each field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.btn_arrow_left, "field 'leftArrow' and method 'previous'");
    target.leftArrow = finder.castView(view, R.id.btn_arrow_left, "field 'leftArrow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.previous();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_arrow_right, "field 'rightArrow' and method 'next'");
    target.rightArrow = finder.castView(view, R.id.btn_arrow_right, "field 'rightArrow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.next();
        }
      });
    view = finder.findRequiredView(source, R.id.dcsb_seekbar, "field 'mSeekBar' and method 'toggle'");
    target.mSeekBar = finder.castView(view, R.id.dcsb_seekbar, "field 'mSeekBar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toggle();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'mProgressTextView'");
    target.mProgressTextView = finder.castView(view, R.id.tv_progress, "field 'mProgressTextView'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mProgressLabel'");
    target.mProgressLabel = finder.castView(view, R.id.tv_label, "field 'mProgressLabel'");
    // The end view gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_end, "method 'endPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.endPressed();
        }
      });
    // The container and the seek bar share toggle, so a tap anywhere in the seek bar area pauses
    // or resumes.
    view = finder.findRequiredView(source, R.id.rl_seekbar_container, "method 'toggle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toggle();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the six fields set in bind are nulled; the listeners stay attached to their views.
    target.mViewPager = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.mSeekBar = null;
    target.mProgressTextView = null;
    target.mProgressLabel = null;
  }
}
