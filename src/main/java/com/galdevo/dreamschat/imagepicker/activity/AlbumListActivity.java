/*
 * Screen that lists photo albums and returns the chosen one to its caller. onCreate inflates the
 * layout through the base class, finds the views, wires up cancel, and then hands the RecyclerView
 * and a selection listener to an AlbumsController before it starts loading. Picking or resetting
 * an album returns RESULT_OK with the Album under RESULT_ALBUM_SELECTED. Cancel returns
 * RESULT_CANCELED with a null album extra, so callers should check the result code before reading
 * the album.
 */
package com.galdevo.dreamschat.imagepicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdevo.dreamschat.imagepicker.R;
import com.galdevo.dreamschat.imagepicker.control.AlbumsController;
import com.galdevo.dreamschat.imagepicker.model.Album;
import com.galdevo.dreamschat.imagepicker.widget.DividerItemDecoration;

public class AlbumListActivity extends BasePickerActivity {
    public static final String RESULT_ALBUM_SELECTED = "result_album_selected";
    /**
     * One controller per activity, created with the instance and told about the lifecycle from
     * onCreate and onDestroy.
     */
    private final AlbumsController albumController = new AlbumsController();
    private View tv_cancel;
    private RecyclerView rv_albums;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_album_list;
    }

    /**
     * Callers should start this with startActivityForResult, since the chosen album comes back
     * only as a result.
     */
    public static Intent intentFor(Context context) {
        return new Intent(context, AlbumListActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bindListener();
        // The controller must get the RecyclerView and listener before loadAlbums, and initView
        // must run first so rv_albums is not null.
        albumController.onCreate(this, rv_albums, directorySelectListener);
        albumController.loadAlbums();
    }

    @Override
    protected void onDestroy() {
        // The controller is released before the base teardown runs.
        albumController.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        tv_cancel = this.findViewById(R.id.tv_cancel);
        rv_albums = (RecyclerView) this.findViewById(R.id.rv_albums);
        rv_albums.setLayoutManager(new LinearLayoutManager(this));
        // A layout manager must be set before the list can show any rows.
        rv_albums.addItemDecoration(new DividerItemDecoration(this, R.color.line_divider));
    }

    private void bindListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null album is still put as an extra, so the key exists with a null value.
                setResultAndFinish(null, Activity.RESULT_CANCELED);
                finish();
                // The fade animation replaces the default transition for the cancel path only.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    private void setResultAndFinish(Album album, int resultCode) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(RESULT_ALBUM_SELECTED, album);
        setResult(resultCode, resultIntent);
        finish();
    }


    /**
     * Selecting and resetting give the same result: the given album with RESULT_OK. This field is
     * set during construction, before onCreate uses it.
     */
    private final AlbumsController.OnDirectorySelectListener directorySelectListener = new AlbumsController.OnDirectorySelectListener() {
        @Override
        public void onSelect(Album album) {
            setResultAndFinish(album, Activity.RESULT_OK);
        }

        @Override
        public void onReset(Album album) {
            setResultAndFinish(album, Activity.RESULT_OK);
        }
    };

}
