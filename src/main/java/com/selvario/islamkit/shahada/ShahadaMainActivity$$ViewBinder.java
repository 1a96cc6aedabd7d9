/*
 * Binds six view fields of the activity (toolbar, fab, mask, app bar, background image and title
 * text) to views found by id in the given source, and unbind sets the same six fields back to
 * null. bind must run before the activity uses those fields. Each lookup carries a field
 * description, so ButterKnife can name the field when a required view is missing. The fab also
 * gets a click listener that forwards to onFabClicked.
 */
package com.selvario.islamkit.shahada;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.selvario.islamkit.R;

public class ShahadaMainActivity$$ViewBinder implements ViewBinder<ShahadaMainActivity> {
    @Override public void bind(Finder finder, final ShahadaMainActivity target, Object source) {
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClicked'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        // The debouncing listener ignores a click that comes while an earlier one is still being
        // handled, so a double tap does not call onFabClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onFabClicked();
            }
        });
        target.maskView = (View) finder.findRequiredView(source, R.id.maskView, "field 'maskView'");
        target.appBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.backgroundImageView, "field 'imageView'"), R.id.backgroundImageView, "field 'imageView'");
        target.titleMeaningTxt = finder.castView((View) finder.findRequiredView(source, R.id.titleMeaningTxt, "field 'titleMeaningTxt'"), R.id.titleMeaningTxt, "field 'titleMeaningTxt'");
    }

    @Override public void unbind(ShahadaMainActivity target) {
        target.toolbar = null;
        target.fab = null;
        target.maskView = null;
        target.appBarLayout = null;
        target.imageView = null;
        target.titleMeaningTxt = null;
    }
}
