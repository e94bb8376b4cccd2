/*
 * Covers ReminderActivity from start to finish: the texts it shows first, a save with the daily
 * reminder turned on, the AlarmManager entry that save creates, and the notification posted when
 * the alarm's intent reaches AlarmStarterService. The daily message is seeded in preferences
 * before the screen opens. A second open and save toggles the reminder back off, which must leave
 * no alarm scheduled. Times are compared either in the locale's time format or as HH:mm of a
 * stored millisecond value.
 */
package com.pribera.sevendailymoves.ui;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.service.AlarmStarterService;
import com.pribera.sevendailymoves.util.PrefUtils;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 15, job 15: a saved daily reminder is scheduled, its alarm posts the message; off cancels it. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    @Before
    public void undebounce() throws Exception {
        Fixtures.undebounce();
    }

    @Test
    public void savedReminderIsScheduledAndNotifies() {
        Context app = Fixtures.app();
        PrefUtils.set(app, "pref_daily_reminder_message", "Move!");
        ReminderActivity a = open();
        // The screen shows 08:00 for the daily reminder and 20:30 for the lazy one, formatted as
        // the screen formats them. It also shows the seeded daily message and the lazy message
        // taken from resources.
        assertEquals(time(a, 8, 0) + "|" + time(a, 20, 30) + "|Move!|" + a.getString(R.string.msg_reminder_lazy),
                text(a, R.id.tv_daily_reminder_time) + "|" + text(a, R.id.tv_lazy_reminder_time) + "|"
                + text(a, R.id.tv_daily_reminder_message) + "|" + text(a, R.id.tv_lazy_reminder_message));
        // Save finishes the screen. It stores the lazy reminder as off, but its message and its
        // 20:30 time are still written.
        save(a);
        assertTrue(a.isFinishing());
        assertTrue(PrefUtils.getBoolean(app, "pref_daily_reminder"));
        assertFalse(PrefUtils.getBoolean(app, "pref_lazy_reminder"));
        assertEquals(a.getString(R.string.msg_reminder_lazy), PrefUtils.getString(app, "pref_lazy_reminder_message"));
        assertEquals("20:30", hhmm(PrefUtils.getLong(app, "pref_lazy_reminder_time")));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Only the daily reminder is armed: exactly one alarm, repeating every day, set to trigger
        // at 08:00 local time.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals("08:00", hhmm(alarm.getTriggerAtMs()));
        // The intent saved in the alarm's PendingIntent is passed to the receiver directly, and
        // the first posted notification must carry the seeded message.
        new AlarmStarterService().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Move!", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());

        // A second save toggles the daily reminder off, which must cancel its alarm.
        save(open());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    private static ReminderActivity open() {
        ReminderActivity a = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Toggles the daily reminder, then saves. */
    private static void save(ReminderActivity a) {
        // Clicking the row flips the daily reminder, so each call sets the opposite of the stored
        // state.
        a.findViewById(R.id.ll_daily_reminder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's shared click debounce
    }

    private static String text(ReminderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Formats today at the given hour and minute with the context's locale time format, which
     * matches what the screen displays.
     */
    private static String time(Context c, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        return android.text.format.DateFormat.getTimeFormat(c).format(cal.getTime());
    }

    /**
     * %tH:%<tM formats the milliseconds as local 24-hour time; the < reuses the same argument for
     * the minutes.
     */
    private static String hhmm(long ms) {
        return String.format("%tH:%<tM", ms);
    }
}
