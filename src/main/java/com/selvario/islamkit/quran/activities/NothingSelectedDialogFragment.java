/*
 * Notice dialog for the download manager saying that nothing is selected. It has a single OK
 * button, handled by NothingSelectedOkClickListener.
 */
package com.selvario.islamkit.quran.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.selvario.islamkit.R;

public class NothingSelectedDialogFragment extends DialogFragment {

    final DownloadManagerActivity activity;

    /** The one the framework calls when it recreates the dialog, after a rotation or a restore. */
    public NothingSelectedDialogFragment() {
        // This passes null, so a recreated fragment has no activity reference. onCreateDialog uses
        // getActivity instead and does not depend on that field.
        this(null);
    }

    NothingSelectedDialogFragment(DownloadManagerActivity downloadManagerActivity) {
        this.activity = downloadManagerActivity;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null title leaves the dialog showing only the message and the button.
        builder.setTitle((CharSequence) null);
        builder.setMessage(getString(R.string.nothing_selected));
        builder.setPositiveButton(getString(R.string.ok), new NothingSelectedOkClickListener(this));
        return builder.create();
    }
}
