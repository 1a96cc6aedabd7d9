/*
 * Click listener that forwards each click to the activity's onBackPressed, so the view acts like
 * the system back button.
 */
package com.selvario.islamkit.duaas;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener
{
    final DuaasMainActivity activity;

    BackButtonClickListener(DuaasMainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.onBackPressed();
    }
}
