/*
 * Binds the four views of an exercise selection row (thumbnail, title, checkbox and thumbnail
 * container) into the holder's fields. unbind nulls those same fields. No parent binder is
 * involved.
 */
package com.pribera.sevendailymoves.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ExerciseSelectionAdapter$ExerciseSelectionHolder$$ViewBinder<T extends ExerciseSelectionAdapter.ExerciseSelectionHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv_thumb, "field 'mThumb'");
        // Each lookup is followed by a cast of that view into the matching holder field.
        target.mThumb = finder.castView(view, R.id.iv_thumb, "field 'mThumb'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.cb_selection, "field 'mSelection'");
        target.mSelection = finder.castView(view, R.id.cb_selection, "field 'mSelection'");
        view = finder.findRequiredView(source, R.id.rl_thumb, "field 'thumbRL'");
        target.thumbRL = finder.castView(view, R.id.rl_thumb, "field 'thumbRL'");
    }

    @Override public void unbind(T target) {

        // Clearing the fields releases the holder's references to the row's views.
        target.mThumb = null;
        target.mTitle = null;
        target.mSelection = null;
        target.thumbRL = null;
    }
}
