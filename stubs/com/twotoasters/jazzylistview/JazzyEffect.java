// Stand-in for JazzyListView's JazzyEffect (com.twotoasters.jazzylistview 1.2.1, not served): how an item that
// scrolls into view starts out and how it animates into place.
package com.twotoasters.jazzylistview;

import android.view.View;
import android.view.ViewPropertyAnimator;

public interface JazzyEffect {
    void initView(View item, int position, int scrollDirection);

    void setupAnimation(View item, int position, int scrollDirection, ViewPropertyAnimator animator);
}
