package com.selvario.islamkit.duaas;

import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogListener implements com.afollestad.materialdialogs.v
{
    final DuaasMainActivity activity;

    DismissDialogListener(DuaasMainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Only dismisses the given dialog and ignores the action argument.
     */
    @Override
    public void a(MaterialDialog dialog, com.afollestad.materialdialogs.e action)
    {
        dialog.dismiss();
    }
}
