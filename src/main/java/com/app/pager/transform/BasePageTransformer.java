/*
 * Splits each ViewPager page transform into three steps: a reset to a baseline, the subclass's
 * onTransform effect and an optional extra hook. By default the baseline holds every page in place
 * against the pager's slide and hides pages that are one or more pages away.
 */
package com.app.pager.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    /**
     * Reset runs first so onTransform sets only what it changes; applyExtraTransform runs last
     * and can override both.
     */
    @Override
    public void transformPage(View page, float position) {
        applyBaseTransform(page, position);
        onTransform(page, position);
        applyExtraTransform(page, position);
    }

    protected boolean isFadeEnabled() {
        return true;
    }

    protected boolean isTranslationFixed() {
        return false;
    }

    protected void applyBaseTransform(View page, float position) {
        final float width = page.getWidth();

        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        // The pivot is reset to the top-left corner, so a subclass that rotates or scales about
        // the centre must set its own pivot in onTransform.
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // Translating by -width*position keeps the page over the visible area, e.g. width 1080 at
        // position 0.5 gives -540; a fixed translation of 0 leaves the pager's normal slide.
        page.setTranslationX(isTranslationFixed() ? 0 : -width * position);

        if (isFadeEnabled()) {
            final boolean isPosOutOfBounds = position <= -1.0f || position >= 1.0f;
            page.setAlpha(isPosOutOfBounds ? 0f : 1);
            page.setEnabled(false);
        } else {
            page.setEnabled(true);
            page.setAlpha(1);
        }
    }

    protected abstract void onTransform(View page, float position);

    protected void applyExtraTransform(View page, float position) {
    }

}
