/*
 * Wires the views of the RepeatDialog layout into the dialog's fields and releases them again.
 * bind looks up each id under the given source through the ButterKnife finder, casts the view to
 * the declared type of the receiving field and stores it in the target. unbind nulls the same
 * eighteen fields so the dialog stops holding views once its layout goes away. The fields cover
 * three controls of the same shape, each a text, a bar and plus and minus buttons, for start, end
 * and repeat, plus four excerpt texts and the cancel and ok buttons. bind must run after the
 * layout is inflated and before RepeatDialog touches any bound field, which its onCreateView
 * arranges through ButterKnife.bind.
 */
package com.selvario.islamkit.quran.dialogs;

import butterknife.ButterKnife;

import com.selvario.islamkit.R;

public class RepeatDialog$$ViewBinder implements ButterKnife.ViewBinder<RepeatDialog> {
  /**
   * Every lookup is required: a missing id makes findRequiredView fail with the quoted field
   * description, and a view of the wrong class makes castView fail, so layout mismatches surface
   * here when the dialog's view is created.
   */
  @Override public void bind(ButterKnife.Finder finder, RepeatDialog target, Object source) {
    target.startTxt = finder.castView(finder.findRequiredView(source, R.id.startTxt, "field 'startTxt'"), R.id.startTxt, "field 'startTxt'");
    target.startSeekbar = finder.castView(finder.findRequiredView(source, R.id.startSeekbar, "field 'startSeekbar'"), R.id.startSeekbar, "field 'startSeekbar'");
    target.startPlusBtn = finder.castView(finder.findRequiredView(source, R.id.startPlusBtn, "field 'startPlusBtn'"), R.id.startPlusBtn, "field 'startPlusBtn'");
    target.startMinusBtn = finder.castView(finder.findRequiredView(source, R.id.startMinusBtn, "field 'startMinusBtn'"), R.id.startMinusBtn, "field 'startMinusBtn'");
    target.endTxt = finder.castView(finder.findRequiredView(source, R.id.endTxt, "field 'endTxt'"), R.id.endTxt, "field 'endTxt'");
    target.endSeekbar = finder.castView(finder.findRequiredView(source, R.id.endSeekbar, "field 'endSeekbar'"), R.id.endSeekbar, "field 'endSeekbar'");
    target.endPlusBtn = finder.castView(finder.findRequiredView(source, R.id.endPlusBtn, "field 'endPlusBtn'"), R.id.endPlusBtn, "field 'endPlusBtn'");
    target.endMinusBtn = finder.castView(finder.findRequiredView(source, R.id.endMinusBtn, "field 'endMinusBtn'"), R.id.endMinusBtn, "field 'endMinusBtn'");
    // The cast target follows the field's declared type, so this view must be a platform SeekBar
    // while the start and end bars must be DiscreteSeekBar.
    target.repeatSeekbar = finder.castView(finder.findRequiredView(source, R.id.repeatSeekbar, "field 'repeatSeekbar'"), R.id.repeatSeekbar, "field 'repeatSeekbar'");
    target.repeatPlusBtn = finder.castView(finder.findRequiredView(source, R.id.repeatPlusBtn, "field 'repeatPlusBtn'"), R.id.repeatPlusBtn, "field 'repeatPlusBtn'");
    target.repeatMinusBtn = finder.castView(finder.findRequiredView(source, R.id.repeatMinusBtn, "field 'repeatMinusBtn'"), R.id.repeatMinusBtn, "field 'repeatMinusBtn'");
    target.repeatTxt = finder.castView(finder.findRequiredView(source, R.id.repeatTxt, "field 'repeatTxt'"), R.id.repeatTxt, "field 'repeatTxt'");
    target.startExcerptTxt = finder.castView(finder.findRequiredView(source, R.id.startExcerptTxt, "field 'startExcerptTxt'"), R.id.startExcerptTxt, "field 'startExcerptTxt'");
    target.endExcerptTxt = finder.castView(finder.findRequiredView(source, R.id.endExcerptTxt, "field 'endExcerptTxt'"), R.id.endExcerptTxt, "field 'endExcerptTxt'");
    target.startArabExcerptTxt = finder.castView(finder.findRequiredView(source, R.id.startArabExcerptTxt, "field 'startArabExcerptTxt'"), R.id.startArabExcerptTxt, "field 'startArabExcerptTxt'");
    target.endArabExcerptTxt = finder.castView(finder.findRequiredView(source, R.id.endArabExcerptTxt, "field 'endArabExcerptTxt'"), R.id.endArabExcerptTxt, "field 'endArabExcerptTxt'");
    target.cancelBtn = finder.castView(finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'"), R.id.cancelBtn, "field 'cancelBtn'");
    target.okBtn = finder.castView(finder.findRequiredView(source, R.id.okBtn, "field 'okBtn'"), R.id.okBtn, "field 'okBtn'");
  }

  /**
   * Clears each field that bind sets; a field added to bind needs a matching null here, or the
   * dialog keeps a reference to a view from a layout that no longer exists.
   */
  @Override public void unbind(RepeatDialog target) {
    target.startTxt = null;
    target.startSeekbar = null;
    target.startPlusBtn = null;
    target.startMinusBtn = null;
    target.endTxt = null;
    target.endSeekbar = null;
    target.endPlusBtn = null;
    target.endMinusBtn = null;
    target.repeatSeekbar = null;
    target.repeatPlusBtn = null;
    target.repeatMinusBtn = null;
    target.repeatTxt = null;
    target.startExcerptTxt = null;
    target.endExcerptTxt = null;
    target.startArabExcerptTxt = null;
    target.endArabExcerptTxt = null;
    target.cancelBtn = null;
    target.okBtn = null;
  }
}
