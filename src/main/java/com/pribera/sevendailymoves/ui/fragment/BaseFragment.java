package com.pribera.sevendailymoves.ui.fragment;

import android.support.v4.app.Fragment;

import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.ui.BaseActivity;

/**
 * Base of the app's fragments. The host activity must be a {@link BaseActivity}.
 */
public class BaseFragment extends Fragment {

    /** Refreshes the screen from the data; subclasses override and call super. */
    public void updateUI() {}

    public void purchaseStoreProduct(Packagee packagee, StoreProduct storeProduct) {
        ((BaseActivity) getActivity()).purchaseStoreProduct(packagee, storeProduct);
    }
}
