/*
 * Before a draw, loads a fixed poster drawable into the activity's image view with Picasso, scaled
 * to the view's measured size.
 */
package com.selvario.islamkit.duaas;

import android.view.ViewTreeObserver;

import com.selvario.islamkit.R;
import com.squareup.picasso.Picasso;

class PosterPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final DuaasMainActivity activity;

    PosterPreDrawListener(DuaasMainActivity activity)
    {
        this.activity = activity;
    }

    public boolean onPreDraw()
    {
        int height = this.activity.imageView.getMeasuredHeight();
        int width = this.activity.imageView.getMeasuredWidth();
        // Picasso's centerCrop needs a target size from resize. The measured size is used, so the
        // image fills the view and is cropped to its aspect ratio, with a placeholder shown until
        // it loads.
        Picasso.with(this.activity).load(R.drawable.img8).placeholder(R.drawable.picasso_placeholder).resize(width, height).centerCrop().into(this.activity.imageView);
        return true;
    }
}
