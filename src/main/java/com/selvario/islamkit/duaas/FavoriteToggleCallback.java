package com.selvario.islamkit.duaas;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.main.model.DuaaItem;

/**
 * Holds the chosen duaa so the dialog action can pass it to the activity through access$1400.
 */
class FavoriteToggleCallback implements com.afollestad.materialdialogs.v
{
    final DuaaItem duaa;
    final DuaasMainActivity activity;

    FavoriteToggleCallback(DuaasMainActivity activity, DuaaItem duaa)
    {
        this.activity = activity;
        this.duaa = duaa;
    }

    @Override
    public void a(MaterialDialog dialog, com.afollestad.materialdialogs.e action)
    {
        DuaasMainActivity.access$1400(this.activity, this.duaa);
    }
}
