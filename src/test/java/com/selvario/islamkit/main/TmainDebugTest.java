package com.selvario.islamkit.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TmainDebugTest {
    @Test
    public void dbg() {
        Activity home = Host.startApp();
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.recyclerView);
        View q = cards.getChildAt(0);
        View bar = home.findViewById(R.id.appBarLayout);
        for (int t = 0; t < 1500; t += 50) {
            System.out.println("DBG t=" + t + " scale " + q.getScaleX() + " anim " + q.getAnimation() + " rvanim " + cards.getAnimation() + " bar " + bar.getAlpha() + " " + bar.getScaleX() + " baranim " + bar.getAnimation());
            Host.idle(50);
        }
    }
}
