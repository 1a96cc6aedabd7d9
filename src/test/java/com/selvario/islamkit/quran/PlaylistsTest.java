package com.selvario.islamkit.quran;

import android.app.Application;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.activities.PlaylistActivity;
import com.selvario.islamkit.quran.activities.PlaylistPagerAdapter;
import com.selvario.islamkit.quran.activities.QuranMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

    private Application app;
    private QuranMainActivity quran;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BookmarksTest.restart();
    }

    private PlaylistActivity openPlaylists() {
        quran = BookmarksTest.openQuran();
        shadowOf(quran).clickMenuItem(R.id.action_playlist);
        PlaylistActivity playlists = (PlaylistActivity) Host.follow();
        Host.idle(100);
        return playlists;
    }

    private static View page(PlaylistActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        return ((PlaylistPagerAdapter) pager.getAdapter()).getFragment(position).getView();
    }

    private static List<View> items(RecyclerView list) {
        Host.idle(1000);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            items.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return items;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void probe() {
        PlaylistActivity playlists = openPlaylists();
        TabLayout tabs = (TabLayout) playlists.findViewById(R.id.tabs);
        System.out.println("TABS " + tabs.getTabAt(0).getText() + " | " + tabs.getTabAt(1).getText());
        ListView suras = (ListView) page(playlists, 0).findViewById(R.id.listview);
        System.out.println("SURAS " + suras.getCount() + " children " + suras.getChildCount());
        View row = suras.getChildAt(0);
        System.out.println("ROW " + text(row, R.id.header_text) + " | " + text(row, R.id.intervalTxt));
        row.findViewById(R.id.leftPlusBtn).performClick();
        row.findViewById(R.id.rightMinusBtn).performClick();
        ((SeekBar) row.findViewById(R.id.repeatSeekbar)).setProgress(2);
        System.out.println("ROW " + text(row, R.id.intervalTxt) + " | " + text(row, R.id.repeatTxt));
        row.findViewById(R.id.addBtn).performClick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Host.idle(10);
        row.findViewById(R.id.addBtn).performClick();
        RecyclerView list = (RecyclerView) page(playlists, 0).findViewById(R.id.recycler_view);
        for (View item : items(list)) System.out.println("ITEM " + text(item, android.R.id.text1).replace('\n', '/') + " " + text(item, android.R.id.text2) + " " + item.getTop());
        View handle = items(list).get(0).findViewById(R.id.drag_handle);
        int[] at = new int[2];
        int x = handle.getLeft() + 10 + 8, y = items(list).get(0).getTop() + 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + 10 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 100, 0));
        for (View item : items(list)) System.out.println("ITEM " + text(item, android.R.id.text1).replace('\n', '/') + " " + text(item, android.R.id.text2) + " " + item.getTop());
    }
}
