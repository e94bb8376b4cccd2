/*
 * Binds the workout summary layout's views into WorkoutSummaryActivity's fields and attaches its
 * click handlers, after the parent binder has run for the base activity. The description string
 * passed with each lookup names the field or method being bound, for error reporting. Click
 * handlers use Butter Knife's debouncing listener, which drops rapid repeat clicks. unbind
 * reverses only the field assignments.
 */
package com.pribera.sevendailymoves.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pribera.sevendailymoves.R;

public class WorkoutSummaryActivity$$ViewBinder<T extends WorkoutSummaryActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so whatever the base activity declares is bound before
        // this class's own fields.
        super.bind(finder, target, source);

        // One local is reused for every lookup; each cast reads the view from the preceding
        // lookup.
        View view;
        view = finder.findRequiredView(source, R.id.tv_workout_name, "field 'mWorkoutName'");
        target.mWorkoutName = finder.castView(view, R.id.tv_workout_name, "field 'mWorkoutName'");
        view = finder.findRequiredView(source, R.id.tv_time_taken, "field 'mWorkoutTakenTime'");
        target.mWorkoutTakenTime = finder.castView(view, R.id.tv_time_taken, "field 'mWorkoutTakenTime'");
        view = finder.findRequiredView(source, R.id.iv_workout_image, "field 'mWorkoutImage'");
        target.mWorkoutImage = finder.castView(view, R.id.iv_workout_image, "field 'mWorkoutImage'");
        // This view carries both a field and a click handler, so its description names both.
        view = finder.findRequiredView(source, R.id.btn_resume_workout, "field 'mBtnResume' and method 'resumeOrRestart'");
        target.mBtnResume = finder.castView(view, R.id.btn_resume_workout, "field 'mBtnResume'");
        // The listener goes on the looked-up view itself, not on the cast field, though both refer
        // to the same view.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                                  View p0
                                                  ) {
                        target.resumeOrRestart();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_message, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.tv_message, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.ll_parent, "field 'mLlParent'");
        target.mLlParent = finder.castView(view, R.id.ll_parent, "field 'mLlParent'");
        view = finder.findRequiredView(source, R.id.tv_done, "field 'mTvDone' and method 'endPressed'");
        target.mTvDone = finder.castView(view, R.id.tv_done, "field 'mTvDone'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                                  View p0
                                                  ) {
                        target.endPressed();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_package_name, "field 'mTvPackageName'");
        target.mTvPackageName = finder.castView(view, R.id.tv_package_name, "field 'mTvPackageName'");
        // The save button has a click binding but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_save_workout, "method 'save'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                                  View p0
                                                  ) {
                        target.save();
                    }
                });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the fields are nulled; the click listeners stay attached to their views.
        target.mWorkoutName = null;
        target.mWorkoutTakenTime = null;
        target.mWorkoutImage = null;
        target.mBtnResume = null;
        target.mMessage = null;
        target.mLlParent = null;
        target.mTvDone = null;
        target.mTvPackageName = null;
    }
}
