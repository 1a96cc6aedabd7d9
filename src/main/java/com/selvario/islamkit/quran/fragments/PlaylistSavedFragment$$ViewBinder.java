/*
 * Binds PlaylistSavedFragment's recyclerView for ButterKnife. bind looks up the view with id
 * recyclerView in the source as a required view and casts it into the field, and unbind clears the
 * field again.
 */
package com.selvario.islamkit.quran.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selvario.islamkit.R;

public class PlaylistSavedFragment$$ViewBinder implements ButterKnife.ViewBinder<PlaylistSavedFragment> {

    @Override
    public void bind(ButterKnife.Finder finder, final PlaylistSavedFragment target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(PlaylistSavedFragment target) {
        // Leaves recyclerView null, as updatePlaylist expects after onDestroyView().
        target.recyclerView = null;
    }
}
