package com.selvario.islamkit.quran.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.selvario.islamkit.R;

/**
 * Each findRequiredView fails when the id is absent, so quran_activity_main must contain every
 * view bound or clicked here.
 */
public class QuranMainActivity$$ViewBinder implements ButterKnife.ViewBinder<QuranMainActivity> {
  @Override public void bind(ButterKnife.Finder finder, final QuranMainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.audioStatusImg, "field 'audioStatusImg'");
    target.audioStatusImg = finder.castView(view, R.id.audioStatusImg, "field 'audioStatusImg'");
    view = finder.findRequiredView(source, R.id.download_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.download_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.reciterNameTxt, "field 'reciterNameTxt' and method 'reciterNameClicked'");
    target.reciterNameTxt = finder.castView(view, R.id.reciterNameTxt, "field 'reciterNameTxt'");
    view.setOnClickListener(new ReciterNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.playBtn, "field 'playBtn' and method 'playBtnClicked'");
    target.playBtn = finder.castView(view, R.id.playBtn, "field 'playBtn'");
    view.setOnClickListener(new PlayButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.menuLayout, "field 'menuLayout'");
    target.menuLayout = finder.castView(view, R.id.menuLayout, "field 'menuLayout'");
    view = finder.findRequiredView(source, R.id.adviewParent, "field 'adviewParent'");
    target.adviewParent = finder.castView(view, R.id.adviewParent, "field 'adviewParent'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // The buttons below have no field. Only their clicks are routed to the activity.
    view = finder.findRequiredView(source, R.id.stopBtn, "method 'stopBtnClicked'");
    view.setOnClickListener(new StopButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.menuBtn, "method 'menuBtnClicked'");
    view.setOnClickListener(new MenuButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.menuAudio, "method 'onMenuAudioClicked'");
    view.setOnClickListener(new MenuAudioClickListener(this, target));
    view = finder.findRequiredView(source, R.id.menuSettings, "method 'onMenuSettingsClicked'");
    view.setOnClickListener(new MenuSettingsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.menuBookmark, "method 'onMenuBookmarkClicked'");
    view.setOnClickListener(new MenuBookmarkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.menuQuickAccess, "method 'onMenuQuickAccessClicked'");
    view.setOnClickListener(new MenuQuickAccessClickListener(this, target));
    view = finder.findRequiredView(source, R.id.menuTranslation, "method 'onMenuTranslationClicked'");
    view.setOnClickListener(new MenuTranslationClickListener(this, target));
  }

  /**
   * Only the fields are cleared here. The click listeners stay on their views.
   */
  @Override public void unbind(QuranMainActivity target) {
    target.toolbar = null;
    target.viewPager = null;
    target.audioStatusImg = null;
    target.progressBar = null;
    target.reciterNameTxt = null;
    target.playBtn = null;
    target.menuLayout = null;
    target.adviewParent = null;
    target.adView = null;
  }
}
