/*
 * Click listener that takes clicks on a view and does nothing with them.
 */
package com.selvario.islamkit.duaas;

import android.view.View;

class NoOpClickListener implements View.OnClickListener
{
    final DuaasMainActivity activity;

    NoOpClickListener(DuaasMainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view){}
}
