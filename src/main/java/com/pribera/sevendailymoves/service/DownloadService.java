/*
 * Fetches a JSON catalogue from the content server into Realm, then downloads every package's
 * exercise media to local files and marks each package whose files are all present as downloaded.
 * start() runs the work on its own thread, and the static RUNNING flag stops a second run from
 * starting until the first has finished. The catalogue step and the media step are independent. If
 * the catalogue fails to load or import, media is still gathered from whatever Realm already
 * holds. Progress and completion go out as local broadcasts for the walkthrough and package list
 * screens.
 */
package com.pribera.sevendailymoves.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.pribera.sevendailymoves.R;
import com.pribera.sevendailymoves.data.model.Data7DM;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.ui.WalkthroughActivity;
import com.pribera.sevendailymoves.ui.fragment.PackageListFragment;
import com.pribera.sevendailymoves.util.FileUtils;
import com.pribera.sevendailymoves.util.LogUtils;
import com.pribera.sevendailymoves.util.NetworkUtils;
import com.pribera.sevendailymoves.util.PrefUtils;
import com.pribera.sevendailymoves.util.RealmUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.realm.Realm;

/**
 * Fetches the catalogue into Realm, then each package's media into FileUtils' folders, on a plain
 * worker thread. One run at a time.
 */
public class DownloadService {
    private static final String TAG = LogUtils.makeLogTag(DownloadService.class);
    private static final int TIMEOUT_MS = 15000;
    /**
     * Set by start() and cleared in the worker's finally block, so isRunning() and later start()
     * calls see true for the whole run.
     */
    private static final AtomicBoolean RUNNING = new AtomicBoolean();

