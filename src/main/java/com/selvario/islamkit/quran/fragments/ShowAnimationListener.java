package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.b_2;

class ShowAnimationListener implements b_2{
    final SuraFragment fragment;
    ShowAnimationListener(SuraFragment fragment){
        this.fragment = fragment;
    }
    /**
     * Only a() acts here. HideAnimationListener reverses it by setting the view GONE in b().
     */
    @Override
    public void a(a_2 animator) {
        fragment.fastScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(a_2 animator) {

    }

    @Override
    public void c(a_2 animator) {

    }

    @Override
    public void d(a_2 animator) {

    }
}
