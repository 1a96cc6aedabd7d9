package com.selvario.islamkit.asmaa;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.common.services.DownloadBatch;

class ServiceRequestDialogListener implements MaterialDialog.SingleButtonCallback {
  final AsmaMainActivity activity;

  ServiceRequestDialogListener(AsmaMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    // Every press posts a fresh DownloadBatch with command 6 on the activity's event bus.
    DownloadBatch batch = new DownloadBatch();
    batch.command = 6;
    activity.eventBus.post(batch);
  }
}
