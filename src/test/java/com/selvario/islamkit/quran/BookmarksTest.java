package com.selvario.islamkit.quran;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.quran.activities.SuraPagerAdapter;
import com.selvario.islamkit.quran.fragments.SuraFragment;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    @Before
    public void setUp() throws Exception {
        reset(EventBus.class, "defaultInstance");
        reset(QuranDataManager.class, "instance");
    }

    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    static QuranMainActivity openQuran() {
        Activity home = Host.startApp();
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.recyclerView);
        cards.getLayoutManager().findViewByPosition(1).performClick();
        QuranMainActivity quran = (QuranMainActivity) Host.follow();
        Host.idle(100);
        return quran;
    }

    static SuraFragment page(QuranMainActivity quran) {
        ViewPager pager = (ViewPager) quran.findViewById(R.id.viewpager);
        return (SuraFragment) ((SuraPagerAdapter) pager.getAdapter()).getCachedFragment(pager.getCurrentItem());
    }

    /** Scrolls the page so that the ayat at position heads it, and taps left of its header's number. */
    static View tapHeader(SuraFragment page, int position) throws Exception {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclerview);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        Host.idle(10);
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        Field field = SuraFragment.class.getDeclaredField("fastScroller");
        field.setAccessible(true);
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) field.get(page);
        assertEquals(position, headers.findHeaderPositionUnder(1, 1));
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        return headers.getHeaderView(list, position);
    }

    @Test
    public void probe() throws Exception {
        QuranMainActivity quran = openQuran();
        View header = tapHeader(page(quran), 2);
        System.out.println("HEADER " + ((TextView) header.findViewById(R.id.headerMidTxt)).getText() + " dialog " + ShadowDialog.getLatestDialog());
        View badge = header.findViewById(R.id.bookmarkImg);
        Bitmap b = Bitmap.createBitmap(badge.getWidth(), badge.getHeight(), Bitmap.Config.ARGB_8888);
        badge.draw(new Canvas(b));
        System.out.println("PIXEL " + Integer.toHexString(b.getPixel(badge.getWidth() / 2, badge.getHeight() / 2)) + " " + badge.getWidth());
    }
}
