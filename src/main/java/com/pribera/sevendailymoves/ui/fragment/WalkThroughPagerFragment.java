/*
 * Shows three walkthrough pages in a view pager with a circle indicator, each page a
 * WalkthroughFragment for positions 0, 1 and 2. The start button is handed to the host when the
 * host is a WalkthroughActivity, and hidden otherwise. After the pager's pending work has run, the
 * first page is marked visible so its video view can be shown.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.WalkthroughActivity;
import com.pribera.sevendailymoves.ui.adapter.TabsPagerAdapter;
import com.pribera.sevendailymoves.ui.widget.CustomCirclePageIndicator;

public class WalkThroughPagerFragment extends BaseFragment {

    @Bind(R.id.viewpager) ViewPager mViewPager;
    @Bind(R.id.viewpager_indicator) CustomCirclePageIndicator mCustomCirclePageIndicator;
    @Bind(R.id.btn_lets_go) Button mBtnLetsGo;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_walkthrogh, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof WalkthroughActivity) {
            ((WalkthroughActivity) getActivity()).setBtnLetsGo(mBtnLetsGo);
        } else {
            mBtnLetsGo.setVisibility(View.GONE);
        }

        // The child fragment manager keeps the pages owned by this fragment rather than by the
        // activity.
        final TabsPagerAdapter adapter = new TabsPagerAdapter(getChildFragmentManager());
        adapter.addFragment(WalkthroughFragment.newInstance(0), "");
        adapter.addFragment(WalkthroughFragment.newInstance(1), "");
        adapter.addFragment(WalkthroughFragment.newInstance(2), "");
        // The off-screen limit equals the page count of 3, so all three pages stay created while
        // the user swipes.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setAdapter(adapter);
        mCustomCirclePageIndicator.setCirclePaddingFactor(1.5f);
        mCustomCirclePageIndicator.setViewPager(mViewPager);

        // This is posted so it runs after the pager has set up its pages. A page whose video view
        // does not exist yet ignores the hint.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (adapter.getItem(0) != null) {
                    adapter.getItem(0).setUserVisibleHint(true);
                }
            }
        });
    }
}
