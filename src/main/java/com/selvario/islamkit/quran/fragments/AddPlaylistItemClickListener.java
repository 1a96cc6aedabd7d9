package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.PlaylistItem;
import com.selvario.islamkit.quran.pojo.Surah;

class AddPlaylistItemClickListener implements android.view.View.OnClickListener{
    final PlaylistDialogViews views;
    final AyatRangeAdapter fragment;

    final Surah surah;
    AddPlaylistItemClickListener(AyatRangeAdapter fragment, PlaylistDialogViews views,Surah surah){
        this.fragment = fragment;
        this.views = views;
        this.surah = surah;
    }
    @Override
    public void onClick(View view) {
        // Range bar indices are zero-based and ayat numbers one-based, so indices 0 and 6 give
        // ayats 1 to 7.
        int start = views.rangeBar.getLeftIndex() + 1;
        int end = views.rangeBar.getRightIndex() + 1;

        Ayat ayat1 = new Ayat(surah.getNumber(),start,"");
        Ayat ayat2 = new Ayat(surah.getNumber(),end,"");
        // Speed is stored as progress + 1, matching the label shown by SpeedSeekListener.
        PlaylistItem playlistItem = new PlaylistItem(ayat1,ayat2,views.speedBar.getProgress() + 1);
        fragment.fragment.addItem(playlistItem);
    }
}
