/*
 * Connects a ReminderFragment to its inflated layout. bind looks up each required view in source,
 * casts it and stores it in one of six fragment fields, then attaches click listeners to seven row
 * and button views, each calling one handler on the fragment. unbind clears those six fields
 * again. ReminderFragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, so the fields are usable only between those two calls.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pribera.sevendailymoves.R;

public class ReminderFragment$$ViewBinder<T extends ReminderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source, and castView throws if the view has
   * the wrong type. The quoted text names the field or method in that error, so a layout edit that
   * drops or retypes one of these ids fails at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_daily_reminder, "field 'mCbDailyReminder'");
    target.mCbDailyReminder = finder.castView(view, R.id.cb_daily_reminder, "field 'mCbDailyReminder'");
    view = finder.findRequiredView(source, R.id.tv_daily_reminder_time, "field 'mTvDailyReminderTime'");
    target.mTvDailyReminderTime = finder.castView(view, R.id.tv_daily_reminder_time, "field 'mTvDailyReminderTime'");
    view = finder.findRequiredView(source, R.id.tv_daily_reminder_message, "field 'mTvDailyReminderMessage'");
    target.mTvDailyReminderMessage = finder.castView(view, R.id.tv_daily_reminder_message, "field 'mTvDailyReminderMessage'");
    view = finder.findRequiredView(source, R.id.cb_lazy_reminder, "field 'mCbLazyReminder'");
    target.mCbLazyReminder = finder.castView(view, R.id.cb_lazy_reminder, "field 'mCbLazyReminder'");
    view = finder.findRequiredView(source, R.id.tv_lazy_reminder_time, "field 'mTvLazyReminderTime'");
    target.mTvLazyReminderTime = finder.castView(view, R.id.tv_lazy_reminder_time, "field 'mTvLazyReminderTime'");
    view = finder.findRequiredView(source, R.id.tv_lazy_reminder_message, "field 'mTvLazyReminderMessage'");
    target.mTvLazyReminderMessage = finder.castView(view, R.id.tv_lazy_reminder_message, "field 'mTvLazyReminderMessage'");
    view = finder.findRequiredView(source, R.id.ll_daily_reminder, "method 'checkDaily'");
    // DebouncingOnClickListener ignores further clicks until the first one has been dispatched. A
    // fast double tap on any of these rows therefore opens only one dialog or toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkDaily();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lazy_reminder, "method 'checkLazy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkLazy();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_daily_reminder_time, "method 'timePickDaily'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.timePickDaily();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lazy_reminder_time, "method 'timePickLazy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.timePickLazy();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_daily_reminder_message, "method 'messageDaily'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.messageDaily();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lazy_reminder_message, "method 'messageLazy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.messageLazy();
      }
    });
    // The save handler finishes the activity, so debouncing here also keeps a double tap from
    // saving and finishing twice.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
  }

  /**
   * Only the six fields are cleared. The click listeners stay on the views and keep a reference to
   * target until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.mCbDailyReminder = null;
    target.mTvDailyReminderTime = null;
    target.mTvDailyReminderMessage = null;
    target.mCbLazyReminder = null;
    target.mTvLazyReminderTime = null;
    target.mTvLazyReminderMessage = null;
  }
}
