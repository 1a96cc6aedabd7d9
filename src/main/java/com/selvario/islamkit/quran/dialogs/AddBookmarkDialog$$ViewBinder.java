/*
 * Wires the sixteen view fields of AddBookmarkDialog to views found in a root object, and clears
 * them again. bind looks up each id through ButterKnife's Finder on the source passed in and casts
 * the result to the field's type. unbind sets every field back to null, so the dialog holds no
 * views once its layout is gone.
 */
package com.selvario.islamkit.quran.dialogs;

import butterknife.ButterKnife;

import com.selvario.islamkit.R;

public class AddBookmarkDialog$$ViewBinder implements ButterKnife.ViewBinder<AddBookmarkDialog> {
  @Override
  public void bind(ButterKnife.Finder finder, AddBookmarkDialog target, Object source) {
    // Every lookup is a required one. If an id is not in source, findRequiredView throws, and the
    // quoted text such as field 'llSumup' names the field in that error. castView likewise fails
    // when the view is not of the field's type.
    target.llSumup = finder.castView(finder.findRequiredView(source, R.id.llSumup, "field 'llSumup'"), R.id.llSumup, "field 'llSumup'");
    target.llTopCommands = finder.castView(finder.findRequiredView(source, R.id.llTopCommands, "field 'llTopCommands'"), R.id.llTopCommands, "field 'llTopCommands'");
    target.startTxt = finder.castView(finder.findRequiredView(source, R.id.startTxt, "field 'startTxt'"), R.id.startTxt, "field 'startTxt'");
    target.startSeekbar = finder.castView(finder.findRequiredView(source, R.id.startSeekbar, "field 'startSeekbar'"), R.id.startSeekbar, "field 'startSeekbar'");
    target.startPlusBtn = finder.castView(finder.findRequiredView(source, R.id.startPlusBtn, "field 'startPlusBtn'"), R.id.startPlusBtn, "field 'startPlusBtn'");
    target.startMinusBtn = finder.castView(finder.findRequiredView(source, R.id.startMinusBtn, "field 'startMinusBtn'"), R.id.startMinusBtn, "field 'startMinusBtn'");
    target.endTxt = finder.castView(finder.findRequiredView(source, R.id.endTxt, "field 'endTxt'"), R.id.endTxt, "field 'endTxt'");
    target.endSeekbar = finder.castView(finder.findRequiredView(source, R.id.endSeekbar, "field 'endSeekbar'"), R.id.endSeekbar, "field 'endSeekbar'");
    target.endPlusBtn = finder.castView(finder.findRequiredView(source, R.id.endPlusBtn, "field 'endPlusBtn'"), R.id.endPlusBtn, "field 'endPlusBtn'");
    target.endMinusBtn = finder.castView(finder.findRequiredView(source, R.id.endMinusBtn, "field 'endMinusBtn'"), R.id.endMinusBtn, "field 'endMinusBtn'");
    // Field names and ids differ here. arabicExcerptTxt takes the view with id startExcerptTxt,
    // and on the next line transcriptExcerptTxt takes endExcerptTxt, matching the @Bind
    // annotations on the dialog.
    target.arabicExcerptTxt = finder.castView(finder.findRequiredView(source, R.id.startExcerptTxt, "field 'arabicExcerptTxt'"), R.id.startExcerptTxt, "field 'arabicExcerptTxt'");
    target.transcriptExcerptTxt = finder.castView(finder.findRequiredView(source, R.id.endExcerptTxt, "field 'transcriptExcerptTxt'"), R.id.endExcerptTxt, "field 'transcriptExcerptTxt'");
    target.noteTitleTxt = finder.castView(finder.findRequiredView(source, R.id.noteTitleTxt, "field 'noteTitleTxt'"), R.id.noteTitleTxt, "field 'noteTitleTxt'");
    // noteEdit is bound to the id noteEditTxt, not to an id named after the field.
    target.noteEdit = finder.castView(finder.findRequiredView(source, R.id.noteEditTxt, "field 'noteEdit'"), R.id.noteEditTxt, "field 'noteEdit'");
    target.cancelBtn = finder.castView(finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'"), R.id.cancelBtn, "field 'cancelBtn'");
    target.okBtn = finder.castView(finder.findRequiredView(source, R.id.okBtn, "field 'okBtn'"), R.id.okBtn, "field 'okBtn'");
  }

  @Override
  public void unbind(AddBookmarkDialog target) {
    // Once these are null, later code in the dialog must not touch the views until bind runs
    // again.
    target.llSumup = null;
    target.llTopCommands = null;
    target.startTxt = null;
    target.startSeekbar = null;
    target.startPlusBtn = null;
    target.startMinusBtn = null;
    target.endTxt = null;
    target.endSeekbar = null;
    target.endPlusBtn = null;
    target.endMinusBtn = null;
    target.arabicExcerptTxt = null;
    target.transcriptExcerptTxt = null;
    target.noteTitleTxt = null;
    target.noteEdit = null;
    target.cancelBtn = null;
    target.okBtn = null;
  }
}
