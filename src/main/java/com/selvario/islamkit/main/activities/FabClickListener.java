/*
 * Routes a debounced click to MainActivity.onFabClicked. The Butter Knife base class drops repeat
 * clicks that arrive too quickly, so doClick runs only once for them.
 */
package com.selvario.islamkit.main.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FabClickListener extends DebouncingOnClickListener {

    final MainActivity$$ViewBinder binder;

    final MainActivity activity;

    FabClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onFabClicked();
    }

}