    /** Does nothing while a run is in progress. */
    public static void start(Context context) {
        // compareAndSet makes the check and the claim one atomic step, so two threads calling
        // start() together cannot both launch a worker.
        if (!RUNNING.compareAndSet(false, true)) {
            return;
        }
        // The worker keeps the application context, not the caller's, for the whole run. It falls
        // back to the given context when getApplicationContext() returns null.
        final Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any Exception is only logged. The finally block clears the flag even on a
                // failure, so the next start() can run again.
                try {
                    download(ctx);
                } catch (Exception e) {
                    LogUtils.LOGD(TAG, "download failed: " + e);
                } finally {
                    RUNNING.set(false);
                }
            }
        }, "DownloadService").start();
    }

    /** True from start() until the worker has finished. */
    public static boolean isRunning() {
        return RUNNING.get();
    }

    private static void download(Context ctx) {
        // Without a network the run ends at once, with no broadcasts and no Realm access.
        if (!NetworkUtils.isNetworkAvailable(ctx)) {
            return;
        }
        // The preference overrides the string resource. The value is used as a prefix for
        // "catalogue.json", so it must end with a path separator.
        String server = PrefUtils.getString(ctx, "pref_server_url");
        if (TextUtils.isEmpty(server)) {
            server = ctx.getString(R.string.content_server_url);
        }
        // json stays null when fetching or parsing fails, which skips the import but not the media
        // step below.
        JSONObject json = null;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            fetch(server + "catalogue.json", body);
            json = new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            LogUtils.LOGD(TAG, "catalogue failed: " + e);
        }
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(ctx);
        // This Realm instance belongs to the worker thread. Every Realm object read below is used
        // only on this thread, and the instance is closed in the finally block.
        Realm realm = RealmUtils.newRealm(ctx);
        try {
            // The setup-complete broadcast goes out only when the import committed.
            if (json != null && store(realm, json)) {
                broadcasts.sendBroadcast(new Intent(WalkthroughActivity.ACTION_DATA_SETUP_COMPLETE));
            }
            // Package id -> media (local file -> url), in product position order. The rest exercise
            // is played in every workout, so each package needs its media too.
            Data7DM data = realm.where(Data7DM.class).findFirst();
            // rest is null when no Data7DM row exists. add() ignores a null exercise.
            Exercise rest = data != null ? data.getRestExercise() : null;
            // LinkedHashMap keeps products in ascending position order and packages in list order.
            // A package listed under two products keeps its first slot, and its media map is
            // replaced by the later one.
            Map<Integer, Map<File, String>> packages = new LinkedHashMap<>();
            for (StoreProduct product : realm.where(StoreProduct.class).findAllSorted("position", true)) {
                for (Packagee packagee : product.getPackagees()) {
                    // Keyed by File, so a file shared by several exercises in the package is
                    // listed and downloaded once.
                    Map<File, String> media = new LinkedHashMap<>();
                    for (Workout workout : packagee.getWorkouts()) {
                        for (Exercise exercise : workout.getExercises()) {
                            add(ctx, media, exercise);
                        }
                    }
                    add(ctx, media, rest);
                    packages.put(packagee.getId(), media);
                }
            }
            // Packages are processed one after another. A failed file ends only its own package,
            // and the loop moves on to the next.
            for (Map.Entry<Integer, Map<File, String>> entry : packages.entrySet()) {
                if (downloadPackage(broadcasts, entry.getKey(), entry.getValue())) {
                    // Only packages whose every file exists are marked. A failed package stays
                    // unmarked and is retried on the next run.
                    Packagee.setDownloaded(realm, Packagee.fromId(realm, entry.getKey()), true);
                }
            }
        } finally {
            realm.close();
        }
    }

    private static boolean store(Realm realm, JSONObject json) {
        // The import runs in one transaction. On any exception cancelTransaction() rolls it back,
        // so a partial catalogue is never kept.
        realm.beginTransaction();
        try {
            realm.createOrUpdateObjectFromJson(Data7DM.class, json);
            realm.commitTransaction();
            return true;
        } catch (Exception e) {
            realm.cancelTransaction();
            LogUtils.LOGD(TAG, "catalogue import failed: " + e);
            return false;
        }
    }

    private static void add(Context ctx, Map<File, String> media, Exercise exercise) {
        if (exercise != null) {
            // Each exercise adds up to four files: the video and flipped video to VIDEOS, and the
            // two audio files to their own folders.
            add(ctx, media, exercise.getVideo(), FileUtils.Type.VIDEOS);
            add(ctx, media, exercise.getFlipVideo(), FileUtils.Type.VIDEOS);
            add(ctx, media, exercise.getNameAudio(), FileUtils.Type.AUDIO_EXERCISE);
            add(ctx, media, exercise.getInstructionAudio(), FileUtils.Type.AUDIO_INSTRUCTION);
        }
    }

    private static void add(Context ctx, Map<File, String> media, String url, FileUtils.Type type) {
        // A null result from FileUtils.get() leaves the entry out. A repeated file keeps its first
        // position but takes the later url.
        File file = FileUtils.get(ctx, url, type);
        if (file != null) {
            media.put(file, url);
        }
    }

    /** Reports progress after every file; true when all files are present. */
    private static boolean downloadPackage(LocalBroadcastManager broadcasts, int packageId,
                                           Map<File, String> media) {
        // done also counts files that were already present. So with 4 files the percentages sent
        // are 25, 50, 75 and then 100, and with 3 files they are 33, 66 and 100.
        int done = 0;
        for (Map.Entry<File, String> item : media.entrySet()) {
            File file = item.getKey();
            String url = item.getValue();
            if (!file.exists()) {
                try {
                    save(url, file);
                } catch (IOException e) {
                    LogUtils.LOGD(TAG, "media failed: " + url + " " + e);
                    // Stops at the first failure. The rest of the files are left alone and no 100
                    // percent broadcast is sent.
                    return false;
                }
            }
            done++;
            // The last file sends no percentage of its own, so 100 is broadcast exactly once,
            // after the loop. An empty map sends only 100 and returns true.
            if (done < media.size()) {
                progress(broadcasts, packageId, done * 100 / media.size());
            }
        }
        progress(broadcasts, packageId, 100);
        return true;
    }

    private static void progress(LocalBroadcastManager broadcasts, int packageId, int percent) {
        // Receivers read the package id and the percentage from the "PACKAGE_ID" and "POSITION"
        // extras.
        broadcasts.sendBroadcast(new Intent(PackageListFragment.ACTION_PROGRESS_UPDATE)
                .putExtra("PACKAGE_ID", packageId).putExtra("POSITION", percent));
    }

    /** Writes to a temp file, renamed into place when complete. */
    private static void save(String url, File file) throws IOException {
        File dir = file.getParentFile();
        // A folder that already exists is reused. Otherwise the whole missing path is created, or
        // the file fails.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The temp file sits in the target's own folder, so the rename stays within one directory.
        File tmp = new File(dir, file.getName() + ".tmp");
        try {
            OutputStream out = new FileOutputStream(tmp);
            try {
                fetch(url, out);
            } finally {
                // Closed before the rename, so every written byte is in the file that gets
                // renamed.
                out.close();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot rename " + tmp);
            }
        } finally {
            // After a successful rename the temp file no longer exists and this does nothing.
            // After a failure it removes the partial download, so only complete files ever carry
            // the target name.
            tmp.delete();
        }
    }

    /** Copies the body of a 200 answer to out; anything else throws. */
    private static void fetch(String url, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both limits are 15 seconds. The read timeout applies to each read, not to the whole
        // transfer.
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // getResponseCode() sends the request. Any code other than 200, such as 404, becomes
            // an IOException that names the code and url.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[8192];
                // Copies in 8 KiB chunks until end of stream. out is left open because the caller
                // owns it.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        } finally {
            // The connection is released on success and on every exception.
            connection.disconnect();
        }
    }
}
