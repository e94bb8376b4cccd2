/*
 * Runs WorkoutPlayingActivity under Robolectric with short user timings and audio cues on. It
 * steps the paused main looper by whole seconds to check the countdown, the page the pager shows
 * and which sound started last. start seeds the catalogue and the defaults, makes every
 * MediaPlayer report a 60-second clip, records each player as it is created, and then launches
 * workout 1. The tests drive the clock, the pause and arrow controls, the End button and the
 * toolbar menu, and they read state through the shared activity and pager fields.
 */
package com.pribera.sevendailymoves.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;
import com.pribera.sevendailymoves.ui.adapter.BasePagerAdaper;
import com.pribera.sevendailymoves.ui.fragment.RestPlayFragment;
import com.pribera.sevendailymoves.ui.widget.DiscreteCircularSeekBar;
import com.pribera.sevendailymoves.util.PrefUtils;
import com.pribera.sevendailymoves.util.Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the player's clock and cues, pause and resume, End and the menu. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Before
    public void undebounce() throws Exception {
        Fixtures.undebounce();
    }

    /**
     * Holds every MediaPlayer created during a test, in creation order; assertPlaying reads the
     * last one.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private WorkoutPlayingActivity activity;
    private ViewPager pager;

    /** Workout 1 at 5 s exercise, 3 s rest, 2 rounds, audio on. */
    private void start() throws Exception {
        Fixtures.loadCatalogue();
        WorkoutDefaultValues.setUserDefault(Fixtures.app(), 5, 3, 2, 4);
        PrefUtils.set(Fixtures.app(), "pref_audio_instruction", true);
        // Gives every data source media info with a 60 000 ms duration, so the shadow player
        // accepts each cue it is given.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Fixtures.bindMusicService();
        Bundle extras = new Bundle();
        extras.putInt("WORKOUT_ID", 1);
        activity = Robolectric.buildActivity(WorkoutPlayingActivity.class,
                WorkoutPlayingActivity.newIntent(Fixtures.app(), extras)).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Idling for zero seconds runs only the tasks already due, which leaves the clock at its
        // first tick.
        idle(0);
    }

    /**
     * Advances the paused main looper's clock by the given number of seconds and runs every task
     * that falls due on the way; 0 runs only what is due now.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void assertClock(int item, String seconds) {
        assertEquals(item, pager.getCurrentItem());
        assertEquals(seconds, ((TextView) view(R.id.tv_progress)).getText().toString());
    }

    /**
     * Compares the newest player's data source with the URI built for the raw resource and
     * requires that player to be STARTED. A cue that was set but never started therefore fails.
     */
    private void assertPlaying(int raw) {
        ShadowMediaPlayer last = shadowOf(players.get(players.size() - 1));
        assertEquals(DataSource.toDataSource(activity, Utils.getUri(activity, raw)), last.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }

    @Test
    public void clockRunsFromGetReadyThroughRestIntoNextExercise() throws Exception {
        start();
        // Expected timeline with 5 s exercise and 3 s rest: a countdown showing 3 with the
        // get-ready cue on page 0. After 6 s the exercise shows 5 with the begin cue, and 2 s
        // later it shows 3. After 3 more seconds the rest page 1 shows 3. After another 3 s, page
        // 2 starts the next exercise at 5.
        assertClock(0, "3");
        assertPlaying(R.raw.get_ready);
        idle(6);
        assertClock(0, "5");
        assertPlaying(R.raw.begin);
        idle(2);
        assertClock(0, "3");
        // The circular seek bar's progress mirrors the seconds shown.
        assertEquals(3f, ((DiscreteCircularSeekBar) view(R.id.dcsb_seekbar)).getProgress(), 0f);
        idle(3);
        assertClock(1, "3");
        assertTrue(((BasePagerAdaper) pager.getAdapter()).getRegisteredFragment(1) instanceof RestPlayFragment);
        idle(3);
        assertClock(2, "5");
        assertPlaying(R.raw.begin);
    }

    @Test
    public void pauseKeepsTheSecondAndResumeGoesOnFromIt() throws Exception {
        start();
        // After 8 s the exercise shows 3 s left. The tap on the seekbar container pauses it, dims
        // the bar to alpha 0.4 and shows only the right arrow, because this is page 0.
        idle(8);
        view(R.id.rl_seekbar_container).performClick();
        assertEquals(0.4f, view(R.id.dcsb_seekbar).getAlpha(), 0f);
        assertEquals(View.VISIBLE, view(R.id.btn_arrow_right).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_arrow_left).getVisibility());
        // Ten seconds spent paused leave both the page and the second unchanged.
        idle(10);
        assertClock(0, "3");
        // The right arrow moves to the rest page, and idle(0) lets the page change settle before
        // the check.
        view(R.id.btn_arrow_right).performClick();
        idle(0);
        assertClock(1, "3");
        assertEquals(View.VISIBLE, view(R.id.btn_arrow_left).getVisibility());
        // Tapping again resumes at full alpha, and one second later the rest count goes from 3 to
        // 2.
        view(R.id.rl_seekbar_container).performClick();
        assertEquals(1f, view(R.id.dcsb_seekbar).getAlpha(), 0f);
        idle(1);
        assertClock(1, "2");
    }

    @Test
    public void endOpensTheSummaryAndMenuTogglesInstructions() throws Exception {
        start();
        // Pressing End after 7 s stops mid-workout, so the summary opens for a result with
        // WORKOUT_STATE false. The default of true passed to getBooleanExtra makes a missing extra
        // fail the check.
        idle(7);
        view(R.id.tv_end).performClick();
        ShadowActivity.IntentForResult summary = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WorkoutSummaryActivity.class.getName(), summary.intent.getComponent().getClassName());
        assertFalse(summary.intent.getBooleanExtra("WORKOUT_STATE", true));

        Menu menu = ((Toolbar) view(R.id.toolbar)).getMenu();
        // Takes the instruction text from page 0's fragment once and checks it after each toggle.
        View text = ((BasePagerAdaper) pager.getAdapter()).getRegisteredFragment(0).getView()
                .findViewById(R.id.tv_instruction);
        // The info action shows the text, and pressing it a second time, one second later, hides
        // it again.
        menu.performIdentifierAction(R.id.action_info, 0);
        assertEquals(View.VISIBLE, text.getVisibility());
        idle(1);
        menu.performIdentifierAction(R.id.action_info, 0);
        assertEquals(View.GONE, text.getVisibility());
        // The instruction action turns the audio-instruction preference off and swaps the menu
        // icon to the disabled drawable; idle(0) runs the posted work before the checks.
        menu.performIdentifierAction(R.id.action_instruction, 0);
        idle(0);
        assertFalse(PrefUtils.getBoolean(activity, "pref_audio_instruction"));
        assertEquals(R.drawable.ic_music_disable,
                shadowOf(menu.findItem(R.id.action_instruction).getIcon()).getCreatedFromResId());
    }
}
