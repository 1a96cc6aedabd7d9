/*
 * Checks the translation manager opened from the reading screen's menu: downloading, selecting,
 * importing by address or local file, deleting and the help animation, then the rules for line
 * counts, address prefixes and a second download source. setUp serves files from a temporary
 * directory through a DownloadServer set as the HTTP proxy and opens the reading screen. tearDown
 * stops the server and clears the proxy properties. write makes files in the line form the
 * importer reads, and the list is read through the fragment's private translations field so cards
 * can be found by translator.
 */
package com.selvario.islamkit.quran;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.quran.database.QuranDatabase;
import com.selvario.islamkit.quran.fragments.TranslationsFragment;
import com.selvario.islamkit.quran.pojo.Surah;
import com.selvario.islamkit.quran.pojo.Translation;
import com.selvario.islamkit.quran.services.DatabaseImportService;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.selvario.islamkit.standin.DownloadServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

import static com.selvario.islamkit.quran.ReadingScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Translations from the reading screen's menu: the jobs, one test each, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TranslationsTest {

    /**
     * Host and path that listed translations are downloaded from, with the file name added at the
     * end; serve writes files under served at this same string used as a relative path.
     */
    private static final String SITE = "translations.example/islamkit/trans/translation.php?file=";

    private Application app;
    private File served;
    private DownloadServer server;
    private QuranMainActivity quran;
    private TranslationsFragment fragment;

    @Before
    public void setUp() throws Exception {
        // A fresh directory for each test, so files served in one test are not seen by another.
        served = Files.createTempDirectory("translations").toFile();
        server = new DownloadServer(served, 0);
        // Sends the app's HTTP requests to the server, and each test places its file under served
        // at the host and path the app asks for.
        server.useAsProxy();
        quran = open();
        // app is set only here, after open(), and the helpers that write files use it, so they
        // must not run before setUp.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        // Without clearing these, later tests would still send HTTP through the stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Writes a translation file of the given number of lines "sura|ayat|NAME sura:ayat" into the file. */
    private File write(File file, String name, int lines) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Surah surah : QuranDataManager.getInstance(app).getSurahs()) {
            for (int ayat = 1; ayat <= surah.getAyahCount() && lines-- > 0; ayat++) {
                text.append(surah.getNumber()).append('|').append(ayat).append('|').append(name).append(' ')
                        .append(surah.getNumber()).append(':').append(ayat).append('\n');
            }
        }
        // Creates the host and path folders that a served file name contains.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.toString().getBytes("UTF-8"));
        return file;
    }

    private void serve(String path, String name, int lines) throws Exception {
        write(new File(served, path), name, lines);
    }

    /** Imports a local file through the service's FILE action, as a caller of the app does. */
    private void importLocal(String fileName, String name) throws Exception {
        // 6236 lines make a complete file.
        File file = write(new File(app.getCacheDir(), fileName), name, 6236);
        Host.runService(new Intent(app, DatabaseImportService.class).setAction("com.selvario.islamkit.quran.databases.action.FILE")
                .putExtra("com.selvario.islamkit.quran.databases.extra.PARAM1", file.getPath()));
    }

    private void openTranslations() {
        quran.findViewById(R.id.menuTranslation).performClick();
        Host.idle(100);
        // Helpers below read from this fragment, so openTranslations must come first in a test.
        fragment = (TranslationsFragment) quran.getSupportFragmentManager().findFragmentByTag("translationsFragment");
    }

    private RecyclerView list() {
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
    }

    private List<?> translations() throws Exception {
        return (List<?>) field(fragment, "translations");
    }

    /**
     * Returns -1 when no translation has that translator, and card then fails because no holder
     * exists at that position.
     */
    private int position(String translator) throws Exception {
        List<?> items = translations();
        for (int i = 0; i < items.size(); i++) {
            if (translator.equals(((Translation) items.get(i)).getTranslator())) return i;
        }
        return -1;
    }

    /** The card of the translation, scrolled into view. */
    private View card(String translator) throws Exception {
        int position = position(translator);
        // Scrolls first because off-screen positions have no holder.
        list().scrollToPosition(position);
        Host.idle(100);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String headerText(int row) {
        return ((TextView) header(list(), row).findViewById(R.id.headerMidTxt)).getText().toString();
    }

    private String key() {
        // The selected translation is saved under translationKey as its file name with the dot
        // turned into an underscore, so en.pickthall becomes en_pickthall.
        return PreferenceManager.getDefaultSharedPreferences(app).getString("translationKey", null);
    }

    private MaterialDialog importDialog() {
        // The floating button opens the import dialog, taken as the latest dialog shown.
        fragment.getView().findViewById(R.id.fab).performClick();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private void importUrl(String url) {
        MaterialDialog dialog = importDialog();
        dialog.getInputEditText().setText(url);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private View window() {
        // Messages from the import are looked for in the fragment's own dialog window.
        return fragment.getDialog().getWindow().getDecorView();
    }

    private static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * A card not yet downloaded answers a tap with a toast, and running the services then imports
     * it. A second tap selects it, and after a wait row 1 of sura 1 shows the served line for 1:2.
     */
    @Test
    public void job1_tappingADownloadedCardSelectsItAndThePagesReload() throws Exception {
        serve(SITE + "en.pickthall", "Pickthall", 6236);
        openTranslations();
        card("Pickthall").performClick();
        assertEquals(app.getString(R.string.translation_download_first), ShadowToast.getTextOfLatestToast());
        Host.runServices();

        card("Pickthall").performClick();
        assertEquals("en_pickthall", key());
        Host.idle(100);
        assertEquals("Pickthall 1:2", text(page(quran, 0), 1, R.id.translationTxt));
    }

    /**
     * The download button starts DatabaseImportService with the URL action. Once it has run, the
     * card's download arrow is hidden and the dialog offers to use the translation. A search for
     * the translator's name and 2:255 matches the one line written for that ayat.
     */
    @Test
    public void job2_downloadImportsAndOffersToUseItThenSearchFindsIt() throws Exception {
        serve(SITE + "en.pickthall", "Pickthall", 6236);
        openTranslations();
        card("Pickthall").findViewById(R.id.dlImg).performClick();
        Intent intent = shadowOf(app).peekNextStartedService();
        assertEquals("com.selvario.islamkit.quran.databases.action.URL", intent.getAction());
        Host.runServices();

        assertEquals(View.INVISIBLE, card("Pickthall").findViewById(R.id.arrow_download_button).getVisibility());
        assertTrue(QuranAudioBase.shows(window(), "English (Pickthall) is ready. Use it now?"));
        Host.find(window(), "Yes").performClick();
        assertEquals("en_pickthall", key());

        shadowOf(quran).clickMenuItem(R.id.action_search);
        Host.idle(100);
        View search = quran.getSupportFragmentManager().findFragmentByTag("searchDialog").getView();
        ((TextView) search.findViewById(R.id.editText)).setText("pickthall 2:255");
        search.findViewById(R.id.searchImg).performClick();
        TextView found = (TextView) search.findViewById(R.id.foundTxt);
        // The count is read only once its view is shown, because the result is not there right
        // after the click.
        QuranAudioBase.await(() -> found.getVisibility() == View.VISIBLE);
        assertEquals("Found 1", found.getText().toString());
    }

    /**
     * The dialog's neutral button opens the address shown as its hint. Importing an address
     * without a scheme adds one translation, listed among those still to download. Once its file
     * is served at that host and path, the download stores it as it_piccardo.
     */
    @Test
    public void job3_importByUrlAddsATanzilAddressToAvailable() throws Exception {
        openTranslations();
        MaterialDialog dialog = importDialog();
        assertEquals(app.getString(R.string.translation_import), dialog.getTitleView().getText().toString());
        assertEquals("http://www.tanzil.net/trans", dialog.getInputEditText().getHint().toString());
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        Intent site = shadowOf(app).getNextStartedActivity();
        assertEquals("http://www.tanzil.net/trans", site.getDataString());

        int before = translations().size();
        importUrl("www.tanzil.net/trans/it.piccardo");
        assertEquals(before + 1, list().getAdapter().getItemCount());
        assertTrue(position("piccardo") >= ((int[]) field(fragment, "counts"))[2]);
        assertEquals(View.VISIBLE, card("piccardo").findViewById(R.id.dlImg).getVisibility());
        // an address without a scheme downloads over http
        serve("www.tanzil.net/trans/it.piccardo", "Piccardo", 6236);
        card("piccardo").findViewById(R.id.dlImg).performClick();
        Host.runServices();
        assertTrue(QuranDataManager.getInstance(app).getTranslations().contains("it_piccardo"));
    }

    /**
     * A file imported through the service counts as downloaded: the card has no download button
     * but has a delete button, and header row 1 counts one.
     */
    @Test
    public void job4_aLocalFileImportsAsADownloadedTranslation() throws Exception {
        importLocal("de.aburida", "Abu Rida");
        openTranslations();
        View card = card("Abu Rida");
        assertEquals(View.GONE, card.findViewById(R.id.dlImg).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.deleteImg).getVisibility());
        assertEquals("Downloaded (1)", headerText(1));
    }

    /**
     * Deleting removes the translation from the database and the card offers a download again,
     * with the header count back to 0.
     */
    @Test
    public void job5_deleteDropsTheTableAndTheCardBecomesAvailable() throws Exception {
        importLocal("de.aburida", "Abu Rida");
        openTranslations();
        card("Abu Rida").findViewById(R.id.deleteImg).performClick();
        assertFalse(QuranDataManager.getInstance(app).getTranslations().contains("de_aburida"));
        assertEquals(View.VISIBLE, card("Abu Rida").findViewById(R.id.dlImg).getVisibility());
        assertEquals("Downloaded (0)", headerText(1));
    }

    @Test
    public void job6_helpPlaysTheAnimation() throws Exception {
        openTranslations();
        // The import dialog's negative button opens the help animation dialog.
        importDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        Host.idle(100);
        View gif = quran.getSupportFragmentManager().findFragmentByTag("gifDialog").getView();
        GifDrawable drawable = (GifDrawable) ((ImageView) gif.findViewById(R.id.gifImg)).getDrawable();
        View prev = gif.findViewById(R.id.prevBtn), play = gif.findViewById(R.id.stopBtn);

        // The loop of import_translation.gif lasts 2000 ms: 2500 ms at speed 0.8.
        prev.performClick();
        assertTrue(drawable.isPlaying());
        assertEquals(R.drawable.ic_action_stop, icon(play));
        // 2400 ms is before the 2500 ms loop ends and 2600 ms is after it, so the drawable is
        // checked on both sides of the end.
        Host.idle(2400);
        assertTrue(drawable.isPlaying());
        Host.idle(200);
        assertFalse(drawable.isPlaying());
        assertEquals(R.drawable.ic_action_play, icon(play));

        play.performClick();
        assertTrue(drawable.isPlaying());
        assertEquals(R.drawable.ic_action_stop, icon(play));
        play.performClick();
        assertFalse(drawable.isPlaying());
        assertEquals(R.drawable.ic_action_play, icon(play));
    }

    /**
     * Pickthall's file is served only at the Tanzil path, not under SITE, yet it is imported, so a
     * failed first request is tried again there. Yusuf Ali is served at neither and stays out of
     * the database.
     */
    @Test
    public void aFailedDownloadIsRetriedOnTanzilOnce() throws Exception {
        serve("tanzil.net/trans/en.pickthall", "Pickthall", 6236);
        openTranslations();
        card("Pickthall").findViewById(R.id.dlImg).performClick();
        Host.runServices();
        assertTrue(QuranDataManager.getInstance(app).getTranslations().contains("en_pickthall"));

        card("Yusuf Ali").findViewById(R.id.dlImg).performClick();
        Host.runServices();
        assertFalse(QuranDataManager.getInstance(app).getTranslations().contains("en_yusufali"));
    }

    /**
     * A file one line short of 6236 makes the import abort with its message, and the card is left
     * to download.
     */
    @Test
    public void aFileWithAWrongLineCountIsNotImported() throws Exception {
        serve(SITE + "en.pickthall", "Pickthall", 6235);
        openTranslations();
        card("Pickthall").findViewById(R.id.dlImg).performClick();
        Host.runServices();
        assertTrue(QuranAudioBase.shows(window(), "File is missing some ayats and can't be processed... Aborting"));
        assertFalse(QuranDataManager.getInstance(app).getTranslations().contains("en_pickthall"));
        assertEquals(View.VISIBLE, card("Pickthall").findViewById(R.id.dlImg).getVisibility()); // still to download
    }

    /**
     * Each card is scrolled into view in turn, because only laid-out positions have a holder.
     */
    @Test
    public void eachAvailableTranslationShowsItsTranslator() throws Exception {
        openTranslations();
        for (int i = 0; i < translations().size(); i++) {
            list().scrollToPosition(i);
            Host.idle(10);
            TextView translator = (TextView) list().findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.subtitleTxt);
            assertFalse(translator.getText().toString().isEmpty());
        }
    }

    /**
     * Calls the database directly, without the service, on a path where no file was written.
     */
    @Test
    public void importingAMissingFileReportsFailure() {
        QuranDatabase db = new QuranDatabase(app).createDatabase().openDatabase();
        assertFalse(db.importFile(new File(app.getCacheDir(), "en.missing").getPath()));
        db.close();
    }

    /**
     * Of the seven addresses only the first four are accepted: Tanzil with or without www and with
     * or without http. https, another host and another path with a leading space add nothing, so
     * the list grows by 4 and translators a to d are found.
     */
    @Test
    public void onlyTheFourTanzilPrefixesAreAdded() throws Exception {
        openTranslations();
        int before = translations().size();
        for (String url : new String[]{"tanzil.net/trans/it.a", "www.tanzil.net/trans/it.b", "http://tanzil.net/trans/it.c",
                "http://www.tanzil.net/trans/it.d", "https://tanzil.net/trans/it.e", "http://example.com/trans/it.f", " tanzil.net/x/it.g"}) {
            importUrl(url);
        }
        assertEquals(before + 4, translations().size());
        for (String translator : new String[]{"a", "b", "c", "d"}) {
            assertTrue(position(translator) >= 0);
        }
    }
}
