/*
 * Butter Knife view binder for the splash screen. bind looks up three required views in the source
 * by id, casts them and stores them in the activity's fields, and unbind sets those fields back to
 * null. The Object overloads cast the target and delegate to the typed versions.
 */
package com.selvario.islamkit.main.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.selvario.islamkit.R;

/**
 * A class for internal use by the Butter Knife ButterKnife framework.
 * Applications should not reference this class directly.
 */
public class MainSplashActivity$$ViewBinder implements ButterKnife.ViewBinder {
    @Override
    public void bind(Finder finder, Object target, Object source) {
        bind(finder, (MainSplashActivity) target, source);
    }

    @Override
    public void unbind(Object target) {
        unbind((MainSplashActivity) target);
    }

    public void bind(Finder finder, MainSplashActivity target, Object source) {
        // findRequiredView throws if the id is missing and castView throws on a type mismatch; the
        // quoted field name goes into those error messages.
        target.imageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.backgroundImageView1, "field 'imageView'"), R.id.backgroundImageView1, "field 'imageView'");
        target.textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleTxt1, "field 'textView'"), R.id.titleTxt1, "field 'textView'");
        target.container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    }

    public void unbind(MainSplashActivity target) {
        target.imageView = null;
        target.textView = null;
        target.container = null;
    }
}
