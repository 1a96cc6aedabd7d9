package com.selvario.islamkit.asmaa;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Holds the repository chosen before the dialog opened and hands it to startDownload when the button
 * is pressed.
 */
class ConfirmDialogListener implements MaterialDialog.SingleButtonCallback {
  final AsmaMainActivity activity;

  final AsmaAudioRepository audioRepository;

  ConfirmDialogListener(AsmaMainActivity activity, AsmaAudioRepository audioRepository) {
    this.activity = activity;
    this.audioRepository = audioRepository;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    activity.startDownload(audioRepository);
  }
}
