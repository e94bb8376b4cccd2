package com.pribera.sevendailymoves.ui.fragment;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.util.AnalyticsUtil;
import com.pribera.sevendailymoves.util.Utils;

/**
 * Builds the settings screen from the preferences XML resource and wires the "like_facebook" and
 * "follow_twitter" entries to open the matching social pages through Utils. Once the list view
 * exists, it pads the preference list, and each resume reports a screen view to analytics.
 */
public class PrefFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
        // Both keys must exist in the resource, because findPreference returns null for an absent
        // key and the listener call needs a preference.
        Preference like = findPreference("like_facebook");
        like.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Utils.facebook(getActivity(), "https://www.facebook.com/samplefitnessapp");
                // Returning true marks the click as handled.
                return true;
            }
        });

        Preference follow = findPreference("follow_twitter");
        follow.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Utils.twitter(getActivity(), "samplefitnessapp");
                return true;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getListView() != null) {
            // getDimension returns pixels as a float and the cast truncates, so 16.8 becomes 16;
            // the vertical and horizontal paddings come from different dimensions.
            int spacing = (int) getResources().getDimension(R.dimen.padding_package);
            int horizontal = (int) getResources().getDimension(R.dimen.pref_screen_padding);
            getListView().setPadding(horizontal, spacing, horizontal, spacing);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsUtil.sendScreenView(getString(R.string.ga_settings));
    }
}
