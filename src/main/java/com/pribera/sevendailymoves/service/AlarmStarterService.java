/*
 * A BroadcastReceiver that both schedules and delivers the two daily reminders. set() is called to
 * apply the settings: for each type it reads the on/off and time preferences, then either cancels
 * the alarm or sets a daily repeating one at the next matching time. When an alarm fires,
 * onReceive posts a notification that opens SplashActivity. The lazy reminder is dropped when
 * pref_last_workout_start_time shows a start today. Each type uses its own request code, which is
 * also its notification id, so the two never replace each other.
 */
package com.pribera.sevendailymoves.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.ui.SplashActivity;
import com.pribera.sevendailymoves.util.PrefUtils;

import java.util.Calendar;

/**
 * Schedules the daily and lazy reminders and posts their notifications. The lazy one is skipped on
 * days a workout was started.
 */
public class AlarmStarterService extends BroadcastReceiver {
    /**
     * The type string also forms the preference keys, for example "pref_daily_reminder",
     * "pref_daily_reminder_time" and "pref_daily_reminder_message".
     */
    public static final String TYPE_DAILY = "daily";
    public static final String TYPE_LAZY = "lazy";
    private static final String CHANNEL_ID = "reminders";

    /** Schedules the reminders that are on and cancels those that are off. */
    public static void set(Context context) {
        // 8:00 and 20:30 are used only when no time has been stored for that type.
        schedule(context, TYPE_DAILY, 8, 0);
        schedule(context, TYPE_LAZY, 20, 30);
    }

    private static void schedule(Context context, String type, int defHour, int defMinute) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The same intent and request code are built whether scheduling or cancelling, so
        // am.cancel matches the alarm set earlier for this type.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode(type),
                new Intent(context, AlarmStarterService.class).putExtra("TYPE", type),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (!PrefUtils.getBoolean(context, "pref_" + type + "_reminder")) {
            am.cancel(pi);
            return;
        }
        Calendar time = Calendar.getInstance();
        long stored = PrefUtils.getLong(context, "pref_" + type + "_reminder_time");
        // Only the hour and minute of the stored time are used; its date is ignored.
        if (stored > 0) {
            time.setTimeInMillis(stored);
            defHour = time.get(Calendar.HOUR_OF_DAY);
            defMinute = time.get(Calendar.MINUTE);
        }
        // The first alarm falls at the next matching time, and the alarm then repeats every day.
        am.setRepeating(AlarmManager.RTC_WAKEUP, nextOccurrence(System.currentTimeMillis(), defHour, defMinute),
                AlarmManager.INTERVAL_DAY, pi);
    }

    /** The next hour:minute strictly after now: today if still ahead, else tomorrow. */
    public static long nextOccurrence(long now, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Example: at 09:00 a time of 8:00 has passed, so the alarm moves to 8:00 tomorrow.
        // Because the check is <=, a time exactly equal to now also moves to tomorrow.
        if (cal.getTimeInMillis() <= now) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cal.getTimeInMillis();
    }

    /** True when pref_last_workout_start_time falls on or after the start of now's day. */
    public static boolean isWorkoutStartedToday(Context context, long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Example: with now at 14:00, a start at 07:00 the same day is at or after midnight, so
        // this returns true; a start at 23:00 the day before returns false.
        return PrefUtils.getLong(context, "pref_last_workout_start_time") >= cal.getTimeInMillis();
    }

    private static int requestCode(String type) {
        // Every type other than lazy maps to 1, which is the daily code.
        return TYPE_LAZY.equals(type) ? 2 : 1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("TYPE");
        // Broadcasts without a known TYPE extra are ignored.
        if (!TYPE_DAILY.equals(type) && !TYPE_LAZY.equals(type)) {
            return;
        }
        if (TYPE_LAZY.equals(type) && isWorkoutStartedToday(context, System.currentTimeMillis())) {
            return;
        }
        String message = PrefUtils.getString(context, "pref_" + type + "_reminder_message");
        // An empty or missing custom message falls back to the built-in text for that type.
        if (TextUtils.isEmpty(message)) {
            message = context.getString(TYPE_LAZY.equals(type) ? R.string.msg_reminder_lazy : R.string.msg_reminder_daily);
        }
        PendingIntent content = PendingIntent.getActivity(context, requestCode(type),
                new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(content)
                .setAutoCancel(true)
                .build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel. Creating the channel on every call is
        // harmless, because re-creating an existing channel does not add a second one. The built
        // notification is then rebuilt with the channel id set.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            notification = Notification.Builder.recoverBuilder(context, notification).setChannelId(CHANNEL_ID).build();
        }
        // Using the request code as the id means a new daily reminder replaces the previous daily
        // one, but leaves a lazy one in place.
        nm.notify(requestCode(type), notification);
    }
}
