/*
 * Hosts a RecyclerView inside a FrameLayout and keeps an optional empty view in step with the
 * adapter's item count. setAdapter and swapAdapter hand the adapter to the inner list and also
 * move one data observer onto it. Each full change, insert or remove it hears makes the code check
 * the count again. Only the empty view's visibility changes, and the list stays laid out beneath
 * it.
 */
package com.pribera.sevendailymoves.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A RecyclerView (vertical list unless another layout manager is set) with an optional empty
 * view that shows while the adapter has no items.
 */
public class RecyclerListView extends FrameLayout {

    /**
     * Created in the constructor and sized to fill this layout. Callers use getRecyclerView for
     * anything not forwarded here.
     */
    private final RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private View mEmptyView;

    /**
     * One observer serves every adapter, and observe() moves it so at most one adapter holds it.
     * Moves and in-place item changes leave the count as it was, so they are not handled.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() {
            updateEmptyView();
        }

        @Override public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public RecyclerListView(Context context) {
        this(context, null);
    }

    public RecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        observe(adapter);
        mRecyclerView.setAdapter(adapter);
    }

    public void swapAdapter(RecyclerView.Adapter adapter, boolean removeAndRecycleExistingViews) {
        observe(adapter);
        mRecyclerView.swapAdapter(adapter, removeAndRecycleExistingViews);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /** The view to show instead of the list while the adapter is missing or empty. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    private void observe(RecyclerView.Adapter adapter) {
        // Calling again with the adapter already observed would register the same observer twice,
        // so a repeat call does nothing.
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            // A null adapter counts as empty, so the empty view shows before any adapter is set
            // and after setAdapter(null).
            boolean empty = mAdapter == null || mAdapter.getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }
}
