package com.selvario.islamkit.duaas;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.main.model.DuaaItem;

/**
 * Holds the chosen duaa so the dialog action can pass it to the activity's removeFavorite.
 */
class FavoriteRemoveCallback implements MaterialDialog.SingleButtonCallback
{
    final DuaaItem duaa;
    final DuaasMainActivity activity;

    FavoriteRemoveCallback(DuaasMainActivity activity, DuaaItem duaa)
    {
        this.activity = activity;
        this.duaa = duaa;
    }

    @Override
    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action)
    {
        this.activity.removeFavorite(this.duaa);
    }
}
