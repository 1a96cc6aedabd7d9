/*
 * Click listener for the floating action button that calls the activity's onFabClicked.
 */
package com.selvario.islamkit.duaas;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The Butter Knife debouncing base drops clicks that arrive in quick succession and runs doClick
 * only for the first.
 */
class FabClickListener extends DebouncingOnClickListener
{
    final DuaasMainActivity activity;
    final DuaasMainActivity$$ViewBinder binder;

    FabClickListener(DuaasMainActivity$$ViewBinder binder, DuaasMainActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        this.activity.onFabClicked();
    }
}
