/*
 * Lists saved playlists as cards, one per Playlist in a ListPlaylist, and replaces a null list
 * with an empty one. Each bind builds a text summary of the playlist's ranges, a creation date,
 * and click handlers that load or remove the card's playlist. Those handlers share this adapter's
 * list, context and event bus.
 */
package com.selvario.islamkit.quran.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.ListPlaylist;
import com.selvario.islamkit.quran.pojo.Playlist;
import com.selvario.islamkit.quran.pojo.PlaylistItem;
import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SavedPlaylistAdapter extends RecyclerView.Adapter<SavedPlaylistViewHolder> {
    EventBus eventBus = EventBus.getDefault();
    ListPlaylist playlists;
    Context context;

    public SavedPlaylistAdapter(Context context, ListPlaylist playlists) {
        this.context = context;
        this.playlists = playlists;
        if (this.playlists == null) {
            this.playlists = new ListPlaylist();
        }
    }

    @Override
    public SavedPlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.quran_saved_playlist_card, parent, false);
        return new SavedPlaylistViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SavedPlaylistViewHolder holder, final int position) {
        final Playlist playlist = playlists.getPlaylistAt(position);
        String summary = "";
        // Each item adds a line such as 2:255 ➠ 2:257 (x3).
        for (PlaylistItem item : (java.util.List<PlaylistItem>) playlist.getItems()) {
            String from = item.getAyatStart().getSura() + ":" + item.getAyatStart().getAyat();
            String to = item.getAyatEnd().getSura() + ":" + item.getAyatEnd().getAyat();
            summary += from + " ➠ " + to + " (x" + item.getRepeatCount() + ")" + "\n";
        }
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        long msFromEpochGmt = cal.getTimeInMillis();
        int offsetFromUTC = tz.getOffset(msFromEpochGmt);
        // The stored creation time is shifted back by the zone offset at the current instant
        // before formatting, e.g. in a +2h zone it moves two hours earlier.
        cal.setTime(new Date(playlist.getDateCreated() - offsetFromUTC));

        final String created = cal.getTime().toLocaleString();
        holder.container.setBackgroundColor(playlist.getColor());
        holder.title.setText(playlist.getTitle());
        holder.summary.setText(summary);
        holder.created.setText(created);
        // Both listeners keep this bind's position, and the load listener also keeps the playlist.
        holder.closeButton.setOnClickListener(new PlaylistRemoveClickListener(this, position));
        holder.container.setOnClickListener(new PlaylistLoadClickListener(this, playlist, position));
    }

    @Override
    public int getItemCount() {
        return playlists.getPlaylists().size();
    }

    public void addPlaylist(Playlist playlist) {
        this.playlists.getPlaylists().add(playlist);
        // New playlists are appended, so the inserted position is the size minus one.
        notifyItemInserted(playlists.getPlaylists().size() - 1);
    }
}
