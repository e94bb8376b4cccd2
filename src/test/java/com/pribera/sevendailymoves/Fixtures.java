package com.pribera.sevendailymoves;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pribera.sevendailymoves.data.model.Data7DM;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.service.DownloadService;
import com.pribera.sevendailymoves.util.MusicService;
import com.pribera.sevendailymoves.util.PrefUtils;
import com.pribera.sevendailymoves.util.RealmUtils;

import contentserver.ContentServer;

import io.realm.Realm;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Shared test set-up: the content stand-in, the catalogue in Realm, the bound music service. */
public final class Fixtures {
    private Fixtures() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The stand-in's catalogue JSON, media URLs pointing at base. */
    public static JSONObject catalogue(String base) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/contentserver/data/catalogue.json")),
                StandardCharsets.UTF_8);
        return new JSONObject(json.replace("{{BASE}}", base));
    }

    /** Stores the catalogue in the app's Realm, every package downloaded, as a finished download leaves it. */
    public static Realm loadCatalogue() throws Exception {
        Realm realm = RealmUtils.get(app());
        realm.beginTransaction();
        realm.createOrUpdateObjectFromJson(Data7DM.class, catalogue("http://127.0.0.1:9/"));
        realm.commitTransaction();
        for (Packagee p : realm.where(Packagee.class).findAll()) {
            Packagee.setDownloaded(realm, p, true);
        }
        return realm;
    }

    /** Starts the content stand-in and points the app's server setting at it. */
    public static ContentServer startServer() throws Exception {
        ContentServer server = new ContentServer();
        server.start();
        PrefUtils.set(app(), "pref_server_url", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper until the download worker has finished. */
    public static void awaitDownload() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (DownloadService.isRunning() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the system's part in bindService: hands out a real MusicService's binder. */
    public static MusicService bindMusicService() {
        MusicService service = Robolectric.setupService(MusicService.class);
        ComponentName name = new ComponentName(app(), MusicService.class);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app(), MusicService.class), name, service.onBind(null));
        return service;
    }

    /** Resets ButterKnife's static click debounce, left off when a test ends right after a click. */
    public static void undebounce() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static void agree(Context context) {
        PrefUtils.set(context, "USER_AGREED", true);
    }
}
