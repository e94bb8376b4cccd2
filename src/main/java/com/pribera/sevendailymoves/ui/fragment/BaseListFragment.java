/*
 * Inflates a shared list layout, binds the list and the empty text, and links them so the text
 * shows whenever the list has nothing to show.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.widget.RecyclerListView;

/**
 * A list screen: a {@link RecyclerListView} with a text shown while its adapter has no items.
 */
public class BaseListFragment extends BaseFragment {

    @Bind(R.id.recycler_view) RecyclerListView mRecyclerView;
    @Bind(R.id.tv_empty) TextView mEmptyTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // The @Bind fields are null until this call, so it must come before they are used.
        ButterKnife.bind(this, view);
        // The empty view can only be linked after binding has filled both fields.
        mRecyclerView.setEmptyView(mEmptyTextView);
        return view;
    }
}
