package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

// Focuses the dialog's input view and shows the soft keyboard for it.
final class b_2 implements Runnable {

  final MaterialDialog a;
  final MaterialDialog.Builder b;

  b_2(MaterialDialog dialog, MaterialDialog.Builder context) {
    a = dialog;
    b = context;
  }

  @Override public void run() {
    // Focus comes first because the implicit show applies to the focused view.
    a.getInputEditText().requestFocus();
    InputMethodManager imm =
        (InputMethodManager) b.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // A missing service skips the keyboard quietly.
    if (imm != null) imm.showSoftInput(a.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
  }
}
