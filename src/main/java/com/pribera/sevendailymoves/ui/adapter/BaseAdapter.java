/*
 * Holds the items in an ArrayList and tells RecyclerView exactly which positions changed on each
 * add, or that everything changed on clear. Subclasses bind rows and call handleViewClick to route
 * row clicks to the shared listener.
 */
package com.pribera.sevendailymoves.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over an in-memory list of items, reporting clicks to an
 * {@link OnItemClickListener}.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    private final List<T> mItems = new ArrayList<>();
    private OnItemClickListener mListener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public void add(T item) {
        mItems.add(item);
        // The new item is last, so its index is size minus one.
        notifyItemInserted(mItems.size() - 1);
    }

    public void addAll(Collection<? extends T> items) {
        int start = mItems.size();
        // start is read before the append, so the notified range covers exactly the new items. For
        // example, 3 existing plus 2 added notifies positions 3 and 4.
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Makes a click on view report position to the listener. */
    protected void handleViewClick(final View view, final int position) {
        // position is fixed when the click handler is set, so a row must be bound again after
        // items shift for a click to report its new position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding still
                // receives clicks.
                if (mListener != null) {
                    mListener.onItemClick(BaseAdapter.this, view, position, getItemId(position));
                }
            }
        });
    }
}
