/*
 * Runs DownloadService against a content server started by the fixtures and checks what the
 * service leaves behind. That covers the catalogue rows in Realm, the media files compared byte
 * for byte with the server's stub files, and the local broadcasts it sends. The receiver
 * registered in setUp collects every setup-complete and progress broadcast into sent. download
 * clears that list, starts the service, waits and counts completions. stored flattens the Realm
 * state into one string, so a repeated or failed download can be shown to leave the data exactly
 * as it was.
 */
package com.pribera.sevendailymoves.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.pribera.sevendailymoves.Fixtures;
import com.pribera.sevendailymoves.data.model.Data7DM;
import com.pribera.sevendailymoves.data.model.Exercise;
import com.pribera.sevendailymoves.data.model.Packagee;
import com.pribera.sevendailymoves.data.model.StoreProduct;
import com.pribera.sevendailymoves.data.model.Workout;
import com.pribera.sevendailymoves.data.model.WorkoutDefaultValues;
import com.pribera.sevendailymoves.ui.WalkthroughActivity;
import com.pribera.sevendailymoves.ui.fragment.PackageListFragment;
import com.pribera.sevendailymoves.util.FileUtils;
import com.pribera.sevendailymoves.util.RealmUtils;

import contentserver.ContentServer;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the catalogue and every package's media come down from the content server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * Follows the layout stored builds: the four table counts, the root's product list size, the
     * rest exercise id joined to its type, then the four default times joined by slashes. After
     * that comes one id:purchaseId:workoutCount:downloaded group per package.
     */
    private static final String STORED = "3 3 13 23 3 100rest 40/20/3/60 1:7dailymoves.core:3:true"
            + " 2:7dailymoves.pro:3:true 3:7dailymoves.ccw:7:true";
    /**
     * Filled by the receiver on the main looper and cleared at the start of each download call.
     */
    private final List<Intent> sent = new ArrayList<>();
    private final Realm realm = RealmUtils.get(Fixtures.app());
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = Fixtures.startServer();
        // One filter carries both actions, so a single receiver records completions and progress
        // reports in the order they arrive.
        IntentFilter filter = new IntentFilter(WalkthroughActivity.ACTION_DATA_SETUP_COMPLETE);
        filter.addAction(PackageListFragment.ACTION_PROGRESS_UPDATE);
        LocalBroadcastManager.getInstance(Fixtures.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, filter);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs a download as SplashActivity starts it; returns the setup broadcasts sent. */
    private int download() throws Exception {
        // Clearing first means the count and the progress checks cover only this run's broadcasts.
        sent.clear();
        DownloadService.start(Fixtures.app());
        Fixtures.awaitDownload();
        int setups = 0;
        for (Intent intent : sent) {
            // Only the completion action is counted; progress broadcasts stay in sent for the test
            // to inspect. A result of 1 means a finished setup, 0 means none was reported.
            setups += WalkthroughActivity.ACTION_DATA_SETUP_COMPLETE.equals(intent.getAction()) ? 1 : 0;
        }
        return setups;
    }

    private String stored() {
        // Dereferences the root row, its defaults and its rest exercise without null checks, so
        // callers use it only after a successful download.
        Data7DM data = realm.where(Data7DM.class).findFirst();
        WorkoutDefaultValues d = data.getWorkoutDefaultValues();
        String s = realm.where(StoreProduct.class).count() + " " + realm.where(Packagee.class).count() + " "
                + realm.where(Workout.class).count() + " " + realm.where(Exercise.class).count() + " "
                + data.getStoreProducts().size() + " " + data.getRestExercise().getId()
                + data.getRestExercise().getType() + " " + d.getExerciseTime() + "/" + d.getExerciseRestTime()
                + "/" + d.getNoOfRounds() + "/" + d.getRoundRestTime();
        // For each package, the purchase id comes from StoreProduct.find called with the package's
        // own id. The downloaded flag comes from Packagee.isDownloaded.
        for (Packagee p : realm.where(Packagee.class).findAll()) {
            s += " " + p.getId() + ":" + StoreProduct.find(realm, p.getId()).getPurchaseId() + ":"
                    + p.getWorkouts().size() + ":" + Packagee.isDownloaded(realm, p);
        }
        return s;
    }

    private static void assertMedia(String url, FileUtils.Type type) throws Exception {
        // A null URL means the exercise has no media of that kind, so there is nothing to compare.
        if (url != null) {
            File file = FileUtils.get(Fixtures.app(), url, type);
            // The expected bytes are read from the stub media folder under the stored file's name;
            // the URL is the failure message if the contents differ.
            assertArrayEquals(url, Files.readAllBytes(new File("stubs/contentserver/data/media", file.getName())
                    .toPath()), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void downloadStoresCatalogueAndMediaThenUpdatesInPlace() throws Exception {
        assertEquals(1, download());
        assertEquals(STORED, stored());
        TreeMap<Integer, Integer> progress = new TreeMap<>();
        for (Intent intent : sent) {
            if (PackageListFragment.ACTION_PROGRESS_UPDATE.equals(intent.getAction())) {
                int id = intent.getIntExtra("PACKAGE_ID", 0);
                int percent = intent.getIntExtra("POSITION", -1);
                // Each package's percentages must strictly rise, and its first report must be
                // above 0. For example, 40 then 100 passes, while 40 then 40 fails.
                assertTrue(percent > (progress.containsKey(id) ? progress.get(id) : 0));
                progress.put(id, percent);
            }
        }
        // TreeMap keeps the ids in order, so the string is stable; every package's last report
        // must be 100.
        assertEquals("{1=100, 2=100, 3=100}", progress.toString());
        for (Exercise e : realm.where(Exercise.class).findAll()) {
            assertMedia(e.getVideo(), FileUtils.Type.VIDEOS);
            assertMedia(e.getFlipVideo(), FileUtils.Type.VIDEOS);
            assertMedia(e.getNameAudio(), FileUtils.Type.AUDIO_EXERCISE);
            assertMedia(e.getInstructionAudio(), FileUtils.Type.AUDIO_INSTRUCTION);
        }
        // A second run over existing data must again report one completion and leave STORED
        // unchanged, so rows are updated in place.
        assertEquals(1, download());
        assertEquals(STORED, stored());
    }

    @Test
    public void noNetworkFetchesNothingAndServerErrorsKeepStoredData() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) Fixtures.app()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connected state can be restored after the offline check.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A disconnected Wi-Fi network becomes the active one, so the service sees no connection.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(0, download());
        assertTrue(sent.isEmpty());
        assertEquals(0, realm.where(StoreProduct.class).count());
        // Besides sending no broadcasts and storing no products, the offline run must not even
        // create the video folder.
        assertFalse(FileUtils.get(Fixtures.app(), "v1.mp4", FileUtils.Type.VIDEOS).getParentFile().exists());
        shadowOf(manager).setActiveNetworkInfo(online);
        // Back online, a successful run fills Realm so the failing run below has stored data to
        // keep.
        assertEquals(1, download());
        server.setFailing(true);
        // With the server failing, no completion is broadcast and the stored string stays
        // identical.
        assertEquals(0, download());
        assertEquals(STORED, stored());
    }
}
