/*
 * Forwards a click on the playlist dialog's cancel button to cancelBtnClicked. As a
 * DebouncingOnClickListener, it ignores clicks that arrive in quick succession.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SavePlaylistCancelClickListener extends DebouncingOnClickListener
{
    final SavePlaylistDialog$$ViewBinder binder;
    final SavePlaylistDialog dialog;

    SavePlaylistCancelClickListener(SavePlaylistDialog$$ViewBinder binder, SavePlaylistDialog dialog)
    {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view)
    {
        dialog.cancelBtnClicked(view);
    }
}
