/*
 * Fills the eight widget fields of PackageAdapter.ViewHolder from an inflated package row.
 * ButterKnife's Finder looks up each view by resource id and casts it to the field's type.
 * ButterKnife.bind(this, itemView) in the holder's constructor reaches bind here. unbind clears
 * the same eight fields so the holder no longer refers to the row's views.
 */
package com.pribera.sevendailymoves.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;

public class PackageAdapter$ViewHolder$$ViewBinder<T extends PackageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the row, so a layout missing any of these ids breaks holder creation rather than leaving
        // a null field.
        view = finder.findRequiredView(source, R.id.iv_package1, "field 'image1'");
        target.image1 = finder.castView(view, R.id.iv_package1, "field 'image1'");

        view = finder.findRequiredView(source, R.id.iv_package2, "field 'image2'");
        target.image2 = finder.castView(view, R.id.iv_package2, "field 'image2'");

        view = finder.findRequiredView(source, R.id.tv_package_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_package_title, "field 'title'");

        view = finder.findRequiredView(source, R.id.tv_package_subtitle, "field 'subtitle'");
        target.subtitle = finder.castView(view, R.id.tv_package_subtitle, "field 'subtitle'");

        view = finder.findRequiredView(source, R.id.tv_workouts, "field 'totalWorkouts'");
        target.totalWorkouts = finder.castView(view, R.id.tv_workouts, "field 'totalWorkouts'");

        view = finder.findRequiredView(source, R.id.iv_workouts, "field 'workoutsMark'");
        target.workoutsMark = finder.castView(view, R.id.iv_workouts, "field 'workoutsMark'");

        view = finder.findRequiredView(source, R.id.iv_equipments, "field 'equip'");
        target.equip = finder.castView(view, R.id.iv_equipments, "field 'equip'");

        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    }

    /**
     * Must clear exactly the fields bind assigned; a field added to bind but not here would keep
     * its view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.image1 = null;
        target.image2 = null;
        target.title = null;
        target.subtitle = null;
        target.totalWorkouts = null;
        target.workoutsMark = null;
        target.equip = null;
        target.progressBar = null;
    }
}
