/*
 * Binds the custom workout screen's views by id into the activity's fields and attaches click
 * listeners that call the activity's previous, next, lock, saveStart, changePage and buy methods.
 * bind runs the parent binder first, then binds the single views, then builds two seven-element
 * lists. The seven image views are looked up twice: once to attach changePage and once to fill
 * workoutImages. Both passes use the order iv_image1 to iv_image7, so list index i matches the
 * position tag that updateUI stores on each image. unbind runs the parent first and then sets
 * every field assigned here back to null.
 */
package com.pribera.sevendailymoves.ui;

import android.support.v4.view.PagerTitleStripV22;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pribera.sevendailymoves.R;

public class CustomWorkoutActivity$$ViewBinder<T extends CustomWorkoutActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so whatever the base activity binds is in place before this
    // class's own views are assigned.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so a missing id stops binding instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.pager_title_strip, "field 'mTitleStrip'");
    target.mTitleStrip = finder.castView(view, R.id.pager_title_strip, "field 'mTitleStrip'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // This view both fills a field and gets a click method, so the description names both uses for
    // the error message.
    view = finder.findRequiredView(source, R.id.iv_left_arrow, "field 'leftArrow' and method 'previous'");
    target.leftArrow = finder.castView(view, R.id.iv_left_arrow, "field 'leftArrow'");
    // The listener is a debouncing one, so a rapid second tap is ignored and previous is not fired
    // twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.previous();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'rightArrow' and method 'next'");
    target.rightArrow = finder.castView(view, R.id.iv_right_arrow, "field 'rightArrow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_lock, "field 'lockRelativeLayout' and method 'lock'");
    target.lockRelativeLayout = finder.castView(view, R.id.rl_lock, "field 'lockRelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.lock();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_workout_name, "field 'purchaseStripTextView'");
    target.purchaseStripTextView = finder.castView(view, R.id.tv_workout_name, "field 'purchaseStripTextView'");
    view = finder.findRequiredView(source, R.id.btn_save_start, "field 'mBtnSaveStart' and method 'saveStart'");
    target.mBtnSaveStart = finder.castView(view, R.id.btn_save_start, "field 'mBtnSaveStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveStart();
      }
    });
    // The thumbnails get no single field here; each listener passes the tapped view on, so
    // changePage can read that view's own position tag.
    view = finder.findRequiredView(source, R.id.iv_image1, "method 'changePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam turns the clicked View into the ImageView that changePage takes as its
        // parameter.
        target.changePage(
          finder.<ImageView>castParam(p0, "doClick", 0, "changePage", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image2, "method 'changePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePage(
          finder.<ImageView>castParam(p0, "doClick", 0, "changePage", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image3, "method 'changePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePage(
          finder.<ImageView>castParam(p0, "doClick", 0, "changePage", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image4, "method 'changePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePage(
          finder.<ImageView>castParam(p0, "doClick", 0, "changePage", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image5, "method 'changePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePage(
          finder.<ImageView>castParam(p0, "doClick", 0, "changePage", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image6, "method 'changePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePage(
          finder.<ImageView>castParam(p0, "doClick", 0, "changePage", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image7, "method 'changePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePage(
          finder.<ImageView>castParam(p0, "doClick", 0, "changePage", 0));
      }
    });
    // The buy button is wired only to a method and is not stored in any field.
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buy();
      }
    });
    // The order iv_image1 to iv_image7 gives each thumbnail its list index 0 to 6. updateUI,
    // setSelected and the page listener all index this list by pager position.
    target.workoutImages = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.iv_image1, "field 'workoutImages'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_image2, "field 'workoutImages'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_image3, "field 'workoutImages'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_image4, "field 'workoutImages'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_image5, "field 'workoutImages'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_image6, "field 'workoutImages'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_image7, "field 'workoutImages'"));
    // The indicators follow the same 0 to 6 order, so listIndicator.get(position) is the bar for
    // pager page position.
    target.listIndicator = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.indicator1, "field 'listIndicator'"), 
        finder.<View>findRequiredView(source, R.id.indicator2, "field 'listIndicator'"), 
        finder.<View>findRequiredView(source, R.id.indicator3, "field 'listIndicator'"), 
        finder.<View>findRequiredView(source, R.id.indicator4, "field 'listIndicator'"), 
        finder.<View>findRequiredView(source, R.id.indicator5, "field 'listIndicator'"), 
        finder.<View>findRequiredView(source, R.id.indicator6, "field 'listIndicator'"), 
        finder.<View>findRequiredView(source, R.id.indicator7, "field 'listIndicator'"));
  }

  /**
   * Each field bound above is set to null, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTitleStrip = null;
    target.mViewPager = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.lockRelativeLayout = null;
    target.purchaseStripTextView = null;
    target.mBtnSaveStart = null;
    target.workoutImages = null;
    target.listIndicator = null;
  }
}
