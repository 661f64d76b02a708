/*
 * Feeds a drag-to-reorder list from the draglistview library with pairs of a long id and a
 * MediaItem, and shows each item's name. The layout id, the drag handle view id and the long-press
 * flag come from the constructor and reach every view holder. The constructor's list is stored
 * both as pairs and as the library's mItemList. Names are read from pairs, while ids and row tags
 * come from mItemList, and each row view is tagged with its pair.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

import models.MediaItem;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class PlaylistDragAdapter extends DragItemAdapter<Pair<Long, MediaItem>, PlaylistDragAdapter.PlaylistViewHolder> {

    public final int layoutId;
    public final int dragHandleId;
    public final boolean dragEnabled;
    /**
     * The same list object as mItemList; the name in a row matches its id only while both fields
     * point to one list.
     */
    public ArrayList<Pair<Long, MediaItem>> pairs;

    public class PlaylistViewHolder extends DragItemAdapter.ViewHolder {
        public TextView textView;

        public PlaylistViewHolder(View view) {
            // Hands the handle id and drag flag to DragItemAdapter.ViewHolder, which uses them to
            // decide how a drag starts on this row.
            super(view, dragHandleId, dragEnabled);
            this.textView = view.findViewById(R.id.listtext);
            ImageView musicIcon = view.findViewById(R.id.music_icon);
            ImageView dragIcon = view.findViewById(R.id.drag);
            LinearLayout mainLayout = view.findViewById(R.id.mainLay);
        }

        /**
         * A tap on a row does nothing; rows respond only to dragging.
         */
        @Override
        public void onItemClicked(View view) {
        }
    }

    public PlaylistDragAdapter(ArrayList<Pair<Long, MediaItem>> items, int mLayoutId, int mGrabHandleId, boolean mDragOnLongPress, Context context) {
        layoutId = mLayoutId;
        dragHandleId = mGrabHandleId;
        dragEnabled = mDragOnLongPress;
        pairs = items;
        mItemList = items;
        notifyDataSetChanged();
    }

    /**
     * The pair's first element is the stable id the library uses to track a row while it moves, so
     * ids must be unique within the list.
     */
    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).first;
    }


    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder viewHolder, int position) {
        // Lets DragItemAdapter run its own per-row binding before the text is filled in.
        super.onBindViewHolder(viewHolder, position);
        final TextView textView = viewHolder.textView;
        MediaItem mediaItem = pairs.get(position).second;
        textView.setText(mediaItem.name);
        final Pair<Long, MediaItem> longPair = mItemList.get(position);
        // The tag lets any code holding only the row view get its id and MediaItem back.
        viewHolder.itemView.setTag(longPair);

    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new PlaylistViewHolder(inflate);
    }
}
