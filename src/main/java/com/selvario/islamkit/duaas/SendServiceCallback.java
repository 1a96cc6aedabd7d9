package com.selvario.islamkit.duaas;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.common.services.DownloadBatch;

class SendServiceCallback implements MaterialDialog.SingleButtonCallback
{
    final DuaasMainActivity activity;

    SendServiceCallback(DuaasMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action)
    {
        DownloadBatch batch = new DownloadBatch();
        // A fresh DownloadBatch with command 6 is built and given to the activity's eventBus.
        batch.command = 6;
        activity.eventBus.post(batch);
    }
}
