/*
 * Shows the device's photos in a grid, lets the user pick photos to return or pick or shoot one
 * photo to crop, and hands the chosen file paths back to the caller in a result intent. Launch
 * extras, read in onCreate, set the mode, grid width, camera option and any paths already chosen.
 * PhotoController owns the grid and the selection list, and the adapter callbacks keep the bottom
 * bar and the visible check marks in step with it. The preview, crop, album list and camera
 * screens are started for a result, and onActivityResult tells them apart by request code. The
 * back, send, preview, crop and capture results all pass through setResultAndFinish, where an
 * optional FileChooseInterceptor may hold the result back before proceedResultAndFinish returns
 * it.
 */
package com.galdevo.dreamschat.imagepicker.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevo.dreamschat.imagepicker.FileChooseInterceptor;
import com.galdevo.dreamschat.imagepicker.PhotoLoadListener;
import com.galdevo.dreamschat.imagepicker.PickerAction;
import com.galdevo.dreamschat.imagepicker.R;
import com.galdevo.dreamschat.imagepicker.SelectionMode;
import com.galdevo.dreamschat.imagepicker.adapter.PhotoAdapter;
import com.galdevo.dreamschat.imagepicker.control.PhotoController;
import com.galdevo.dreamschat.imagepicker.model.Album;
import com.galdevo.dreamschat.imagepicker.model.AnchorInfo;
import com.galdevo.dreamschat.imagepicker.model.Photo;
import com.galdevo.dreamschat.imagepicker.util.CapturePhotoHelper;
import com.galdevo.dreamschat.imagepicker.util.CollectionUtils;
import com.galdevo.dreamschat.imagepicker.util.SystemUtils;
import com.galdevo.dreamschat.imagepicker.widget.DividerItemDecoration;
import com.galdevo.dreamschat.imagepicker.widget.SquareRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * <pre>
 *     desc   : 照片选择器
 * </pre>
 */

