/*
 * Dialog button callback whose only effect is closing the dialog that fired it; the activity is
 * left unchanged.
 */
package com.selvario.islamkit.asmaa;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelDialogListener implements MaterialDialog.SingleButtonCallback {
  final AsmaMainActivity activity;

  CancelDialogListener(AsmaMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
  }
}
