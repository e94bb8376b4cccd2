package com.pribera.sevendailymoves.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.ui.CustomWorkoutActivity;
import com.pribera.sevendailymoves.ui.WorkoutListActivity;
import com.pribera.sevendailymoves.ui.adapter.OnItemClickListener;
import com.pribera.sevendailymoves.ui.adapter.PackageAdapter;
import com.pribera.sevendailymoves.util.AnalyticsUtil;
import com.pribera.sevendailymoves.util.GridSpacingItemDecoration;
import com.pribera.sevendailymoves.util.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Lists the packages of every store product and opens the matching screen when a downloaded
 * package is tapped. onActivityCreated fills the list from Realm, taking store products sorted by
 * position and appending each product's packages in turn. A local broadcast receiver, registered
 * in onCreate and unregistered in onDestroy, takes download progress updates. onUpdateProgress
 * marks a package downloaded in Realm once progress reaches 100 and refreshes that package's row
 * if it is on screen. Tapping a package that is not yet downloaded only shows a toast.
 */
public class PackageListFragment extends BaseListFragment {
    /**
     * Broadcast action for progress updates; the extras carry "PACKAGE_ID" and the progress under
     * "POSITION".
     */
    public static final String ACTION_PROGRESS_UPDATE = "ACTION_PROGRESS_UPDATE";
    private PackageAdapter mAdapter;
    private OnItemClickListener mListener = new OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position, long id) {
            Realm realm = RealmUtils.get(getActivity());
            Packagee packagee = mAdapter.getItem(position);
            if (Packagee.isDownloaded(realm, packagee)) {
                StoreProduct product = StoreProduct.find(realm, packagee.getId());
                // The custom workout package opens the custom workout screen
                if ("7dailymoves.ccw".equalsIgnoreCase(product.getPurchaseId())) {
                    startActivity(CustomWorkoutActivity.newIntent(getActivity()));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PACKAGE_ID", packagee.getId());
                    startActivity(WorkoutListActivity.newIntent(getActivity(), bundle));
                }
            } else {
                Toast.makeText(getActivity(), R.string.message_package_downloading, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private BroadcastReceiver progressUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            if (ACTION_PROGRESS_UPDATE.equalsIgnoreCase(data.getAction())) {
                // The receiver is registered in onCreate but mAdapter is only set in
                // onActivityCreated, so broadcasts that arrive in between are dropped, as are
                // broadcasts without extras.
                if (mAdapter != null && data.getExtras() != null) {
                    onUpdateProgress(data.getExtras());
                }
            }
        }
    };

    public PackageListFragment() {
        // Required empty public constructor
    }

    public void onUpdateProgress(Bundle bundle) {

        // Update UI
        int packageId = bundle.getInt("PACKAGE_ID");
        // "POSITION" holds the download progress, not a list index.
        int position = bundle.getInt("POSITION");

        Packagee packagee = Packagee.fromId(RealmUtils.get(getActivity()), packageId);
        boolean isDownloaded = Packagee.isDownloaded(RealmUtils.get(getActivity()), packagee);

        // A progress of 100 or more stores the package as downloaded; a lower value such as 40
        // keeps the state read from Realm.
        if (position >= 100) {
            Packagee.setDownloaded(RealmUtils.get(getActivity()), packagee, true);
            isDownloaded = true;
        }

        // Linear search for the row holding this package; it stays -1 when the package is not in
        // the list, and then nothing is refreshed.
        int itemPosition = -1;

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            Packagee item = mAdapter.getItem(i);
            if (packageId == item.getId()) {
                itemPosition = i;
                break;
            }
        }

        if (itemPosition != -1) {
            // Only a row with a laid-out view is updated directly.
            RecyclerView.ViewHolder holder = mRecyclerView.getRecyclerView().findViewHolderForLayoutPosition(itemPosition);
            if (holder != null) {
                ((PackageAdapter.ViewHolder) holder).updateProgress(isDownloaded, packageId, position);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(progressUpdate,
                new IntentFilter(ACTION_PROGRESS_UPDATE));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1,
                getResources().getDimensionPixelSize(R.dimen.grid_divider_size), true));
        mAdapter = new PackageAdapter(getActivity());
        mAdapter.setListener(mListener);
        mRecyclerView.setAdapter(mAdapter);

        // Ascending order on the "position" field sets the order of the product groups in the
        // list.
        RealmResults<StoreProduct> items = RealmUtils.get(getActivity()).where(StoreProduct.class).findAllSorted("position", true);
        for (StoreProduct item: items) {
            mAdapter.addAll(item.getPackagees());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_packages));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(progressUpdate);
    }
}
