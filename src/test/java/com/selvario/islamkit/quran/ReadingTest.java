/*
 * Checks what the reading screen shows when it is opened from the home screen: the rows of sura
 * pages, their sticky headers and the jump column, reached through ReadingScreen's helpers. Each
 * test calls open() and reads pages by pager position, which is the sura number minus one. It
 * swipes first when a page may not exist yet. From sura 2 on, when a bismillah row leads, row 0 is
 * that row and row n is ayat n, which is why sura 2 has 287 rows for its 286 ayats.
 */
package com.selvario.islamkit.quran;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.quran.pojo.Ayat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selvario.islamkit.quran.ReadingScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reading screen, opened from the home screen's Quran card. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Sura 1 has 7 rows with no extra one, and its first row carries the bismillah translation.
     * Swiping to position 1 loads sura 2 into the activity's ayats field, 287 entries, with entry
     * 1 belonging to sura 2. The up arrow finishes the activity.
     */
    @Test
    public void homeCardOpensSuraOneAndPagingShowsSuraTwo() throws Exception {
        QuranMainActivity quran = open();
        RecyclerView fatiha = page(quran, 0);
        assertEquals(7, fatiha.getAdapter().getItemCount());
        assertEquals("7 ayats", ((TextView) ((View) fatiha.getParent()).findViewById(R.id.ayatCountTxt)).getText().toString());
        assertEquals(BISMILLAH, text(fatiha, 0, R.id.translationTxt));
        assertEquals("\u0671\u0644\u06E1\u062D\u064E\u0645\u06E1\u062F\u064F \u0644\u0650\u0644\u0651\u064E\u0647\u0650 "
                + "\u0631\u064E\u0628\u0651\u0650 \u0671\u0644\u06E1\u0639\u064E\u0670\u0644\u064E\u0645\u0650\u064A\u0646\u064E",
                text(fatiha, 1, R.id.arabicTxt));
        assertEquals("Alhamdu lillahi rabbi alAAalameena", text(fatiha, 1, R.id.transcriptionTxt));
        assertEquals("1 Al-Fatihah", ((TextView) header(fatiha, 1).findViewById(R.id.headerLeftTxt)).getText().toString());

        swipeTo(quran, 1);
        // Read by reflection because the loaded ayats are not shown anywhere as a whole.
        Ayat[] shown = (Ayat[]) field(quran, "ayats");
        assertEquals(287, shown.length);
        assertEquals(2, shown[1].getSura());
        RecyclerView baqara = page(quran, 1);
        assertEquals(287, baqara.getAdapter().getItemCount());
        assertEquals("Aliflammeem", text(baqara, 1, R.id.transcriptionTxt));
        assertEquals("Alif, Lam, Meem", text(baqara, 1, R.id.translationTxt));
        assertEquals("2 Al-Baqarah", ((TextView) header(baqara, 1).findViewById(R.id.headerLeftTxt)).getText().toString());

        Host.clickUp((Toolbar) quran.findViewById(R.id.toolbar));
        Host.idle(500);
        assertTrue(quran.isFinishing());
    }

    /**
     * Sura 1's first header shows its number in headerMidTxt. Sura 2's bismillah header hides the
     * number and the bookmark and repeat icons, and row 1 shows the number again. Sura 9, at
     * position 8, has 129 rows and starts straight with ayat 1 and a visible number; sura 10 again
     * opens with the bismillah.
     */
    @Test
    public void everySuraButOneAndNineOpensWithTheBismillahRow() {
        QuranMainActivity quran = open();
        View fatihaFirst = header(page(quran, 0), 0);
        assertEquals(View.VISIBLE, fatihaFirst.findViewById(R.id.headerMidTxt).getVisibility());
        assertEquals("\uFD3E1\uFD3F", ((TextView) fatihaFirst.findViewById(R.id.headerMidTxt)).getText().toString());

        RecyclerView baqara = page(quran, 1);
        assertEquals(BISMILLAH, text(baqara, 0, R.id.translationTxt));
        View bismillah = header(baqara, 0);
        assertEquals(View.GONE, bismillah.findViewById(R.id.headerMidTxt).getVisibility());
        assertEquals(View.GONE, bismillah.findViewById(R.id.bookmarkImg).getVisibility());
        assertEquals(View.GONE, bismillah.findViewById(R.id.repeatImg).getVisibility());
        assertEquals(View.VISIBLE, header(baqara, 1).findViewById(R.id.headerMidTxt).getVisibility());

        // Pages are created only near the current item, so the pager is moved before pages 8 and 9
        // are read.
        swipeTo(quran, 8);
        RecyclerView tawba = page(quran, 8);
        assertEquals(129, tawba.getAdapter().getItemCount());
        assertEquals("Baraatun mina Allahi warasoolihi ila allatheena AAahadtum mina almushrikeena", text(tawba, 0, R.id.transcriptionTxt));
        assertEquals(View.VISIBLE, header(tawba, 0).findViewById(R.id.headerMidTxt).getVisibility());
        swipeTo(quran, 9);
        assertEquals(BISMILLAH, text(page(quran, 9), 0, R.id.translationTxt));
    }

    /**
     * Row 0 of sura 1 starts hizb 1 and juz 1. In sura 2, rows 75 and 142 start hizbs 2 and 3, the
     * latter also juz 2, while rows 0, 74 and 143 hide the card.
     */
    @Test
    public void hizbAndJuzCardStandsOverTheAyatWhereAHizbStarts() {
        QuranMainActivity quran = open();
        assertCard(header(page(quran, 0), 0), 1, 1);
        RecyclerView baqara = page(quran, 1);
        assertEquals(View.GONE, header(baqara, 0).findViewById(R.id.cardview).getVisibility());
        assertEquals(View.GONE, header(baqara, 74).findViewById(R.id.cardview).getVisibility());
        assertCard(header(baqara, 75), 2, 1);
        assertCard(header(baqara, 142), 3, 2);
        assertEquals(View.GONE, header(baqara, 143).findViewById(R.id.cardview).getVisibility());

        // suras of 30 ayats or more get the column of ten jumps; a tap goes to its ayat
        ViewGroup jumps = (ViewGroup) ((View) baqara.getParent()).findViewById(R.id.fastScrollLayout);
        assertEquals(10, jumps.getChildCount());
        // Child 4 is the fifth of ten jumps, labelled 50 %, and it targets ayat 143 of 286; since
        // row n is ayat n here, the click leaves row 143 first in view.
        assertEquals("50 %\n(2:143)", ((TextView) jumps.getChildAt(4)).getText().toString());
        jumps.getChildAt(4).performClick();
        Host.idle(100);
        assertEquals(143, ((LinearLayoutManager) baqara.getLayoutManager()).findFirstVisibleItemPosition());
        // Sura 1's 7 ayats are fewer than the 30 needed, so its page hides the whole jump view.
        assertEquals(View.GONE, ((View) page(quran, 0).getParent()).findViewById(R.id.fastScrollView).getVisibility());
    }

    /**
     * Checks that the card is visible and that the hizb and juz views each hold a fixed Arabic
     * word, a space and the expected number.
     */
    private static void assertCard(View header, int hizb, int juz) {
        assertEquals(View.VISIBLE, header.findViewById(R.id.cardview).getVisibility());
        assertEquals("\u0627\u0644\u062D\u0632\u0628 " + hizb, ((TextView) header.findViewById(R.id.hizbTxt)).getText().toString());
        assertEquals("\u0627\u0644\u062C\u0632\u0621 " + juz, ((TextView) header.findViewById(R.id.juzTxt)).getText().toString());
    }
}
