// Stand-in for JazzyListView's JazzyRecyclerViewScrollListener (library-recyclerview 1.2.1, not served): on each
// scroll, every item that newly comes into view at the leading edge gets the transition effect.
package com.twotoasters.jazzylistview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.twotoasters.jazzylistview.JazzyEffect;

public class JazzyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final int DURATION = 600;

    private JazzyEffect transitionEffect;
    private int firstVisible = -1;
    private int lastVisible = -1;

    public void setTransitionEffect(JazzyEffect transitionEffect) {
        this.transitionEffect = transitionEffect;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = recyclerView.getChildCount();
        if (count == 0) {
            return;
        }
        int first = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int last = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(count - 1));
        if (firstVisible >= 0 && transitionEffect != null) {
            for (int i = 0; i < count; i++) {
                View item = recyclerView.getChildAt(i);
                int position = recyclerView.getChildAdapterPosition(item);
                if (position < 0) {
                    continue;
                }
                if (position > lastVisible) {
                    animate(item, position, 1);
                } else if (position < firstVisible) {
                    animate(item, position, -1);
                }
            }
        }
        firstVisible = first;
        lastVisible = last;
    }

    private void animate(View item, int position, int scrollDirection) {
        transitionEffect.initView(item, position, scrollDirection);
        ViewPropertyAnimator animator = item.animate().setDuration(DURATION)
                .setInterpolator(new AccelerateDecelerateInterpolator());
        transitionEffect.setupAnimation(item, position, scrollDirection, animator);
        animator.start();
    }
}
