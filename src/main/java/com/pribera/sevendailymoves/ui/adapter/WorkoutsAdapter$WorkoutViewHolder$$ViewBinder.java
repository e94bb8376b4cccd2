/*
 * Fills the six widget fields of WorkoutsAdapter.WorkoutViewHolder from a workout row by id
 * through ButterKnife's Finder; unbind sets the same six back to null.
 */
package com.pribera.sevendailymoves.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;

public class WorkoutsAdapter$WorkoutViewHolder$$ViewBinder<T extends WorkoutsAdapter.WorkoutViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: an id missing from the row, or a view of the wrong type, fails
        // with a message naming the quoted field.
        view = finder.findRequiredView(source, R.id.tv_workout_title, "field 'mTitleTextView'");
        target.mTitleTextView = finder.castView(view, R.id.tv_workout_title, "field 'mTitleTextView'");

        view = finder.findRequiredView(source, R.id.tv_workout_exercises, "field 'mExersiceTextView'");
        target.mExersiceTextView = finder.castView(view, R.id.tv_workout_exercises, "field 'mExersiceTextView'");

        view = finder.findRequiredView(source, R.id.iv_workout_image, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.iv_workout_image, "field 'mImageView'");

        // btnBegin and lock are needed because WorkoutViewHolder.bind toggles their visibility and
        // attaches click handling to both.
        view = finder.findRequiredView(source, R.id.btn_begin, "field 'btnBegin'");
        target.btnBegin = finder.castView(view, R.id.btn_begin, "field 'btnBegin'");

        view = finder.findRequiredView(source, R.id.tv_free, "field 'free'");
        target.free = finder.castView(view, R.id.tv_free, "field 'free'");

        view = finder.findRequiredView(source, R.id.iv_lock, "field 'lock'");
        target.lock = finder.castView(view, R.id.iv_lock, "field 'lock'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleTextView = null;
        target.mExersiceTextView = null;
        target.mImageView = null;
        target.btnBegin = null;
        target.free = null;
        target.lock = null;
    }
}
