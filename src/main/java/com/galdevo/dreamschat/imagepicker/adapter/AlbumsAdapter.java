/*
 * Shows a cursor of albums as list rows. The base adapter passes each row's cursor to
 * onBindViewHolder, whose holder builds an Album from it, fills in the title and cover, and keeps
 * that Album for clicks. A tap sends the kept Album to the directory-select listener. Each holder
 * copies the listener when it is created, so set the listener before rows are created.
 */
package com.galdevo.dreamschat.imagepicker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.imagepicker.DCImagePicker;
import com.galdevo.dreamschat.imagepicker.R;
import com.galdevo.dreamschat.imagepicker.control.AlbumsController;
import com.galdevo.dreamschat.imagepicker.model.Album;

public class AlbumsAdapter extends BaseRecycleCursorAdapter {
    private final LayoutInflater mInflater;
    private AlbumsController.OnDirectorySelectListener mListener;

    public AlbumsAdapter(Context context, Cursor c) {
        super(context, c);
        mInflater = LayoutInflater.from(context);
    }

    public void setOnDirectorySelectListener(AlbumsController.OnDirectorySelectListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The current listener is copied into the holder here, so later calls to
        // setOnDirectorySelectListener do not reach this holder.
        return new AlbumItemViewHolder(mInflater.inflate(R.layout.item_album, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        ((AlbumItemViewHolder) holder).refresh(cursor);
    }

    private static class AlbumItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView iv_album;
        private TextView tv_title;
        private Album mAlbum;
        private AlbumsController.OnDirectorySelectListener mListener;

        public AlbumItemViewHolder(View itemView, AlbumsController.OnDirectorySelectListener listener) {
            super(itemView);
            iv_album = (SimpleDraweeView) itemView.findViewById(R.id.iv_album);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is not tied to an adapter row. mAlbum stays null until
            // refresh has run.
            if (getAdapterPosition() == RecyclerView.NO_POSITION || mAlbum == null) {
                return;
            }

            mListener.onSelect(mAlbum);
        }

        public void refresh(Cursor cursor) {
            if (cursor == null) {
                return;
            }

            final Album album = Album.valueOf(cursor);
            // Kept so a click reports the album this reused holder currently shows.
            mAlbum = album;

            final String name = itemView.getResources().
                    getString(R.string.album_name, album.getDisplayName(), album.getCount() > 0 ? String.valueOf(album.getCount()) : "");
            // Markup in the formatted resource string is rendered as styled text.
            tv_title.setText(Html.fromHtml(name));
            // With no image loader configured, the cover is left unchanged.
            if (DCImagePicker.getPickerConfig().getImageLoader() != null) {
                DCImagePicker.getPickerConfig().getImageLoader().bindImage(iv_album, album.buildCoverUri());
            }

        }
    }
}
