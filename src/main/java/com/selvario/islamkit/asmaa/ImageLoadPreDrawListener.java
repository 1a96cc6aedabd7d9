/*
 * Runs at pre-draw, when measured sizes are known, to load a fixed drawable into the activity's
 * image view with Picasso. The image is resized to that size and centre-cropped, and a placeholder
 * shows until it is ready.
 */
package com.selvario.islamkit.asmaa;

import android.view.ViewTreeObserver;

import com.selvario.islamkit.R;
import com.squareup.picasso.Picasso;

class ImageLoadPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final AsmaMainActivity activity;

  ImageLoadPreDrawListener(AsmaMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreDraw() {

    int height = activity.imageView.getMeasuredHeight();
    int width = activity.imageView.getMeasuredWidth();

    Picasso.with(activity).load(R.drawable.img10).placeholder(R.drawable.picasso_placeholder).resize(width, height).centerCrop().into(activity.imageView);

    return true;
  }
}
