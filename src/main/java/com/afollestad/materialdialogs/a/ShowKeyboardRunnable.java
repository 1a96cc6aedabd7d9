/*
 * Posted by DialogUtils.showKeyboard to the input view's queue. When run, it focuses the dialog's
 * input and asks the input method service to show the keyboard for it.
 */
package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

// Focuses the dialog's input view and shows the soft keyboard for it.
final class ShowKeyboardRunnable implements Runnable {

  final MaterialDialog dialog;
  final MaterialDialog.Builder builder;

  ShowKeyboardRunnable(MaterialDialog dialog, MaterialDialog.Builder builder) {
    this.dialog = dialog;
    this.builder = builder;
  }

  /**
   * getInputEditText() must be non-null here; showKeyboard posts only after checking that.
   */
  @Override public void run() {
    // Focus comes first because the implicit show applies to the focused view.
    dialog.getInputEditText().requestFocus();
    InputMethodManager imm =
        (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // A missing service skips the keyboard quietly.
    if (imm != null) imm.showSoftInput(dialog.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
  }
}
