/*
 * Robolectric tests that drive bookmarks through real clicks, dialogs and menu items, starting
 * from the reading screen returned by open(), then check both what is drawn and what
 * QuranDataManager reads back. Helpers find the pager's current sura page, scroll it so one ayat's
 * sticky header sits at the top-left corner, and read private fields by reflection to see a
 * header's badge icon. They also lay out the bookmarks list at a fixed size so every card can be
 * read. The tests expect two bookmarks at first, 2:255 noted "Ayat al-Kursi" and 17:110 with no
 * note, unless a test stores its own before calling open(). A nested content provider serves a
 * one-document tree, so that reading bookmarks from a chosen folder can be checked.
 */
package com.selvario.islamkit.quran;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.activities.BookmarksActivity;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.quran.activities.SuraPagerAdapter;
import com.selvario.islamkit.quran.fragments.SuraFragment;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Bookmark;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.selvario.islamkit.quran.ReadingScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bookmarks, from the reading screen reached through the home screen's Quran card: one test per job. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    /**
     * The Robolectric application, set before each test; used for strings, the bookmarks file,
     * preferences and QuranDataManager.getInstance.
     */
    private Application app;

    /**
     * Runs before every test, so each one starts from a fresh Host.newProcess; tests call
     * newProcess again before a new getInstance when they check what was stored.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.newProcess(); // some tests store bookmarks through the app's data manager before the start
    }

    /**
     * Takes the fragment for the pager's current item from the adapter's own cache, so callers get
     * the page the user sees, not just any attached SuraFragment.
     */
    static SuraFragment page(QuranMainActivity quran) {
        ViewPager pager = (ViewPager) quran.findViewById(R.id.viewpager);
        return (SuraFragment) ((SuraPagerAdapter) pager.getAdapter()).getCachedFragment(pager.getCurrentItem());
    }

    /** Scrolls the shown sura so that the ayat at position heads it, taps left of its header's number; returns the header. */
    static View tapHeader(QuranMainActivity quran, int position) throws Exception {
        // Position is a zero-based adapter position: position 2 is the row whose dialog title
        // reads sura 1, ayat 3 in bookmarkAnAyatWhileReading.
        SuraFragment page = page(quran);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclerview);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // Lets the scroll lay out before the headers are drawn; without it the header under the
        // corner would still belong to the old top row.
        Host.idle(10);
        // The sticky-header decoration only knows where its headers are after the list has been
        // drawn once.
        StickyRecyclerHeadersDecoration headers = drawHeaders(page);
        // Fails here if the header under point (1, 1) is not the wanted row's, so a wrong tap
        // target is not mistaken for a missing dialog.
        assertEquals(position, headers.findHeaderPositionUnder(1, 1));
        Host.touch(list, 1, 1);
        Host.idle(10);
        // Returns the header as the decoration built it, so its bookmark badge can be read after
        // the tap.
        return headers.getHeaderView(list, position);
    }

    /**
     * Drawing onto a bitmap of the list's size needs the list already laid out, because
     * Bitmap.createBitmap rejects a zero width or height.
     */
    private static StickyRecyclerHeadersDecoration drawHeaders(SuraFragment page) throws Exception {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclerview);
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        // The decoration is read from the private field "headersDecoration"; renaming that field
        // in SuraFragment makes getDeclaredField throw NoSuchFieldException.
        Field field = SuraFragment.class.getDeclaredField("headersDecoration");
        field.setAccessible(true);
        return (StickyRecyclerHeadersDecoration) field.get(page);
    }

    /** The icon name the header's bookmark badge shows. */
    private static String badgeIcon(View header) throws Exception {
        // bookmarkImg is a ViewGroup whose first child ImageView holds the drawable;
        // getDeclaredField searches only the drawable's own class, not its superclasses. The tests
        // see "gmd-add-circle" on a free ayat and "fa-star" on a bookmarked one.
        Object icon = ((ImageView) ((ViewGroup) header.findViewById(R.id.bookmarkImg)).getChildAt(0)).getDrawable();
        Field field = icon.getClass().getDeclaredField("icon");
        field.setAccessible(true);
        return (String) field.get(icon);
    }

    /**
     * Takes the latest dialog Robolectric saw; the cast fails if it is not a MaterialDialog, and
     * the check keeps an older, already dismissed dialog from being read.
     */
    static MaterialDialog dialog() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The view of the bookmark dialog shown under its tag. */
    private static View noteDialog(FragmentActivity activity) {
        // Finds the note dialog by its fragment tag; when no dialog is shown under that tag, the
        // cast value is null and getView throws.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("addBookmarkDialog")).getView();
    }

    /** Types the note into the bookmark dialog and taps OK. */
    private static void saveNote(FragmentActivity activity, String note) {
        ((EditText) noteDialog(activity).findViewById(R.id.noteEditTxt)).setText(note);
        // Idling lets the save reach the file and the list before callers read them.
        noteDialog(activity).findViewById(R.id.okBtn).performClick();
        Host.idle(10);
    }

    /**
     * The XML file bookmarks are saved to, under the app's external files directory;
     * bookmarkAnAyatWhileReading reads it raw.
     */
    private File bookmarksFile() {
        return new File(app.getExternalFilesDir(null), "Islam_kit/Bookmarks.xml");
    }

    /**
     * Host.follow hands back the activity the menu's click started; the cast fails if that is not
     * the bookmarks screen.
     */
    private static BookmarksActivity openBookmarks(QuranMainActivity quran) {
        quran.findViewById(R.id.menuBookmark).performClick();
        return (BookmarksActivity) Host.follow();
    }

    /** The bookmark cards as laid out, in order. */
    private static List<View> cards(BookmarksActivity activity) {
        Host.idle(10);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // A fixed 480 by 2000 pixel layout makes the RecyclerView bind its holders; a card that
        // does not fit has no holder, and findViewHolderForAdapterPosition then returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            cards.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return cards;
    }

    /** The titles and notes of the cards, in order. */
    private static List<String> shown(BookmarksActivity activity) {
        List<String> shown = new ArrayList<>();
        for (View card : cards(activity)) {
            // Title and note are joined by one space, so an empty note leaves a trailing space, as
            // in "Sura 17, ayat 110 ".
            shown.add(((TextView) card.findViewById(R.id.titleTxt)).getText() + " " + ((TextView) card.findViewById(R.id.summaryTxt)).getText());
        }
        return shown;
    }

    /**
     * A free ayat's header shows the add badge; the tap first asks about sura 1, ayat 3, and only
     * the positive answer opens the note dialog, with its top commands hidden. The note "
     * patience " reaches the file trimmed, and the redrawn header then shows the star.
     */
    @Test
    public void bookmarkAnAyatWhileReading() throws Exception {
        QuranMainActivity quran = open();
        assertEquals("gmd-add-circle", badgeIcon(tapHeader(quran, 2)));
        MaterialDialog ask = dialog();
        assertEquals(quran.getString(R.string.sura_x_ayat_x, 1, 3), ask.getTitleView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        Host.idle(10);
        assertEquals(View.GONE, noteDialog(quran).findViewById(R.id.llTopCommands).getVisibility());
        saveNote(quran, "  patience ");
        assertTrue(new String(Files.readAllBytes(bookmarksFile().toPath())).contains("<note>patience</note>"));
        // getHeaderView is called with a null parent here; the freshly drawn decoration supplies
        // the header for position 2.
        assertEquals("fa-star", badgeIcon(drawHeaders(page(quran)).getHeaderView(null, 2)));
    }

    /**
     * With 1:3 stored before the start, its header shows the star and a tap opens the note dialog
     * at once, holding the old note; the new note must outlive a fresh process.
     */
    @Test
    public void tapABookmarkedHeaderEditsItsNote() throws Exception {
        QuranDataManager.getInstance(app).addBookmark(new Bookmark(1, 3, "old"));
        QuranMainActivity quran = open();
        assertEquals("fa-star", badgeIcon(tapHeader(quran, 2)));
        assertEquals("old", ((EditText) noteDialog(quran).findViewById(R.id.noteEditTxt)).getText().toString());
        saveNote(quran, "new");
        Host.newProcess();
        assertEquals("new", QuranDataManager.getInstance(app).getBookmarkForAyat(new Ayat(1, 3)).getText());
    }

    @Test
    public void manageBookmarksAddEditRemoveSaveAndLeave() throws Exception {
        // The toolbar title and the count line are read from the default two bookmarks before
        // anything changes.
        BookmarksActivity bookmarks = openBookmarks(open());
        assertEquals(app.getString(R.string.menu_bookmarks), ((Toolbar) bookmarks.findViewById(R.id.toolbar)).getTitle().toString());
        TextView count = (TextView) bookmarks.findViewById(R.id.displayedBookmarksTxt);
        assertEquals(app.getString(R.string.x_bookmark_created, 2), count.getText().toString());

        // From the FAB the dialog starts at sura 1, ayat 1: one tap on the start plus and one on
        // the end plus make it read sura 2, ayat 2.
        bookmarks.findViewById(R.id.fab).performClick();
        Host.idle(10);
        noteDialog(bookmarks).findViewById(R.id.startPlusBtn).performClick();
        noteDialog(bookmarks).findViewById(R.id.endPlusBtn).performClick();
        assertEquals(app.getString(R.string.sura_x_ayat_x, 2, 2), ((TextView) noteDialog(bookmarks).findViewById(R.id.noteTitleTxt)).getText().toString());
        saveNote(bookmarks, "light");
        // Card 1 is still 17:110 here, because the new bookmark is appended after the two
        // defaults; tapping its summary reopens the note dialog for it.
        cards(bookmarks).get(1).findViewById(R.id.summaryTxt).performClick();
        Host.idle(10);
        saveNote(bookmarks, "night");
        assertEquals(Arrays.asList("Sura 2, ayat 255 Ayat al-Kursi", "Sura 17, ayat 110 night", "Sura 2, ayat 2 light"), shown(bookmarks));
        assertEquals(app.getString(R.string.x_bookmark_created, 3), count.getText().toString());

        // Saving shows a snackbar under the coordinator layout; the three bookmarks now in the
        // list are the ones stored.
        shadowOf(bookmarks).clickMenuItem(R.id.action_save);
        Host.idle(10);
        assertTrue(QuranAudioBase.shows(bookmarks.findViewById(R.id.coordinatorLayout), app.getString(R.string.bookmarks_saved)));
        // Removing a card after the save changes the list and the count at once, but not the
        // store, so leaving later must ask.
        cards(bookmarks).get(0).findViewById(R.id.closeImg).performClick();
        assertEquals(Arrays.asList("Sura 17, ayat 110 night", "Sura 2, ayat 2 light"), shown(bookmarks));
        assertEquals(app.getString(R.string.x_bookmark_created, 2), count.getText().toString());
        bookmarks.onBackPressed();
        MaterialDialog ask = dialog();
        assertEquals(app.getString(R.string.save_before_leaving), ask.getTitleView().getText().toString());
        assertFalse(bookmarks.isFinishing());
        // The negative answer leaves without saving; the store still holds the three saved before
        // the removal.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(bookmarks.isFinishing());
        Host.newProcess();
        assertEquals(3, QuranDataManager.getInstance(app).getBookmarks().size());
    }

    @Test
    public void openABookmarkSavesFirstAndJumpsToItsAyat() throws Exception {
        // Removing 17:110 without saving makes opening 2:255 ask twice: first whether to open it,
        // then whether to save before leaving.
        QuranMainActivity quran = open();
        BookmarksActivity bookmarks = openBookmarks(quran);
        cards(bookmarks).get(1).findViewById(R.id.closeImg).performClick();
        cards(bookmarks).get(0).findViewById(R.id.container).performClick();
        MaterialDialog open = dialog();
        assertEquals(app.getString(R.string.open_bookmark_question, 2, 255), open.getContentView().getText().toString());
        open.getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog save = dialog();
        assertEquals(app.getString(R.string.save_before_leaving), save.getTitleView().getText().toString());
        // Saving then finishes the bookmarks screen with RESULT_OK, and the store keeps only
        // 2:255.
        save.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(bookmarks.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bookmarks).getResultCode());

        // Robolectric does not carry the result back by itself, so the reading screen is handed
        // the intent it started together with the bookmarks screen's result.
        shadowOf(quran).receiveResult(shadowOf(quran).getNextStartedActivityForResult().intent,
                shadowOf(bookmarks).getResultCode(), shadowOf(bookmarks).getResultIntent());
        Host.idle(100);
        // The pager's item is zero-based: item 1 is sura 2, whose current ayat must be 255.
        assertEquals(1, ((ViewPager) quran.findViewById(R.id.viewpager)).getCurrentItem());
        Ayat shown = page(quran).getCurrentAyat();
        assertEquals(2 + ":" + 255, shown.getSura() + ":" + shown.getAyat());
        Host.newProcess();
        assertEquals(1, QuranDataManager.getInstance(app).getBookmarks().size());
    }

    @Test
    public void savedBookmarksAreReadBackOnTheNextStart() throws Exception {
        // The note holds the XML specials < and &, and the cards' date lines are taken before
        // saving, to be compared after a fresh open.
        BookmarksActivity bookmarks = openBookmarks(open());
        cards(bookmarks).get(0).findViewById(R.id.summaryTxt).performClick();
        Host.idle(10);
        saveNote(bookmarks, "throne <& verse>");
        List<String> before = dates(bookmarks);
        shadowOf(bookmarks).clickMenuItem(R.id.action_save);
        bookmarks.onBackPressed();
        bookmarks = openBookmarks(open());
        // The note must come back from the file unchanged, and the created and modified lines must
        // match those shown before leaving.
        assertEquals(Arrays.asList("Sura 2, ayat 255 throne <& verse>", "Sura 17, ayat 110 "), shown(bookmarks));
        assertEquals(before, dates(bookmarks));
    }

    /** A chosen document tree as a storage app lists it, holding one document, Bookmarks.xml; a document's id is its name. */
    public static class BookmarksTree extends ContentProvider {
        /**
         * Always creates; the test only needs queries to work.
         */
        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            Object[] row = new Object[columns.length];
            // Every column of the one row gets the same string: "Bookmarks.xml" when the URI lists
            // the tree's children, else the document id in the URI, so any projection yields that
            // document.
            Arrays.fill(row, uri.getLastPathSegment().equals("children") ? "Bookmarks.xml" : DocumentsContract.getDocumentId(uri));
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            return cursor;
        }

        /**
         * Reading works through query alone, so type, insert, delete and update do nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void bookmarksAreReadFromTheChosenFolder() throws Exception {
        // The provider answers for the authority the tree URI names, with "root" as the tree's
        // document id.
        Robolectric.setupContentProvider(BookmarksTree.class, "tree.example");
        Uri tree = DocumentsContract.buildTreeDocumentUri("tree.example", "root");
        // the document's content, as the storage app would open it
        shadowOf(app.getContentResolver()).registerInputStream(DocumentsContract.buildDocumentUriUsingTree(tree, "Bookmarks.xml"),
                new ByteArrayInputStream(("<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>"
                        + "<bookmark><surah>3</surah><ayat>1</ayat><note>a</note><created>100</created><modified>400</modified></bookmark>").getBytes("UTF-8")));
        // commit writes the tree URI synchronously, so getBookmarks sees it on its first read; one
        // bookmark, 3:1 with note "a", must come back.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.prefs_uri_tree_key), tree.toString()).commit();
        List<String> read = new ArrayList<>();
        for (Object bookmark : QuranDataManager.getInstance(app).getBookmarks()) {
            read.add(((Bookmark) bookmark).getSurah() + ":" + ((Bookmark) bookmark).getAyah() + " " + ((Bookmark) bookmark).getText());
        }
        assertEquals(Arrays.asList("3:1 a"), read);
    }

    /** The created and modified lines of the cards. */
    private static List<String> dates(BookmarksActivity activity) {
        // The modified text counts only while visible; when hidden the entry ends with " / " and
        // nothing after it.
        List<String> dates = new ArrayList<>();
        for (View card : cards(activity)) {
            TextView modified = (TextView) card.findViewById(R.id.modifiedTxt);
            dates.add(((TextView) card.findViewById(R.id.createdTxt)).getText() + " / "
                    + (modified.getVisibility() == View.VISIBLE ? modified.getText() : ""));
        }
        return dates;
    }

    /**
     * The three bookmarks differ in each key: suras 3, 1, 2; creation times 100, 300, 200;
     * modification times 400, 300, 500. Every mode sorts ascending, giving b c a by sura, a c b by
     * creation and b a c by modification.
     */
    @Test
    public void sortBySuraCreationAndModification() throws Exception {
        QuranDataManager.getInstance(app).saveBookmarks(new ArrayList<>(Arrays.asList(new Bookmark(3, 1, "a", 100, 400),
                new Bookmark(1, 5, "b", 300, 300), new Bookmark(2, 7, "c", 200, 500))));
        BookmarksActivity bookmarks = openBookmarks(open());
        String[] orders = {"b c a", "a c b", "b a c"};
        String[] modes = {"sura", "creation", "modification"};
        // The modes are tried from last to first, so sura order is checked after another sort, not
        // on the starting order.
        for (int choice = 2; choice >= 0; choice--) {
            shadowOf(bookmarks).clickMenuItem(R.id.action_sort);
            MaterialDialog sort = dialog();
            sort.setSelectedIndex(choice);
            sort.getActionButton(DialogAction.POSITIVE).performClick();
            StringBuilder notes = new StringBuilder();
            for (String card : shown(bookmarks)) {
                // A card's note is its last word after the final space, for example "a" from "Sura
                // 3, ayat 1 a".
                notes.append(notes.length() == 0 ? "" : " ").append(card.substring(card.lastIndexOf(' ') + 1));
            }
            assertEquals(modes[choice], orders[choice], notes.toString());
        }
    }
}
