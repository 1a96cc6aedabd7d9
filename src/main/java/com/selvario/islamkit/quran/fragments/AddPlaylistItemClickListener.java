/*
 * Turns the playlist dialog's current settings into a PlaylistItem for the given surah when
 * clicked, and passes it to addItem on the adapter's fragment.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.PlaylistItem;
import com.selvario.islamkit.quran.pojo.Surah;

class AddPlaylistItemClickListener implements android.view.View.OnClickListener{
    final PlaylistDialogViews views;
    final AyatRangeAdapter adapter;

    final Surah surah;
    AddPlaylistItemClickListener(AyatRangeAdapter adapter, PlaylistDialogViews views,Surah surah){
        this.adapter = adapter;
        this.views = views;
        this.surah = surah;
    }
    @Override
    public void onClick(View view) {
        // Pin indexes start at 0 but ayat numbers and speeds start at 1. For example, pins at 0
        // and 6 with speed progress 1 give ayats 1 to 7 at speed 2.
        int start = views.rangeBar.getLeftIndex() + 1;
        int end = views.rangeBar.getRightIndex() + 1;

        Ayat startAyat = new Ayat(surah.getNumber(),start,"");
        Ayat endAyat = new Ayat(surah.getNumber(),end,"");
        PlaylistItem playlistItem = new PlaylistItem(startAyat,endAyat,views.speedBar.getProgress() + 1);
        adapter.fragment.addItem(playlistItem);
    }
}
