package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.b_2;

class HideAnimationListener implements b_2{
    final SuraFragment fragment;
    HideAnimationListener(SuraFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void a(a_2 animator) {

    }

    @Override
    public void b(a_2 animator) {
        fragment.fastScrollView.setVisibility(View.GONE);
    }

    @Override
    public void c(a_2 animator) {

    }

    @Override
    public void d(a_2 animator) {

    }
}
