/*
 * Confirmation dialog for deleting one reciter's downloaded surahs in the download manager. It
 * builds a yes/no alert whose two button listeners reach back into this fragment's activity field.
 */
package com.selvario.islamkit.quran.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.Reciter;
import com.selvario.islamkit.quran.pojo.Surah;

public class DeleteConfirmDialogFragment extends DialogFragment {

    final DownloadManagerActivity activity;

    final Surah[] surahs;

    final Reciter reciter;

    DeleteConfirmDialogFragment(DownloadManagerActivity downloadManagerActivity, Surah[] surahArr, Reciter reciter) {
        this.activity = downloadManagerActivity;
        this.surahs = surahArr;
        this.reciter = reciter;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // A null surah array shows as a count of 0. The reciter must not be null, because its name
        // fills the second placeholder. With three surahs, the message gets 3 and the reciter's
        // name.
        String message = getString(R.string.delete_msg, new Object[]{Integer.valueOf(this.surahs == null ? 0 : this.surahs.length), this.reciter.getName()});
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.yes), new DeleteYesClickListener(this));
        builder.setNegativeButton(getString(R.string.no), new DeleteNoClickListener(this));
        return builder.create();
    }
}
