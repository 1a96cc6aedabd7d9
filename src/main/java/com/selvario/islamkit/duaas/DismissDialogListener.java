/*
 * Dialog button callback whose only action is to dismiss the dialog that owns the pressed button.
 */
package com.selvario.islamkit.duaas;

import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogListener implements MaterialDialog.SingleButtonCallback
{
    final DuaasMainActivity activity;

    DismissDialogListener(DuaasMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action)
    {
        dialog.dismiss();
    }
}
