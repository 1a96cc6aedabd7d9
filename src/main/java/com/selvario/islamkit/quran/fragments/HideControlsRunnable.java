package com.selvario.islamkit.quran.fragments;

class HideControlsRunnable implements Runnable{
    final SuraFragment fragment;
    HideControlsRunnable(SuraFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        // Its only action is animateFastScrollVisibility(true), which fades the column out.
        fragment.animateFastScrollVisibility(true);
    }
}
