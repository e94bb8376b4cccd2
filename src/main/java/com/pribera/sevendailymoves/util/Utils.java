/*
 * Opens other apps through intents: a feedback email, the store page for rating, an invite through
 * a share chooser, and given web pages. All of them go through one launcher that adds a new-task
 * flag outside activities and shows a short toast when no app can handle the intent. Also builds
 * raw-resource URIs, reads a media file's duration and formats seconds as minutes and seconds.
 */
package com.pribera.sevendailymoves.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.pribera.sevendailymoves.R;

import java.io.File;
import java.util.Locale;

public final class Utils {
    private static final String TAG = LogUtils.makeLogTag(Utils.class);
    private static final String FEEDBACK_EMAIL = "feedback@fitnessapp.example";
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    private Utils() {}

    public static void feedback(Context context) {
        // SENDTO with a mailto URI limits the choice to email apps. The subject is the app name
        // followed by ' feedback'.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " feedback");
        start(context, intent);
    }

    public static void rate(Context context) {
        // The market scheme opens the store app's page for this package. With no app to handle it,
        // the launcher shows its toast.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void invite(Context context) {
        String appName = context.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, "Work out with me on " + appName + ": "
                + STORE_URL + context.getPackageName());
        // The chooser lists every app that accepts plain text. The text carries the store web link
        // for this package.
        start(context, Intent.createChooser(intent, "Invite friends"));
    }

    public static void facebook(Activity activity, String url) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void twitter(Activity activity, String user) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + user)));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No app for " + intent, e);
            Toast.makeText(context, "No app found to open this", Toast.LENGTH_SHORT).show();
        }
    }

    public static Uri getUri(Context context, int rawRes) {
        // The raw resource is addressed by its numeric id under this package's android.resource
        // URI.
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + rawRes);
    }

    /** Duration in ms, 0 when unknown, missing or unreadable. */
    public static int getMediaDuration(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration key gives milliseconds as a decimal string. A missing value, text that
            // is not a number and a negative value all end as 0.
            return duration == null ? 0 : Math.max(0, Integer.parseInt(duration.trim()));
        } catch (Exception e) {
            return 0;
        } finally {
            // Released in finally so the retriever is freed on every path, including a failed
            // setDataSource.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String getMMSSTimeString(int seconds) {
        seconds = Math.max(0, seconds);
        // Minutes are not wrapped into hours, so 125 gives '02:05' and 3600 gives '60:00'.
        // Locale.US keeps the digits ASCII, and negative input prints as '00:00'.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
