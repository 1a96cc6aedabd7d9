/*
 * Button callback for a MaterialDialog that only closes that dialog; pressing it starts nothing
 * else in the activity.
 */
package com.selvario.islamkit.asmaa;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogListener implements MaterialDialog.SingleButtonCallback {
  final AsmaMainActivity activity;

  DismissDialogListener(AsmaMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
  }
}
