/*
 * Drives the image picker's screens under Robolectric from the opening request to the result the
 * opener receives. Each test has a Host activity open a screen through DCImagePicker or an intent.
 * The started and returnResult helpers then play the system's part of startActivityForResult,
 * building each started screen and passing its result back up the chain. MediaStoreSeed,
 * registered under the "media" authority, answers the picker's queries, and setUp writes three
 * real PNG files and their rows before the Host is built. The loaded helper must wait for the
 * list's loader before any cell is touched.
 */
package com.galdevo.dreamschat.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.imagepicker.activity.AlbumListActivity;
import com.galdevo.dreamschat.imagepicker.activity.CropImageActivity;
import com.galdevo.dreamschat.imagepicker.activity.PhotoPickerActivity;
import com.galdevo.dreamschat.imagepicker.activity.PicturePreviewActivity;
import com.galdevo.dreamschat.imagepicker.activity.SelectedPicturesPreviewActivity;
import com.galdevo.dreamschat.imagepicker.widget.DeletePicturesDialog;
import com.galdevo.dreamschat.imagepicker.widget.PreviewViewPager;
import com.galdevo.dreamschat.imagepicker.widget.SquareRelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Jobs 124 to 129: the picker as the app's screens open it, DCImagePicker.from(activity)...
 * setRequestCode(code), over a MediaStore seeded with three images the test writes: two in the
 * bucket "Camera" and one in "Screenshots"; newest first they are newest, middle, oldest.
 */
@RunWith(DreamsChatTestRunner.class)
public class ImagePickerJobsTest {
    /**
     * Set afresh by setUp before every test.
     */
    private Application app;
    private Host host;
    /**
     * File paths returned by seed, with date_added 300, 200 and 100 respectively; the tests
     * compare the paths the picker returns against these.
     */
    private String newest, middle, oldest;

