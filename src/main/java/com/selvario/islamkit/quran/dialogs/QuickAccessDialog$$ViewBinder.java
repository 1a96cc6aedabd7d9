/*
 * Wires the views of the QuickAccessDialog layout into the dialog's fields and releases them
 * again. bind looks up each id under the given source through the ButterKnife finder, casts the
 * view to the field's declared type and stores it in the target. unbind nulls the same fifteen
 * fields so the dialog stops holding views once its layout goes away. bind has to run after the
 * layout is inflated and before the dialog reads any bound field, which
 * QuickAccessDialog.onCreateView arranges through ButterKnife.bind.
 */
package com.selvario.islamkit.quran.dialogs;

import butterknife.ButterKnife;

import com.selvario.islamkit.R;

public class QuickAccessDialog$$ViewBinder implements ButterKnife.ViewBinder<QuickAccessDialog> {
  /**
   * Every lookup is required: a missing id makes findRequiredView fail with the quoted field
   * description, and a view of the wrong class makes castView fail, so a layout change that drops
   * or retypes a view breaks here at bind time rather than later in the dialog.
   */
  @Override public void bind(ButterKnife.Finder finder, QuickAccessDialog target, Object source) {
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    target.startTitle = finder.castView(finder.findRequiredView(source, R.id.startTitle, "field 'startTitle'"), R.id.startTitle, "field 'startTitle'");
    target.startTxt = finder.castView(finder.findRequiredView(source, R.id.startTxt, "field 'startTxt'"), R.id.startTxt, "field 'startTxt'");
    target.startSeekbar = finder.castView(finder.findRequiredView(source, R.id.startSeekbar, "field 'startSeekbar'"), R.id.startSeekbar, "field 'startSeekbar'");
    target.startPlusBtn = finder.castView(finder.findRequiredView(source, R.id.startPlusBtn, "field 'startPlusBtn'"), R.id.startPlusBtn, "field 'startPlusBtn'");
    target.startMinusBtn = finder.castView(finder.findRequiredView(source, R.id.startMinusBtn, "field 'startMinusBtn'"), R.id.startMinusBtn, "field 'startMinusBtn'");
    target.endTitle = finder.castView(finder.findRequiredView(source, R.id.endTitle, "field 'endTitle'"), R.id.endTitle, "field 'endTitle'");
    target.endTxt = finder.castView(finder.findRequiredView(source, R.id.endTxt, "field 'endTxt'"), R.id.endTxt, "field 'endTxt'");
    target.endSeekbar = finder.castView(finder.findRequiredView(source, R.id.endSeekbar, "field 'endSeekbar'"), R.id.endSeekbar, "field 'endSeekbar'");
    target.endPlusBtn = finder.castView(finder.findRequiredView(source, R.id.endPlusBtn, "field 'endPlusBtn'"), R.id.endPlusBtn, "field 'endPlusBtn'");
    target.endMinusBtn = finder.castView(finder.findRequiredView(source, R.id.endMinusBtn, "field 'endMinusBtn'"), R.id.endMinusBtn, "field 'endMinusBtn'");
    // Field names and ids differ in these two lines: the view with id startExcerptTxt fills
    // arabicExcerptTxt and endExcerptTxt fills transcriptExcerptTxt, matching the @Bind
    // annotations in the dialog.
    target.arabicExcerptTxt = finder.castView(finder.findRequiredView(source, R.id.startExcerptTxt, "field 'arabicExcerptTxt'"), R.id.startExcerptTxt, "field 'arabicExcerptTxt'");
    target.transcriptExcerptTxt = finder.castView(finder.findRequiredView(source, R.id.endExcerptTxt, "field 'transcriptExcerptTxt'"), R.id.endExcerptTxt, "field 'transcriptExcerptTxt'");
    target.cancelBtn = finder.castView(finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'"), R.id.cancelBtn, "field 'cancelBtn'");
    target.okBtn = finder.castView(finder.findRequiredView(source, R.id.okBtn, "field 'okBtn'"), R.id.okBtn, "field 'okBtn'");
  }

  /**
   * Clears each field that bind sets; a field added to bind needs a matching null here, or the
   * dialog keeps a reference to a view from a layout that no longer exists.
   */
  @Override public void unbind(QuickAccessDialog target) {
    target.radioGroup = null;
    target.startTitle = null;
    target.startTxt = null;
    target.startSeekbar = null;
    target.startPlusBtn = null;
    target.startMinusBtn = null;
    target.endTitle = null;
    target.endTxt = null;
    target.endSeekbar = null;
    target.endPlusBtn = null;
    target.endMinusBtn = null;
    target.arabicExcerptTxt = null;
    target.transcriptExcerptTxt = null;
    target.cancelBtn = null;
    target.okBtn = null;
  }
}
