/*
 * Lets the user name a Playlist and pick its color, then stores it with the other playlists. The
 * playlist arrives Parceler-wrapped in the arguments and is unwrapped in onCreate. onCreateView
 * binds the views and presets the color. okBtnClicked writes the title, color, an empty note and
 * the current time into that object, appends it to the list from QuranDataManager and saves the
 * list. The host activity must implement PlaylistSaveListener; onAttach takes it as the callback,
 * which OK notifies before dismissing.
 */
package com.selvario.islamkit.quran.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.ListPlaylist;
import com.selvario.islamkit.quran.pojo.Playlist;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import org.parceler.Parcels;

public class SavePlaylistDialog extends DialogFragment
{
    private PlaylistSaveListener callback;
    private Playlist playlist;

    public SavePlaylistDialog()
    {

    }

    /**
     * Build the dialog through this factory. The playlist travels under "playlistKey", which
     * onCreate reads back; the empty constructor gives no playlist to fill in.
     */
    public static SavePlaylistDialog newInstance(Playlist playlist)
    {
        SavePlaylistDialog dialog = new SavePlaylistDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("playlistKey", Parcels.wrap(playlist));
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View v = inflater.inflate(R.layout.quran_save_playlist_dialog, container);

        // Must run before colorBtn is used below; it fills the bound fields and attaches the
        // button click handlers.
        ButterKnife.bind(this, v);

        // Each new view resets the color to QuranDataManager's color for seed 0; the playlist's
        // own color is not read here.
        selectedColor = QuranDataManager.getInstance(getActivity()).colorForSeed(0);
        colorBtn.setBackgroundColor(selectedColor);

        return v;
    }

    @Bind(R.id.titleEdit)
    EditText titleEdit;

    int selectedColor;

    @Bind(R.id.colorBtn)
    Button colorBtn;
    @Bind(R.id.cancelBtn)
    Button cancelBtn;
    @Bind(R.id.okBtn)
    Button okBtn;

    @OnClick(R.id.colorBtn)
    public void colorBtnClicked(View view)
    {
        // The picker opens on the current color. Its OK sets selectedColor and repaints the
        // button; its cancel changes neither.
        ColorPickerDialogBuilder.with(getActivity())
                .setTitle(getString(R.string.choose_color))
                .initialColor(selectedColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new SavePlaylistColorChangeListener(this))
                .setPositiveButton(getString(R.string.ok), new SavePlaylistColorPickerListener(this))
                .setNegativeButton(getString(R.string.cancel), new SavePlaylistColorCancelListener(this))
                .build()
                .show();
    }

    @OnClick(R.id.okBtn)
    public void okBtnClicked(View view)
    {
        // Edits the playlist from the arguments in place. The title is taken as typed, even when
        // empty, and any earlier note becomes empty.
        playlist.setTitle(titleEdit.getText().toString());
        playlist.setColor(selectedColor);
        playlist.setNote("");
        playlist.setDateModified(System.currentTimeMillis());

        // The list is saved before the callback runs, so a host that reads it there finds the new
        // playlist.
        ListPlaylist list = QuranDataManager.getInstance(getActivity()).getPlaylists();
        list.addPlaylist(playlist);
        QuranDataManager.getInstance(getActivity()).savePlaylists(list);

        callback.onPlaylistSaved(playlist);

        dismiss();
    }

    @OnClick(R.id.cancelBtn)
    public void cancelBtnClicked(View view)
    {
        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Set in onCreate because a DialogFragment's style must be fixed before its dialog is
        // created.
        setStyle(STYLE_NO_TITLE, 0);

        if (getArguments() != null)
        {
            playlist = Parcels.unwrap(getArguments().getParcelable("playlistKey"));
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        try
        {
            // Fails at attach time with a message if the host lacks PlaylistSaveListener, rather
            // than failing on save.
            callback = (PlaylistSaveListener) activity;
        } catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement SavePlaylistDialogInterface");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        callback = null;
    }



}
