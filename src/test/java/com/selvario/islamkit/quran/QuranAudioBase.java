/*
 * Prepares each Quran audio test in a fresh app process: every ayat file written here is known to
 * the MediaPlayer shadows, and a local DownloadServer holds the files a download fetches, acting
 * as the HTTP proxy. Files are identified by content, because write stores an ayat's local path as
 * its bytes and registers a one-second MediaInfo under that path, and the descriptor transform
 * reads those bytes back. As a result, a placed file and a downloaded file give the player the
 * same data source. place lays files where the app looks, serve lays them under the server's copy
 * of the download URL, and await, awaitStatus and shows poll the UI between idles.
 */
package com.selvario.islamkit.quran;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.selvario.islamkit.standin.DownloadServer;
import com.thedazzler.droidicon.badges.DroidiconBadge;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Shared setup of the Quran audio tests: a fresh data manager, ayat audio files that MediaPlayer knows,
 * and the download server stand-in for everyayah.com.
 */
abstract class QuranAudioBase {

    Application app;
    /** Every MediaPlayer the app made, in order. */
    final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Root directory the server answers from; serve lays files out under it by host and URL path.
     */
    private File served;
    private DownloadServer server;

    @Before
    public void setUp() throws Exception {
        Host.newProcess(); // the tests lay out files through the app's data manager before the start
        app = RuntimeEnvironment.getApplication();
        // The service hands MediaPlayer a descriptor: it is named by its file's content, which is
        // the file's path (see write).
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                // Reads at most 4096 bytes from position 0, enough for a written path, and the
                // String covers only the count read; an empty file reads -1, the String
                // constructor throws, and the test fails with an AssertionError.
                ByteBuffer content = ByteBuffer.allocate(4096);
                return new String(content.array(), 0, new FileInputStream(fd).getChannel().read(content, 0));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Records every player the app creates, in order, so playing can inspect the newest one.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(shadow));
        // Gives external storage nonzero total, free and available block counts, so space queries
        // on it see room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        served = Files.createTempDirectory("everyayah").toFile();
        server = new DownloadServer(served, 0);
        // Sends the app's HTTP through the server; tearDown clears the http.proxyHost and
        // http.proxyPort properties again.
        server.useAsProxy();
    }

    @After
    public void tearDown() throws Exception {
        // the app's background work (a scan of the download manager) ends within its test
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits before stopping the server and clearing the proxy properties, so no AsyncTask
        // still runs against them; await fails the test after about 30 seconds.
        await(() -> pool.getActiveCount() == 0);
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Clicks the view and lets the click debounce of the app's buttons end. */
    static void click(View view) {
        view.performClick();
        Host.idle(10);
    }

    /** Where the app keeps the reciter's audio of sura:ayat. */
    File audio(int reciter, int sura, int ayat) {
        QuranDataManager data = QuranDataManager.getInstance(app);
        // The path is the audio directory, then the reciter's folder, then the app's file name for
        // sura and ayat; reciter is an index into getReciters().
        return new File(data.getAudioDirectory() + "/" + data.getReciters()[reciter].getFolder(), data.getAyatFileName(sura, ayat));
    }

    /** Places the reciter's audio of ayats from..to of the sura, as a download would. */
    void place(int reciter, int sura, int from, int to) throws Exception {
        // Both bounds are inclusive, and the tests also use ayat 0.
        for (int ayat = from; ayat <= to; ayat++) {
            // The content is the file's own path, so the descriptor transform maps the file back
            // to the data source registered for that path.
            write(audio(reciter, sura, ayat), audio(reciter, sura, ayat));
        }
    }

    /** Puts the reciter's audio of ayats from..to of the sura on the server. */
    void serve(int reciter, int sura, int from, int to) throws Exception {
        for (int ayat = from; ayat <= to; ayat++) {
            File file = audio(reciter, sura, ayat);
            // Mirrors the download URL under served: host, data path, the reciter folder's name,
            // file name. The content is still the local path, so a downloaded file reads exactly
            // like a placed one.
            write(new File(served, "www.everyayah.com/data/" + file.getParentFile().getName() + "/" + file.getName()), file);
        }
    }

    /** Writes the ayat audio's path as the file's content and gives it a one-second duration. */
    private static void write(File file, File audio) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), audio.getPath().getBytes());
        // MediaInfo(1000, 0) is a duration of 1000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The last player plays the reciter's audio of sura:ayat. */
    boolean playing(int reciter, int sura, int ayat) {
        // Only the newest player counts; with no player yet, get(-1) throws
        // IndexOutOfBoundsException.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        return player.isReallyPlaying() && player.getDataSource().equals(DataSource.toDataSource(audio(reciter, sura, ayat).getPath()));
    }

    /** Lets the app's background threads and the main looper run until the condition holds. */
    static void await(BooleanSupplier condition) {
        // At most 3000 rounds of a 10 ms sleep plus Host.idle(10), so roughly 30 seconds of
        // sleeping before the final check.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Host.idle(10);
        }
        // Checks once more so a condition met in the last round passes and a timeout fails as an
        // assertion.
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the reading screen's audio status icon has the colour. */
    static void awaitStatus(QuranMainActivity activity, int color) {
        DroidiconBadge badge = (DroidiconBadge) activity.findViewById(R.id.audioStatusImg);
        await(() -> iconColor(badge) == activity.getResources().getColor(color));
    }

    private static int iconColor(DroidiconBadge badge) {
        try {
            Object icon = ((android.widget.ImageView) badge.getChildAt(0)).getDrawable();
            // Reads the private paint field of the drawable in the badge's first child; a missing
            // field becomes an AssertionError.
            Field paint = icon.getClass().getDeclaredField("paint");
            paint.setAccessible(true);
            return ((android.graphics.Paint) paint.get(icon)).getColor();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the window shows the text (a Snackbar's, a dialog's), after letting it appear. */
    static boolean shows(View root, String text) {
        // Idles first so views that appear after a delay, such as a Snackbar, are in the tree
        // before the search.
        Host.idle(300);
        return Host.find(root, text) != null;
    }
}
