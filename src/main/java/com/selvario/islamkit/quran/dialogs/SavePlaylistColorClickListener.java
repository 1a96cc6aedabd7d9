/*
 * Forwards a click on the playlist dialog's color button to colorBtnClicked, which opens the
 * picker. Clicks arriving in quick succession are debounced.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SavePlaylistColorClickListener extends DebouncingOnClickListener
{
    final SavePlaylistDialog$$ViewBinder binder;
    final SavePlaylistDialog dialog;

    SavePlaylistColorClickListener(SavePlaylistDialog$$ViewBinder binder, SavePlaylistDialog dialog)
    {

        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view)
    {
        dialog.colorBtnClicked(view);
    }
}
