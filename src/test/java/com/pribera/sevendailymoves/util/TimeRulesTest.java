/*
 * Robolectric test of SecondCountDownTimer's callbacks, including cancel() called from inside
 * onTick, and of Utils.getMMSSTimeString. The count helper starts a 3-second timer and records
 * each callback with the uptime elapsed since the start.
 */
package com.pribera.sevendailymoves.util;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The player's second countdown and its mm:ss display. */
@RunWith(RobolectricTestRunner.class)
public class TimeRulesTest {
    private static String count(final int cancelAt) {
        final List<String> calls = new ArrayList<>();
        final long start = SystemClock.uptimeMillis();
        new SecondCountDownTimer(3) {
            @Override
            public void onTick(int seconds) {
                calls.add(seconds + "@" + (SystemClock.uptimeMillis() - start));
                if (seconds == cancelAt) {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                calls.add("finish@" + (SystemClock.uptimeMillis() - start));
            }
        }.start();
        // Advances the paused main-looper clock by 10 s, well past the 3 s run, so every due
        // callback fires. SystemClock reads that same clock, so the offsets come out as exact
        // multiples of 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return calls.toString();
    }

    @Test
    public void timerTicksEachSecondThenFinishesUnlessCancelled() {
        // cancelAt -1 never matches a tick, so the run ends with onFinish. Cancelling at 0 inside
        // the last onTick still suppresses onFinish.
        assertEquals("[2@1000, 1@2000, 0@3000, finish@3000]", count(-1));
        assertEquals("[2@1000, 1@2000]", count(1));
        assertEquals("[2@1000, 1@2000, 0@3000]", count(0));
    }

    @Test
    public void mmssTimeString() {
        assertEquals("00:00", Utils.getMMSSTimeString(0));
        assertEquals("01:05", Utils.getMMSSTimeString(65));
        // Minutes do not roll over into hours: 3725 s is 62 × 60 + 5.
        assertEquals("62:05", Utils.getMMSSTimeString(3725));
        // Negative input shows 00:00 rather than a signed time.
        assertEquals("00:00", Utils.getMMSSTimeString(-3));
    }
}
