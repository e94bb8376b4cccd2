/*
 * Callback for an adapter item click, given the adapter, view, position and item id.
 */
package com.pribera.sevendailymoves.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {
    void onItemClick(RecyclerView.Adapter<?> parent, View view, int position, long id);
}
