package com.selvario.islamkit.quran.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder for the OK button, created by the view binder, so a double tap does not save
 * twice.
 */
class SavePlaylistOkClickListener extends DebouncingOnClickListener
{
    final SavePlaylistDialog$$ViewBinder binder;
    final SavePlaylistDialog dialog;

    SavePlaylistOkClickListener(SavePlaylistDialog$$ViewBinder binder, SavePlaylistDialog dialog)
    {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view)
    {
        dialog.okBtnClicked(view);
    }
}