public class PhotoPickerActivity extends BasePickerActivity
        implements PickerAction, View.OnClickListener {

    /**
     * These codes and CapturePhotoHelper.REQUEST_CODE_CAPTURE are matched in one switch in
     * onActivityResult, so they must all differ.
     */
    public static final int REQUEST_CODE_PICKER_PREVIEW = 200;
    public static final int REQUEST_CODE_CROP_IMAGE = 201;
    public static final int REQUEST_CODE_SELECT_ALBUM = 202;
    public static final int REQUEST_CAMERA_PER_CODE = 515;
    /**
     * Read in initParams and initPhotoController. When an extra is absent, max count is 1, row
     * count is 3, the camera is off and the mode is MODE_IMAGE.
     */
    public static final String PARAM_MAX_COUNT = "PARAM_MAX_COUNT";
    public static final String PARAM_ROW_COUNT = "PARAM_ROW_COUNT";
    public static final String PARAM_SELECTED = "PARAM_SELECTED";
    public static final String PARAM_MODE = "PARAM_MODE"; // 模式 1 选择，2 裁剪
    //文件选择拦截器
    public static final String PARAM_FILE_CHOOSE_INTERCEPTOR = "PARAM_FILE_CHOOSE_INTERCEPTOR";
    /**
     * Decides whether a CapturePhotoHelper is created and handed to the controller.
     */
    public static final String PARAM_SHOW_CAMERA = "PARAM_SHOW_CAMERA";
    //这次是否返回有原图被选中标记
    public static final String EXTRA_RESULT_ORIGINAL = "EXTRA_RESULT_ORIGINAL";
    //这次返回的选中图片
    public static final String EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION";
    /**
     * Compared only against MODE_IMAGE and MODE_AVATAR. For any other value, preview taps do
     * nothing and the bottom bar keeps its layout visibility.
     */
    private int mode;
    private int maxCount; //最多选择照片数量
    private int rowCount; //每行显示照片数量

    private boolean showCamera = false; //显示相机
    /**
     * Stays null unless the caller passed one, and then results go back without interception.
     */
    private FileChooseInterceptor fileChooseInterceptor;

    private View include_bottom;
    private TextView tv_back;
    private TextView tv_title;          // 全部专辑 随title变化而改变
    private View tv_cancel;         // 返回
    private RecyclerView rv_photos;
    private TextView tv_preview;
    private TextView tv_count; // 数量
    private TextView tv_send;
    /**
     * Kept so refreshCheckbox can find the cells that are on screen.
     */
    private GridLayoutManager mLm;

    private final PhotoController photoController = new PhotoController();
    /**
     * Created only when showCamera is true. startCamera checks it for null before use.
     */
    private CapturePhotoHelper capturePhotoHelper;
    /**
     * Taken from the "param_path" extra and passed unchanged to CropImageActivity.intentFor.
     */
    private String avatarFilePath;
    /**
     * Select and deselect both recount the bottom bar and then recheck every visible cell against
     * the controller's selection, not just the tapped cell.
     */
    private final PhotoAdapter.OnPhotoActionListener selectionChangeListener =
            new PhotoAdapter.OnPhotoActionListener() {
                @Override
                public void onSelect(String newSelectedPhoto) {
                    updateBottomBar();
                    refreshCheckbox();
                }

                @Override
                public void onDeselect(String newDeselectedPhoto) {
                    updateBottomBar();
                    refreshCheckbox();
                }

                @Override
                public void onPreview(int position, Photo photo, View view) {
                    // In image mode the full list of photo uris is fetched and the preview opens
                    // at the tapped position with the current selection. An empty list or a load
                    // error opens nothing.
                    if (mode == SelectionMode.MODE_IMAGE) {
                        photoController.getAllPhoto(new PhotoLoadListener() {
                            @Override
                            public void onLoadComplete(ArrayList<Uri> uris) {
                                if (CollectionUtils.isEmpty(uris)) {
                                    return;
                                }
                                PicturePreviewActivity.intentFor(PhotoPickerActivity.this,
                                        uris, photoController.getSelectedPhoto(),
                                        position, true,
                                        maxCount, rowCount,
                                        fileChooseInterceptor,
                                        AnchorInfo.newInstance(view),
                                        REQUEST_CODE_PICKER_PREVIEW);
                            }

                            @Override
                            public void onLoadError() {
                            }
                        });


                    } else if (mode == SelectionMode.MODE_AVATAR) {
                        // In avatar mode a tap skips preview and goes straight to cropping that
                        // photo.
                        CropImageActivity.intentFor(PhotoPickerActivity.this,
                                photo.getFilePath(), REQUEST_CODE_CROP_IMAGE,
                                avatarFilePath);
                    }
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Params must be read before the views are built, because the grid needs rowCount and the
        // controller needs showCamera, mode and maxCount.
        initParams();
        initView();
        bindListener();
    }

    private void initParams() {
        mode = getIntent().getIntExtra(PARAM_MODE, SelectionMode.MODE_IMAGE);
        maxCount = getIntent().getIntExtra(PARAM_MAX_COUNT, 1);
        rowCount = getIntent().getIntExtra(PARAM_ROW_COUNT, 3);
        showCamera = getIntent().getBooleanExtra(PARAM_SHOW_CAMERA, false);
        avatarFilePath = getIntent().getStringExtra("param_path");
    }

    private void initView() {
        include_bottom = findViewById(R.id.include_bottom);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_send = (TextView) include_bottom.findViewById(R.id.tv_send);
        tv_preview = (TextView) include_bottom.findViewById(R.id.tv_preview);
        tv_count = (TextView) include_bottom.findViewById(R.id.tv_count);
        // The back icon is wrapped so DrawableCompat can tint it white, which it does through the
        // support library on every API level.
        Drawable wrap = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.ic_back));
        DrawableCompat.setTint(wrap, ContextCompat.getColor(this, R.color.white));
        tv_back.setCompoundDrawablesWithIntrinsicBounds(wrap, null, null, null);

        initHeader();
        setUpRecyclerView();
        // Runs after setUpRecyclerView, so the count already includes the paths from
        // PARAM_SELECTED.
        updateBottomBar();

    }

    private void initHeader() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AlbumListActivity.intentFor(PhotoPickerActivity.this);
                // The reply is handled under REQUEST_CODE_SELECT_ALBUM, where a cancel closes the
                // picker too.
                startActivityForResult(intent, REQUEST_CODE_SELECT_ALBUM);
            }
        });
    }

    private void setUpRecyclerView() {
        rv_photos = (RecyclerView) findViewById(R.id.rv_photos);
        // The grid has rowCount columns, separated by a transparent 1dp divider.
        mLm = new GridLayoutManager(this, rowCount);

        rv_photos.addItemDecoration(new DividerItemDecoration(this, R.color.transparent,
                SystemUtils.dp(1F)));
        rv_photos.setLayoutManager(mLm);
        initPhotoController();
    }

    private void initPhotoController() {
        if (!showCamera) {
            photoController.onCreate(this,
                    rv_photos, selectionChangeListener,
                    maxCount, rowCount, mode);
        } else {
            // With the camera on, the helper is shared with the controller and reused here in
            // onActivityResult and startCamera.
            capturePhotoHelper = new CapturePhotoHelper(this);
            photoController.onCreate(this,
                    rv_photos, selectionChangeListener,
                    maxCount, rowCount, mode, capturePhotoHelper);
        }
        // The grid starts on the all-photos album. A later album choice swaps it through
        // resetLoad.
        photoController.loadAllPhoto(this);
        tv_title.setText(Album.ALBUM_NAME_ALL_RES_ID);

        fileChooseInterceptor = getIntent().getParcelableExtra(PARAM_FILE_CHOOSE_INTERCEPTOR);

        //已经选择了的
        ArrayList<String> selected = getIntent().getStringArrayListExtra(PARAM_SELECTED);
        // Paths given by the caller become the starting selection. A missing or empty list leaves
        // the controller's own selection as it is.
        if (!CollectionUtils.isEmpty(selected)) {
            photoController.setSelectedPhoto(selected);
        }
    }

    private void bindListener() {
        tv_preview.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The preview button sends the first selected photo to the same onPreview path as a grid
        // tap. The position is the controller cursor's current row, and the button is the anchor
        // view.
        if (R.id.tv_preview == v.getId()) {
            // 预览， 获取当前选中图片的路径
            if (!CollectionUtils.isEmpty(photoController.getSelectedPhoto())) {
                Photo photo = photoController.
                        getPhoto(photoController.getSelectedPhoto().get(0));
                selectionChangeListener.onPreview(
                        photoController.getCursor().getPosition(), photo, v);
            }

        } else if (R.id.tv_send == v.getId()) {
            // 发送
            commit();
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void onDestroy() {
        photoController.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back still returns the current selection, but with RESULT_CANCELED and the original flag
        // set to true. It goes through the interceptor like any other result.
        setResultAndFinish(photoController.getSelectedPhoto(),
                true,
                RESULT_CANCELED);
    }

    private void commit() {
        // With nothing selected, send does nothing. updateBottomBar also disables the button in
        // that case.
        if (!photoController.getSelectedPhoto().isEmpty()) {
            setResultAndFinish(photoController.getSelectedPhoto(),
                    true,
                    RESULT_OK);
        }
    }

    private void setResultAndFinish(ArrayList<String> selection, boolean original, int resultCode) {
        if (fileChooseInterceptor != null) {
            // If the interceptor returns false the activity stays open. It receives this activity
            // as the PickerAction, so it can call proceedResultAndFinish itself later.
            if (!fileChooseInterceptor.onFileChosen(this, selection, original, resultCode, this)) {
                return;
            }
        }
        proceedResultAndFinish(selection, original, resultCode);
    }

    @Override
    public void proceedResultAndFinish(ArrayList<String> selection, boolean original, int resultCode) {
        // Sets the result and finishes, then swaps the default exit animation for a fade.
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_RESULT_SELECTION, selection);
        intent.putExtra(EXTRA_RESULT_ORIGINAL, original);
        setResult(resultCode, intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions call startCamera on a grant or onPermissionsDenied on a refusal.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Only a permanent denial leads to the settings dialog, since a normal refusal can still
        // be asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(R.string.rationale_setting)
                    .build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PICKER_PREVIEW:
                // A preview that returns no intent leaves the selection unchanged.
                if (data == null) {
                    return;
                }
                // 从预览页面回来 0 正常返回， -1 表示 选择并关闭
                ArrayList<String> selected = data.getStringArrayListExtra(PicturePreviewActivity.KEY_SELECTED);
                boolean original = data.getBooleanExtra(PicturePreviewActivity.KEY_ORIGINAL, false);
                // A cancel keeps the check changes made in the preview and stays here. An OK
                // returns the preview's selection and original flag at once.
                if (resultCode == RESULT_CANCELED) {
                    photoController.setSelectedPhoto(selected);
                    updateBottomBar();
                } else if (resultCode == RESULT_OK) {
                    setResultAndFinish(selected, original, RESULT_OK);
                }
                break;
            case REQUEST_CODE_CROP_IMAGE:
                // A successful crop returns a one-item list holding the cropped file's path.
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra(CropImageActivity.RESULT_CROP_IMAGE);
                    ArrayList<String> selection = new ArrayList<>();
                    selection.add(path);
                    setResultAndFinish(selection, true, RESULT_OK);

                }

                break;
            case REQUEST_CODE_SELECT_ALBUM:
                if (data == null) {
                    return;
                }
                // Cancelling the album list also closes the picker through onBackPressed. An OK
                // with an album reloads the grid and retitles it.
                if (resultCode == RESULT_CANCELED) {
                    onBackPressed();
                } else if (resultCode == RESULT_OK) {
                    Album album = data.getParcelableExtra(AlbumListActivity.RESULT_ALBUM_SELECTED);
                    if (album != null) {
                        // 刷新当前的列表 ， title改变
                        photoController.resetLoad(album);
                        tv_title.setText(album.getDisplayName());
                    }
                }
                break;
            case CapturePhotoHelper.REQUEST_CODE_CAPTURE: {
                //拍照
                if (resultCode == RESULT_CANCELED) {
                    // 如果调用过程中，被取消 ，那么删除文件，
                    if (capturePhotoHelper.getPhoto() != null
                            && capturePhotoHelper.getPhoto().exists()) {
                        // A cancelled capture deletes the file the helper holds, if it exists.
                        capturePhotoHelper.getPhoto().delete();
                    }

                } else if (resultCode == RESULT_OK) {
                    File photo = capturePhotoHelper.getPhoto();
                    if (photo == null) {
                        return;
                    }
                    // In avatar mode the new shot goes to cropping. Otherwise it is returned at
                    // once, first in the list and ahead of the current selection, so [a, b] plus a
                    // new shot c gives [c, a, b].
                    if (mode == SelectionMode.MODE_AVATAR) {
                        CropImageActivity.intentFor(this,
                                photo.getAbsolutePath(),
                                REQUEST_CODE_CROP_IMAGE,
                                avatarFilePath);
                    } else {
                        ArrayList<String> selection = new ArrayList<String>();
                        selection.add(photo.getAbsolutePath());
                        if (!photoController.getSelectedPhoto().isEmpty()) {
                            selection.addAll(photoController.getSelectedPhoto());
                        }
                        setResultAndFinish(selection, true, RESULT_OK);
                    }
                }
                break;
            }
        }
    }

    private void updateBottomBar() {
        // In image mode the bar shows the count. With 2 selected, preview and send are enabled and
        // the badge reads "2". With 0 selected, both are disabled and the badge is hidden. Avatar
        // mode hides the bar.
        if (mode == SelectionMode.MODE_IMAGE) {
            include_bottom.setVisibility(View.VISIBLE);
            // 更新选中张数
            int count = photoController.getSelectedPhoto() == null ? 0 : photoController.getSelectedPhoto().size();
            tv_preview.setEnabled(count > 0);
            tv_send.setEnabled(count > 0);
            tv_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tv_count.setText(String.valueOf(count));
        } else if (mode == SelectionMode.MODE_AVATAR) {
            include_bottom.setVisibility(View.GONE);

        }

    }

    private void refreshCheckbox() {
        //刷新屏幕显示区域
        int firstVisibleItemPosition = mLm.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mLm.findLastVisibleItemPosition();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View view = mLm.findViewByPosition(i);
            // Only grid cells are touched, and each one's tag holds its path, which is checked
            // against the selection.
            if (view instanceof SquareRelativeLayout) {
                SquareRelativeLayout squareRelativeLayout = (SquareRelativeLayout) view;
                String path = (String) squareRelativeLayout.getTag();
                squareRelativeLayout.checkBox.setSelected(photoController.getSelectedPhoto() != null
                        && photoController.getSelectedPhoto().contains(path));
            }
        }
    }

    /**
     * Called directly or by EasyPermissions after a grant. Without a helper it does nothing, and
     * without camera hardware it shows a toast.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PER_CODE)
    public void startCamera() {
        if (capturePhotoHelper != null) {
            if (capturePhotoHelper.hasCamera()) {
                capturePhotoHelper.capture();
            } else {
                Toast.makeText(this, "打开摄像头异常", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
