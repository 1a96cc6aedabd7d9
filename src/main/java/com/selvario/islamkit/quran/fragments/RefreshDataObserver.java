package com.selvario.islamkit.quran.fragments;

import android.support.v7.widget.em;

class RefreshDataObserver extends em {
    final SuraFragment fragment;

    RefreshDataObserver(SuraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.fastScroller.a();
    }
}
