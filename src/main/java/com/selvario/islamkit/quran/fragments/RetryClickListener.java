package com.selvario.islamkit.quran.fragments;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final SuraFragment fragment;
    RetryClickListener(SuraFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        // Does the same as RefreshClickListener: shows the fast-scroll column for a while.
        fragment.showFastScrollTemporarily();
    }
}
