/*
 * On save, builds a Bookmark from the sura and ayat of the dialog's current ayat plus the note
 * text, passes it to the dialog's listener, then closes the dialog.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

import com.selvario.islamkit.quran.pojo.Bookmark;

class AddBookmarkSaveListener implements View.OnClickListener
{
    final AddBookmarkDialog dialog;

    AddBookmarkSaveListener(AddBookmarkDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        Bookmark bookmark = new Bookmark(dialog.currentAyat.getSura(),
                dialog.currentAyat.getAyat(),
                dialog.noteEdit.getText().toString());

        dialog.listener.onBookmarkSaved(bookmark);

        dialog.dismiss();
    }
}
