package com.selvario.islamkit.asmaa;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Holds the repository chosen before the dialog opened and hands it to selectAsma when the button
 * is pressed.
 */
class ConfirmDialogListener implements MaterialDialog.SingleButtonCallback {
  final AsmaMainActivity activity;

  final AsmaAudioRepository data;

  ConfirmDialogListener(AsmaMainActivity activity, AsmaAudioRepository data) {
    this.activity = activity;
    this.data = data;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    activity.selectAsma(data);
  }
}