    /** The screen that opens the picker: it keeps the result its onActivityResult gets. */
    public static class Host extends AppCompatActivity {
        /**
         * Zero and null until a result arrives; assertHostGot reads them after returnResult.
         */
        int requestCode, resultCode;
        Intent data;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A later result overwrites an earlier one, so each test checks only the last result
            // delivered.
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /** MediaStore's images table, as the picker queries it. */
    public static class MediaStoreSeed extends ContentProvider {
        /**
         * In-memory database: the seeded rows live only as long as this provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The column names are the values of the MediaStore.Images.Media constants that seed
            // writes (_data, bucket_id, bucket_display_name, date_added), so the picker's
            // projections and selections resolve here.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT,"
                    + " bucket_display_name TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored and the caller's projection, selection and sort order go straight
            // to SQLite, so the picker's own ordering decides the newest, middle, oldest order the
            // tests assert.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the uri; SQLiteDatabase.insert returns -1 on failure,
            // which would then be the appended id.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        /**
         * Nothing in these tests asks for a MIME type, so null is returned.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Deleting changes nothing and reports zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        /**
         * Updating changes nothing and reports zero rows.
         */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Must run before seed: "media" is the authority of MediaStore's EXTERNAL_CONTENT_URI, so
        // the resolver routes both seed's inserts and the picker's queries to this provider.
        Robolectric.buildContentProvider(MediaStoreSeed.class).create("media");
        // Seeded oldest first. Bucket id "1" (Camera) gets two images and bucket id "2"
        // (Screenshots) gets one.
        oldest = seed("Camera", "1", 100);
        middle = seed("Screenshots", "2", 200);
        newest = seed("Camera", "1", 300);
        // setup() takes the Host through create, start and resume, so it can start screens for a
        // result.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private String seed(String bucket, String bucketId, long dateAdded) throws Exception {
        // For example, bucket Camera with dateAdded 300 gives files/DCIM/Camera/IMG_300.png.
        File file = new File(app.getFilesDir(), "DCIM/" + bucket + "/IMG_" + dateAdded + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes a real 60 by 40 PNG so screens that decode the file, such as the crop, have
            // image data to work on.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        // The row's DATA is the file path. The picker hands these paths back in its results, which
        // is why seed returns the same path for comparison.
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    // ---- helpers: the host's part in starting screens and taking their results ----

    private static void idle() {
        // Runs every task already posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that `from` started for a result, created and shown. */
    private static <T extends Activity> T started(Activity from, Class<T> type, int requestCode) {
        // Consumes the pending start. If nothing was started for a result, next is null and the
        // test fails on the following line.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        // Robolectric does not launch started activities itself, so the screen is built from the
        // very intent that was sent.
        T activity = Robolectric.buildActivity(type, next.intent).setup().get();
        idle();
        return activity;
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void returnResult(Activity from, Activity finished, int requestCode) {
        // The screen must already have called finish(); the result code and intent read below are
        // whatever it passed to setResult.
        assertTrue(finished.isFinishing());
        ShadowActivity shadow = shadowOf(finished);
        // Robolectric finds the pending request whose intent names the same component and calls
        // from's onActivityResult with the request code recorded at start.
        shadowOf(from).receiveResult(new Intent(finished, finished.getClass()), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    /** Waits for the loader that fills the list, then lays the list out. */
    private static RecyclerView loaded(Activity activity, int listId, int count) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // The loader fills the adapter off the main thread and posts to the main looper, so this
        // polls at most 500 times, 10 ms apart (about 5 seconds), stopping as soon as the count
        // matches.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != count; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(count, list.getAdapter().getItemCount());
        // One more pass lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition
        // gives null for rows not yet laid out.
        idle();
        return list;
    }

    private static SquareRelativeLayout cell(RecyclerView photos, int position) {
        // With showCamera the camera cell takes position 0, shifting every photo one place down.
        return (SquareRelativeLayout) photos.findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertHostGot(int requestCode, String... paths) {
        assertEquals(requestCode, host.requestCode);
        assertEquals(Activity.RESULT_OK, host.resultCode);
        // The comparison is order-sensitive: the paths must come back in the order they were
        // chosen.
        assertEquals(Arrays.asList(paths), host.data.getStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT_SELECTION));
    }

    // ---- the jobs ----

    /** Job 124, as the publish screen's picture list opens it. */
    @Test
    public void picksSeveralPhotosFromTheGallery() throws Exception {
        // showCamera(true) adds the camera cell, hence 1 + 3 items below.
        DCImagePicker.from(host).maxCount(9).showCamera(true).setSelected(new ArrayList<String>()).pickMode(1).setRequestCode(273);
        PhotoPickerActivity picker = started(host, PhotoPickerActivity.class, 273);
        RecyclerView photos = loaded(picker, R.id.rv_photos, 1 + 3);
        // The cell tag holds the file path, and position 1 is the first photo, the newest.
        assertEquals(newest, cell(photos, 1).getTag());

        // Positions 1 and 3 are newest and oldest, so the counter reads 2.
        cell(photos, 1).checkBox.performClick();
        cell(photos, 3).checkBox.performClick();
        assertTrue(cell(photos, 3).checkBox.isSelected());
        assertEquals("2", ((TextView) picker.findViewById(R.id.tv_count)).getText().toString());
        picker.findViewById(R.id.tv_send).performClick();

        returnResult(host, picker, 273);
        // The result keeps the selection order: newest, then oldest.
        assertHostGot(273, newest, oldest);
    }

    /** Job 125: the album list, then the grid of the chosen album. */
    @Test
    public void switchesTheAlbum() throws Exception {
        // Without showCamera the grid holds just the 3 photos.
        DCImagePicker.from(host).maxCount(1).setRequestCode(0x1111);
        PhotoPickerActivity picker = started(host, PhotoPickerActivity.class, 0x1111);
        loaded(picker, R.id.rv_photos, 3);

        // On the picker this title-bar view opens the album list rather than leaving.
        picker.findViewById(R.id.tv_back).performClick();
        AlbumListActivity albumList = started(picker, AlbumListActivity.class, PhotoPickerActivity.REQUEST_CODE_SELECT_ALBUM);
        // Three rows: one covering every image, then Camera, then Screenshots.
        RecyclerView albums = loaded(albumList, R.id.rv_albums, 3);
        TextView all = (TextView) albums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        // The first row counts all three seeded images.
        assertEquals("所有照片 (3)", all.getText().toString());
        View screenshots = albums.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Screenshots (1)", ((TextView) screenshots.findViewById(R.id.tv_title)).getText().toString());
        screenshots.performClick();

        returnResult(picker, albumList, PhotoPickerActivity.REQUEST_CODE_SELECT_ALBUM);
        // The grid reloads for the Screenshots bucket: one photo and no camera cell.
        RecyclerView photos = loaded(picker, R.id.rv_photos, 1);
        assertEquals("Screenshots", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        cell(photos, 0).checkBox.performClick();
        picker.findViewById(R.id.tv_send).performClick();
        returnResult(host, picker, 0x1111);
        assertHostGot(0x1111, middle);
    }

    /** Job 126, as the profile screens open it for the avatar. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the grid shows the photos through Fresco, the crop decodes one
    public void cropsAPhotoForTheAvatar() throws Exception {
        // The crop is written here, and this path, not the source photo's, is what the host
        // receives.
        String avatar = new File(app.getCacheDir(), "avatar_temp/dc_full.jpg").getPath();
        DCImagePicker.from(host).cropFilePath(avatar).pickMode(2).setRequestCode(0x11);
        PhotoPickerActivity picker = started(host, PhotoPickerActivity.class, 0x11);
        RecyclerView photos = loaded(picker, R.id.rv_photos, 3);
        // In this mode the bottom bar is hidden and a tap on a cell opens the crop instead of
        // checking it.
        assertEquals(View.GONE, picker.findViewById(R.id.include_bottom).getVisibility());

        // Position 2 without a camera cell is the oldest photo.
        cell(photos, 2).performClick();
        CropImageActivity crop = started(picker, CropImageActivity.class, PhotoPickerActivity.REQUEST_CODE_CROP_IMAGE);
        assertEquals(oldest, crop.getIntent().getStringExtra(CropImageActivity.PARAM_PATH));
        crop.findViewById(R.id.tv_confirm).performClick();
        // The crop screen reports its output under "crop_image" and has written a non-empty file
        // there.
        assertEquals(avatar, shadowOf(crop).getResultIntent().getStringExtra("crop_image"));
        assertTrue(new File(avatar).length() > 0);

        // The result passes in two steps: from the crop to the picker, then from the picker to the
        // host.
        returnResult(picker, crop, PhotoPickerActivity.REQUEST_CODE_CROP_IMAGE);
        returnResult(host, picker, 0x11);
        assertHostGot(0x11, avatar);
    }

    /** Job 127: the preview selects one more photo and sends. */
    @Test
    public void previewsPhotosBeforeSending() throws Exception {
        DCImagePicker.from(host).maxCount(9).pickMode(1).setRequestCode(273);
        PhotoPickerActivity picker = started(host, PhotoPickerActivity.class, 273);
        RecyclerView photos = loaded(picker, R.id.rv_photos, 3);
        // Position 0 is the newest photo.
        cell(photos, 0).checkBox.performClick();

        picker.findViewById(R.id.tv_preview).performClick();
        // The preview opens on the first photo, 1 of 3, already marked selected.
        PicturePreviewActivity preview = started(picker, PicturePreviewActivity.class, PhotoPickerActivity.REQUEST_CODE_PICKER_PREVIEW);
        assertEquals("1/3", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(preview.findViewById(R.id.iv_selected).isSelected());
        ((PreviewViewPager) preview.findViewById(R.id.vp_preview)).setCurrentItem(1);
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(preview.findViewById(R.id.iv_selected).isSelected());
        preview.findViewById(R.id.iv_selected).performClick();
        preview.findViewById(R.id.tv_send).performClick();

        returnResult(picker, preview, PhotoPickerActivity.REQUEST_CODE_PICKER_PREVIEW);
        returnResult(host, picker, 273);
        // The result is newest, then middle, in the order they were selected.
        assertHostGot(273, newest, middle);
    }

    /** Job 129 opened on a web picture, which its page does not load: the title bar stays shown. */
    @Test
    public void reviewsFromAWebPicture() {
        // The list starts with a web URL and the preview opens at index 0, on that URL.
        Intent intent = SelectedPicturesPreviewActivity.intentFor(host, new ArrayList<>(Arrays.asList("http://pictures/a.jpg", newest)),
                0, 9, 3, null, null);
        SelectedPicturesPreviewActivity review = Robolectric.buildActivity(SelectedPicturesPreviewActivity.class, intent).setup().get();
        // Advances the main looper by one second so any delayed title animation would already have
        // run; a translationY of 0 means the bar was not moved away.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("1/2", ((TextView) review.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0f, review.findViewById(R.id.fly_title).getTranslationY(), 0f);
    }

    /** The file the camera app writes: the one the picker's FileProvider gives out as EXTRA_OUTPUT. */
    private File cameraFile(ShadowActivity.IntentForResult camera) {
        // Checks that the tap sent a capture intent with the expected request code.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1111, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri must come from the picker's FileProvider; its last segment is mapped to
        // Pictures/ under the external files dir to reach the real file.
        assertEquals(app.getPackageName() + ".imagepicker.fileprovider", output.getAuthority());
        return new File(app.getExternalFilesDir(null), "Pictures/" + output.getLastPathSegment());
    }

    /**
     * Job 128: a cancelled capture leaves no file behind and the picker open; the photo of the next
     * capture comes back as the pick.
     */
    @Test
    public void takesAPhotoInsideThePicker() throws Exception {
        // Grants the camera permission and reports a camera feature, so the camera cell's tap
        // leads to a capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        DCImagePicker.from(host).maxCount(9).showCamera(true).pickMode(1).setRequestCode(273);
        PhotoPickerActivity picker = started(host, PhotoPickerActivity.class, 273);
        View cameraCell = loaded(picker, R.id.rv_photos, 1 + 3).findViewHolderForAdapterPosition(0).itemView;

        cameraCell.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        File cancelled = cameraFile(camera);
        // Creates the file the capture would have written into; the cancel result below must
        // delete it while keeping the picker open.
        assertTrue(cancelled.createNewFile());
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertFalse(cancelled.exists());
        assertFalse(picker.isFinishing());

        cameraCell.performClick();
        camera = shadowOf(picker).getNextStartedActivityForResult();
        File taken = cameraFile(camera);
        try (OutputStream out = new FileOutputStream(taken)) {
            // Writes a few bytes so the file has content; the result intent is null, so the picker
            // must rely on its own output file.
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // A successful capture finishes the picker straight away with the taken path as its only
        // pick.
        returnResult(host, picker, 273);
        assertHostGot(273, taken.getPath());
    }

    /** Job 129: review the chosen pictures and delete one. */
    @Test
    public void deletesASelectedPicture() throws Exception {
        // Start index 1 makes the title read 2/3.
        Intent intent = SelectedPicturesPreviewActivity.intentFor(host, new ArrayList<>(Arrays.asList(newest, middle, oldest)),
                1, 9, 3, null, null);
        // Started from the host so that started() finds the pending request and builds the screen
        // from it.
        host.startActivityForResult(intent, 7);
        SelectedPicturesPreviewActivity review = started(host, SelectedPicturesPreviewActivity.class, 7);
        assertEquals("2/3", ((TextView) review.findViewById(R.id.tv_title)).getText().toString());

        review.findViewById(R.id.iv_delete).performClick();
        // Idles so the dialog's fragment transaction is committed before it is looked up by tag.
        idle();
        DeletePicturesDialog dialog = (DeletePicturesDialog) review.getSupportFragmentManager().findFragmentByTag(DeletePicturesDialog.TAG);
        // Confirming removes the current picture, the middle one.
        dialog.getView().findViewById(R.id.tv_delete).performClick();
        idle();
        // Going back finishes the screen with RESULT_OK and the remaining list under KEY_SELECTED.
        review.findViewById(R.id.iv_back).performClick();

        returnResult(host, review, 7);
        assertEquals(Activity.RESULT_OK, host.resultCode);
        assertEquals(Arrays.asList(newest, oldest), host.data.getStringArrayListExtra(SelectedPicturesPreviewActivity.KEY_SELECTED));
    }
}
