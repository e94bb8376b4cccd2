/*
 * Binds the single title TextView of WorkoutsAdapter.HeaderViewHolder from the tv_title id,
 * failing with an error naming mTextView if the header row lacks it, and clears it again in
 * unbind.
 */
package com.pribera.sevendailymoves.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;

public class WorkoutsAdapter$HeaderViewHolder$$ViewBinder<T extends WorkoutsAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.tv_title, "field 'mTextView'");
    }

    @Override
    public void unbind(T target) {
        target.mTextView = null;
    }
}
