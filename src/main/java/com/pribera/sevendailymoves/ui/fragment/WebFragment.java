/*
 * Builds a fragment whose view is a WebView that loads the url stored in the fragment's arguments.
 */
package com.pribera.sevendailymoves.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows the page at the URL argument in a WebView.
 */
public class WebFragment extends BaseFragment {

    public static WebFragment newInstance(String url) {
        WebFragment f = new WebFragment();
        Bundle args = new Bundle();
        // onCreateView reads the url back under the same "URL" key.
        args.putString("URL", url);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new WebView is made each time the view is created, with no layout file.
        WebView webView = new WebView(getActivity());
        webView.loadUrl(getArguments().getString("URL"));
        return webView;
    }
}
