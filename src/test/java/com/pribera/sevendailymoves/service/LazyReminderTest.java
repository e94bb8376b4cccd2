/*
 * Enables the lazy reminder preference and lets AlarmStarterService schedule its alarms, then
 * finds the alarm whose intent carries TYPE_LAZY. That intent is delivered by hand twice, with the
 * last workout start set first to today's local midnight and then to one millisecond earlier. No
 * notification may appear after the first delivery, and the second must post the lazy reminder
 * text.
 */
package com.pribera.sevendailymoves.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.util.PrefUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The lazy reminder is skipped on days a workout was started. */
@RunWith(RobolectricTestRunner.class)
public class LazyReminderTest {
    @Test
    public void lazyReminderOnlyOnDaysWithoutAWorkout() {
        Application app = Fixtures.app();
        PrefUtils.set(app, "pref_lazy_reminder", true);
        AlarmStarterService.set(app);
        Intent lazy = null;
        // If several scheduled alarms carry the lazy type, the last one in the list wins; if none
        // does, lazy stays null.
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            lazy = AlarmStarterService.TYPE_LAZY.equals(intent.getStringExtra("TYPE")) ? intent : lazy;
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        // Clearing hour, minute, second and millisecond gives the start of today in the default
        // time zone, the boundary the reminder is tested against.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        ShadowNotificationManager nm = shadowOf((NotificationManager)
                app.getSystemService(Context.NOTIFICATION_SERVICE));
        // A start exactly at midnight counts as today, so the receiver posts nothing.
        PrefUtils.set(app, "pref_last_workout_start_time", today.getTimeInMillis());
        new AlarmStarterService().onReceive(app, lazy);
        assertEquals(0, nm.size());
        // Midnight minus 1 ms falls on the previous day, so this delivery posts the reminder; it
        // is the first notification, hence get(0).
        PrefUtils.set(app, "pref_last_workout_start_time", today.getTimeInMillis() - 1);
        new AlarmStarterService().onReceive(app, lazy);
        assertEquals(app.getString(R.string.msg_reminder_lazy),
                shadowOf(nm.getAllNotifications().get(0)).getContentText());
    }
}
