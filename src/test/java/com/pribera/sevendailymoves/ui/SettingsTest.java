/*
 * Opens SettingActivity on a tall (h800dp) screen so every preference row is laid out. It then
 * clicks each row and checks the action of the intent that row starts. rows pairs each preference
 * key with the expected action, using null for the checkbox, which starts nothing. row finds the
 * attached list item by its title text. The test ends by checking that both Done and Back finish
 * the screen with RESULT_OK.
 */
package com.pribera.sevendailymoves.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.fragment.PrefFragment;
import com.pribera.sevendailymoves.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 15, job 13: the settings screen's entries open their screens; Done and Back return OK. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SettingsTest {
    @Before
    public void undebounce() throws Exception {
        Fixtures.undebounce();
    }

    @Test
    public void preferencesOpenTheirScreens() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PrefFragment f = (PrefFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
        // Audio instructions start checked, both in the preference UI and in stored preferences.
        assertTrue(((CheckBoxPreference) f.findPreference("pref_audio_instruction")).isChecked());
        assertTrue(PrefUtils.getBoolean(a, "pref_audio_instruction"));
        String[][] rows = {{"pref_audio_instruction", null}, {"timer_settings", TimeSettingActivity.ACTION},
            {"reminders", ReminderActivity.ACTION}, {"like_facebook", Intent.ACTION_VIEW},
            {"follow_twitter", Intent.ACTION_VIEW}};
        // Every row is looked up even when its action is null, so a row that is not shown fails
        // the test.
        for (String[] r : rows) {
            View row = row(f.getListView(), f.findPreference(r[0]).getTitle());
            if (r[1] != null) {
                row.performClick();
                assertEquals(r[1], shadowOf(a).getNextStartedActivity().getAction());
            }
        }
        a.findViewById(R.id.tv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's shared click debounce
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        SettingActivity b = Robolectric.buildActivity(SettingActivity.class).setup().get();
        b.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertTrue(b.isFinishing());
    }

    /**
     * Searches only the attached children, which is why the screen is tall. Rows without a title
     * view are skipped, and if nothing matches it throws.
     */
    private static View row(RecyclerView list, CharSequence title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(android.R.id.title);
            if (t != null && title.toString().equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("not shown: " + title);
    }
}
