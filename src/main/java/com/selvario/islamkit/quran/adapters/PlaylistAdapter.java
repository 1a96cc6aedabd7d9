/*
 * Shows the items of one Playlist as draggable, removable RecyclerView rows. Positions map
 * straight onto the playlist's item list, and inserts, moves and removals change that list before
 * notifying the view at the same index. onCheckCanStartDrag limits drags to the row's handle, and
 * onMoveItem reorders the data. Each row's close button gets a RemoveItemClickListener bound to
 * the row's position.
 */
package com.selvario.islamkit.quran.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Playlist;
import com.selvario.islamkit.quran.pojo.PlaylistItem;
import de.greenrobot.event.EventBus;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistViewHolder>
        implements com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter<PlaylistViewHolder> {
    /**
     * Default bus, shared with RemoveItemClickListener, which posts through it after deleting a
     * row.
     */
    EventBus eventBus = EventBus.getDefault();
    Playlist playlist;
    private Context context;

    public PlaylistAdapter(Context context, Playlist playlist) {
        this.playlist = playlist;
        this.context = context;
        setHasStableIds(true);
    }

    /**
     * Playlist.addItem returns the index it used, and that index is the position reported to the
     * view.
     */
    public void insertItem(PlaylistItem item) {
        int pos = playlist.addItem(item);
        notifyItemInserted(pos);
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each item's creation time, so an item keeps its id while it is dragged;
        // with no item list the id is 0.
        return playlist.getItems() == null
                ? 0
                : playlist.getItem(position).getCreatedAt();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.quran_playlist_item, parent, false);
        return new PlaylistViewHolder(v);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final PlaylistViewHolder holder, final int position) {
        if (playlist.getItems() != null) {
            PlaylistItem item = playlist.getItem(position);
            final Ayat start = item.getAyatStart();
            final Ayat end = item.getAyatEnd();
            // Ayat numbers below 1 are shown as 1, e.g. a stored start of 0 reads as ayat 1.
            final int startAyat = start.getAyat() < 1 ? 1 : start.getAyat();
            final int endAyat = end.getAyat() < 1 ? 1 : end.getAyat();
            // The title stacks the start and end references on three lines with a down arrow
            // between them; the subtitle shows the repeat count, e.g. x3.
            final String title = context.getString(R.string.sura_x_ayat_x, start.getSura(), startAyat) + "\n" + "⬇" + "\n" + context.getString(R.string.sura_x_ayat_x, end.getSura(), endAyat);
            final String subTitle = "x" + item.getRepeatCount();
            holder.title.setText(title);
            holder.subtitle.setText(subTitle);
            // The listener keeps the position passed to this bind, so removal uses the index the
            // row had when it was last bound.
            holder.closeButton.setOnClickListener(new RemoveItemClickListener(this, position));

            // set background resource (target view ID: container)
            final int dragState = holder.getDragStateFlags();

            // Backgrounds are only set when the high bit of the drag flags is set; flag 2 picks
            // the active-dragging background, flag 1 the dragging one, and otherwise the normal
            // one is used.
            if ((dragState & 0x80000000) != 0) {
                int bgResId;

                if ((dragState & 2) != 0) {
                    bgResId = R.drawable.bg_item_dragging_active_state;

                    // need to clear drawable state here to get correct appearance of the dragging item.
                    Drawable foreground = holder.container.getForeground();
                    if (foreground != null) {
                        foreground.setState(new int[0]);
                    }

                } else if ((dragState & 1) != 0) {
                    bgResId = R.drawable.bg_item_dragging_state;
                } else {
                    bgResId = R.drawable.bg_item_normal_state;
                }

                holder.container.setBackgroundResource(bgResId);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty, so no rows are bound.
        return playlist.getItems() == null
                ? 0
                : playlist.getItems().size();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Moving an item onto its own position changes nothing and sends no notification.
        if (fromPosition != toPosition) {
            playlist.moveItem(fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    // whether (x, y) lies within the view's translated bounds
    private boolean hitTest(View v, int x, int y) {
        // Translations are rounded by adding 0.5 and truncating, e.g. 2.6 gives 3.
        final int tx = (int) (ViewCompat.getTranslationX(v) + 0.5f);
        final int ty = (int) (ViewCompat.getTranslationY(v) + 0.5f);
        final int left = v.getLeft() + tx;
        final int right = v.getRight() + tx;
        final int top = v.getTop() + ty;
        final int bottom = v.getBottom() + ty;
        // Edges are inclusive, so a point on the right or bottom border still counts as a hit.
        return (x >= left) && (x <= right) && (y >= top) && (y <= bottom);
    }

    // true when (x, y) falls on the drag handle
    @Override
    public boolean onCheckCanStartDrag(PlaylistViewHolder holder, int position, int x, int y) {
        final View container = holder.container;
        final View dragHandle = holder.dragHandle;

        // Subtracting the container's translated top-left converts the touch point into the
        // container's coordinates before the handle's bounds are tested, e.g. x 120 with the
        // container at left 16 tests x 104.
        final int offsetX = container.getLeft() + (int) (ViewCompat.getTranslationX(container) + 0.5f);
        final int offsetY = container.getTop() + (int) (ViewCompat.getTranslationY(container) + 0.5f);

        return hitTest(dragHandle, x - offsetX, y - offsetY);
    }


    @Override
    public com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange onGetItemDraggableRange(PlaylistViewHolder holder, int position) {
        return null;
    }

    public void onEvent(Object o) {

    }

}
