/*
 * Shows one walkthrough page: the text at its position in the walkthrough_info string array and a
 * video chosen from that position and the screen density. The position is read in onCreate from
 * the arguments set by newInstance and defaults to 0 when the key is absent. onCreate reads
 * getArguments() directly, so the fragment must be given arguments. Whether the video is shown
 * follows setUserVisibleHint, which reaches the video view only once onCreateView has created it.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.widget.CustomVideoView;
import com.pribera.sevendailymoves.util.AnalyticsUtil;
import com.pribera.sevendailymoves.util.UiUtils;

public class WalkthroughFragment extends BaseFragment {
    /**
     * Page index from 0 to 2, used both to look up the text array entry and to choose the video.
     */
    public int mPosition;

    private TextView tvInfo;
    private CustomVideoView mVideoView;


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPosition = getArguments().getInt("POSITION", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_walkthrough, container, false);
        tvInfo = (TextView) view.findViewById(R.id.tv_information);
        mVideoView = (CustomVideoView) view.findViewById(R.id.videoview);
        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The array lookup by position throws if the position is past the end of walkthrough_info.
        tvInfo.setText(getResources().getStringArray(R.array.walkthrough_info)[mPosition]);
        // Lets text longer than the TextView scroll inside it.
        tvInfo.setMovementMethod(new ScrollingMovementMethod());
        mVideoView.setSource(getVideoResource(mPosition));
    }

    @Override public void onResume() {
        super.onResume();
        AnalyticsUtil.sendScreenView(getResources().getString(R.string.ga_walkthrough));
    }

    /**
     * Called by the pager and by WalkThroughPagerFragment. Before onCreateView the video view is
     * null and the hint is dropped.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mVideoView != null) mVideoView.setVisible(isVisibleToUser);
    }



    /**
     * The position goes into the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static WalkthroughFragment newInstance(int position) {
        WalkthroughFragment f = new WalkthroughFragment();
        Bundle args = new Bundle();
        args.putInt("POSITION", position);
        f.setArguments(args);
        return f;
    }

    /**
     * The outer switch on screen density picks a resolution tier, and the inner switch on position
     * + 1 picks the page within that tier. A density or position not listed keeps the fallback,
     * the first 720p clip. Example: high density with position 1 gives case 2 and
     * walkthrough_2_480p.
     */
    public int getVideoResource(int position) {
        int video = R.raw.walkthrough_1_720p;
        switch (UiUtils.getScreenDensity(getActivity())) {
            case DisplayMetrics.DENSITY_MEDIUM:
                switch (position + 1) {
                    case 1:
                        video = R.raw.walkthrough_1_320p;
                        break;
                    case 2:
                        video = R.raw.walkthrough_2_320p;
                        break;
                    case 3:
                        video = R.raw.walkthrough_3_320p;
                        break;
                }
                break;
            case DisplayMetrics.DENSITY_HIGH:
                switch (position + 1) {
                    case 1:
                        video = R.raw.walkthrough_1_480p;
                        break;
                    case 2:
                        video = R.raw.walkthrough_2_480p;
                        break;
                    case 3:
                        video = R.raw.walkthrough_3_480p;
                        break;
                }
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                switch (position + 1) {
                    case 1:
                        video = R.raw.walkthrough_1_720p;
                        break;
                    case 2:
                        video = R.raw.walkthrough_2_720p;
                        break;
                    case 3:
                        video = R.raw.walkthrough_3_720p;
                        break;
                }
                break;
            // Extra-extra-high density uses the 1080p clips.
            case DisplayMetrics.DENSITY_XXHIGH:
                switch (position + 1) {
                    case 1:
                        video = R.raw.walkthrough_1_1080p;
                        break;
                    case 2:
                        video = R.raw.walkthrough_2_1080p;
                        break;
                    case 3:
                        video = R.raw.walkthrough_3_1080p;
                        break;
                }
                break;
            // The highest density tier uses the largest set of clip resources.
            case DisplayMetrics.DENSITY_XXXHIGH:
                switch (position + 1) {
                    case 1:
                        video = R.raw.walkthrough_1_1040p;
                        break;
                    case 2:
                        video = R.raw.walkthrough_2_1440p;
                        break;
                    case 3:
                        video = R.raw.walkthrough_3_1440p;
                        break;
                }
                break;
        }
        return video;
    }
}
