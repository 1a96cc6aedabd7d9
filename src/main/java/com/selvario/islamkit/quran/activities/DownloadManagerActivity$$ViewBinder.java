/*
 * Connects a DownloadManagerActivity to its views: bind finds each view by id, casts it into the
 * matching activity field, and attaches debouncing click listeners that call onClickFab for the
 * fab, onClickStop for the stop button and onClickBack for the back image. The back image gets
 * only a listener, with no field. unbind nulls every view field, while the listeners set in bind
 * stay attached to their views.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.selvario.islamkit.R;

public class DownloadManagerActivity$$ViewBinder implements ButterKnife.ViewBinder<DownloadManagerActivity> {
  @Override public void bind(ButterKnife.Finder finder, final DownloadManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // One lookup serves both the fab field and its click method, so the same view is cast and then
    // given the listener.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickFab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickFab();
        }
      });
    // The field is a plain View, so the found view is stored without a cast.
    target.toolbarFooter = finder.findRequiredView(source, R.id.toolbar_footer, "field 'toolbarFooter'");
    view = finder.findRequiredView(source, R.id.summaryTxt, "field 'summaryTxt'");
    target.summaryTxt = finder.castView(view, R.id.summaryTxt, "field 'summaryTxt'");
    view = finder.findRequiredView(source, R.id.reciterTxt, "field 'reciterTxt'");
    target.reciterTxt = finder.castView(view, R.id.reciterTxt, "field 'reciterTxt'");
    view = finder.findRequiredView(source, R.id.download_progress_bar, "field 'dlProgressBar'");
    target.dlProgressBar = finder.castView(view, R.id.download_progress_bar, "field 'dlProgressBar'");
    view = finder.findRequiredView(source, R.id.stopButton, "field 'stopBtn' and method 'onClickStop'");
    target.stopBtn = finder.castView(view, R.id.stopButton, "field 'stopBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickStop();
        }
      });
    view = finder.findRequiredView(source, R.id.donut_progress, "field 'donutProgress'");
    target.donutProgress = finder.castView(view, R.id.donut_progress, "field 'donutProgress'");
    view = finder.findRequiredView(source, R.id.rlBlur, "field 'rlBlur'");
    target.rlBlur = finder.castView(view, R.id.rlBlur, "field 'rlBlur'");
    // Only a listener is needed here, so this lookup is not cast or stored.
    view = finder.findRequiredView(source, R.id.backImg, "method 'onClickBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickBack();
        }
      });
  }

  @Override public void unbind(DownloadManagerActivity target) {
    target.toolbar = null;
    target.container = null;
    target.fab = null;
    target.toolbarFooter = null;
    target.summaryTxt = null;
    target.reciterTxt = null;
    target.dlProgressBar = null;
    target.stopBtn = null;
    target.donutProgress = null;
    target.rlBlur = null;
  }
}
