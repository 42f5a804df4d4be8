/*
 * Shows a list of picture paths in a full-screen swipeable pager where the user can delete pages,
 * and returns the remaining list as the activity result. onCreate reads the intent extras, builds
 * the pager and, for a local first path, runs an entry animation in which a placeholder image
 * grows from the anchor rectangle to full screen while the pager stays hidden and cannot scroll.
 * In that animated case the placeholder is removed only after both the animation has ended and the
 * first page's image has loaded, whichever happens second. Tapping a page toggles the title bar
 * and the fullscreen flag. Back plays a fade-and-shrink exit and then finishes. Results from the
 * back button or from deleting the last page pass through an optional interceptor before
 * proceedResultAndFinish.
 */
package com.galdevo.dreamschat.imagepicker.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevo.dreamschat.imagepicker.DCImagePicker;
import com.galdevo.dreamschat.imagepicker.FileChooseInterceptor;
import com.galdevo.dreamschat.imagepicker.PickerAction;
import com.galdevo.dreamschat.imagepicker.R;
import com.galdevo.dreamschat.imagepicker.model.AnchorInfo;
import com.galdevo.dreamschat.imagepicker.util.CollectionUtils;
import com.galdevo.dreamschat.imagepicker.util.ImageUtils;
import com.galdevo.dreamschat.imagepicker.util.SystemUtils;
import com.galdevo.dreamschat.imagepicker.widget.DeletePicturesDialog;
import com.galdevo.dreamschat.imagepicker.widget.PicturePreviewPageView;
import com.galdevo.dreamschat.imagepicker.widget.PreviewViewPager;
import com.galdevo.dreamschat.imagepicker.widget.subsamplingview.ImageSource;
import com.galdevo.dreamschat.imagepicker.widget.subsamplingview.OnImageEventListener;

import java.io.File;
import java.util.ArrayList;

public class SelectedPicturesPreviewActivity extends BasePickerActivity implements PickerAction, ViewPager.OnPageChangeListener {

    public static final String KEY_MAX_COUNT           = "max_count";
    public static final String KEY_ROW_COUNT           = "row_count";
    public static final String KEY_CURRENT_POSITION    = "current_position";
    public static final String KEY_SELECTED            = "picture_selected";
    public static final String KEY_FILE_CHOOSE_INTERCEPTOR = "file_choose_interceptor";
    public static final String KEY_ANCHOR_INFO         = "anchor_info";

    /**
     * Builds the launch intent. The interceptor extra is added only when non-null. The anchor may
     * be null, and startEnterAnimation then falls back to a plain fade.
     */
    public static Intent intentFor(Activity activity, ArrayList<String> selected, int currentPosition, int maxCount, int rowCount, FileChooseInterceptor interceptor, AnchorInfo anchorRectInfo) {
        Intent intent = new Intent(activity, SelectedPicturesPreviewActivity.class);
        intent.putExtra(KEY_CURRENT_POSITION, currentPosition);
        intent.putStringArrayListExtra(KEY_SELECTED, selected);
        intent.putExtra(KEY_MAX_COUNT, maxCount);
        intent.putExtra(KEY_ROW_COUNT, rowCount);
        if (interceptor != null) {
            intent.putExtra(KEY_FILE_CHOOSE_INTERCEPTOR, interceptor);
        }
        intent.putExtra(KEY_ANCHOR_INFO, anchorRectInfo);
        return intent;
    }

    /**
     * Working copy of the paths, filled in initParams. Deletions remove from it, and it is the
     * list returned as the result.
     */
    private ArrayList<String> selected = new ArrayList<>();

    private PreviewViewPager  vp_preview;
    /**
     * initParams overwrites both values. When the extra is absent, rowCount becomes 4 rather than
     * this 3.
     */
    private int max      =  9;
    private int rowCount =  3;

    private View       iv_back;
    private View       iv_delete;
    private FrameLayout    fly_title;
    private TextView   tv_title;
    private int initPosition;
    private PreviewAdapter   previewAdapter;
    private FrameLayout       containerView;
    private FileChooseInterceptor fileChooseInterceptor;

    private ImageView  fakeImage;

    private static final long IMAGE_SHOW_UP_DURATION = 280L;
    private static final long IMAGE_DISMISS_DURATION = 230L;

    private static final int STATE_FULLSCREEN = 0;
    private static final int STATE_SHOW_MENU = 1;
    /**
     * Starts as SHOW_MENU, but hideMenu switches it to FULLSCREEN at entry, and the first page's
     * image load toggles it back so the title bar slides in.
     */
    private int currentState = STATE_SHOW_MENU;
    /**
     * Tab layout height plus status bar height. hideMenu uses it because in onCreate the title bar
     * has not been measured yet.
     */
    private int toolbarHeight;

    private ValueAnimator enterAnimator;
    /**
     * This flag and exitAnimationRunning make onBackPressed ignore presses while either animation
     * runs.
     */
    private boolean enterAnimationRunning;
    private ValueAnimator exitAnimator;
    private boolean exitAnimationRunning;

    /**
     * Set once, by the first load of the initPosition page. The enter listener reads it to decide
     * whether it may remove the placeholder itself.
     */
    private boolean initImageLoaded;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_selected_pictures_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initParams();
        initView();

        // With no paths, the title stays unset, no animation runs and the pager is empty.
        if(CollectionUtils.isEmpty(selected))return;
        // Titles are 1-based: initPosition 2 with 5 paths shows "3/5".
        tv_title.setText(initPosition + 1 + "/" + selected.size());
        vp_preview.setCurrentItem(initPosition);
        String path = selected.get(initPosition);
        // A web path's page gets no image, so no entry animation waits for it to load.
        if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
            Uri uri;
            // A "file" prefix is parsed as a URI. Anything else is treated as a plain filesystem
            // path.
            if(path.startsWith("file")){
                uri = Uri.parse(path);
            }else{
                uri = Uri.fromFile(new File(selected.get(initPosition)));
            }
            startEnterAnimation(uri);
        }
    }

    private void initView(){
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.tablayout_height) + SystemUtils.statusBarHeight;
        containerView = (FrameLayout) findViewById(R.id.fly_mask);
        // The placeholder view comes from the configured image loader and lives in the mask
        // container, where the entry animation resizes it.
        fakeImage = DCImagePicker.getPickerConfig().getImageLoader().createFakeImageView(this);
        containerView.addView(fakeImage);
        vp_preview = (PreviewViewPager) findViewById(R.id.vp_preview);
        fly_title = (FrameLayout) findViewById(R.id.fly_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Top padding equal to the status bar keeps the title content clear of the status bar
        // area.
        fly_title.setPadding(0, SystemUtils.statusBarHeight, 0, 0);
        iv_delete = findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is taken at click time. The dialog callback removes that index even if
                // the pager has moved since.
                delete(vp_preview.getCurrentItem());
            }
        });
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultAndFinish(RESULT_OK);
            }
        });
        previewAdapter = new PreviewAdapter();
        vp_preview.setAdapter(previewAdapter);
        vp_preview.addOnPageChangeListener(this);
    }

    private void initParams(){
        Intent intent = getIntent();
        max = intent.getIntExtra(KEY_MAX_COUNT, 9);
        rowCount = intent.getIntExtra(KEY_ROW_COUNT, 4);
        fileChooseInterceptor = intent.getParcelableExtra(KEY_FILE_CHOOSE_INTERCEPTOR);
        // This local shadows the field and is copied into it, so the field list is never null even
        // when the extra is missing.
        ArrayList<String> selected = intent.getStringArrayListExtra(KEY_SELECTED);
        initPosition = intent.getIntExtra(KEY_CURRENT_POSITION, 0);
        if (selected != null) {
            this.selected.addAll(selected);
        }
    }

    @Override
    public void onPageSelected(int position) {
        tv_title.setText(position+1 + "/" + selected.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return selected.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page. After a
            // delete, each page is rebuilt with the path now at its index, instead of keeping a
            // view bound to the old position.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Each page is a new view. Its position is captured by the load listener below.
            PicturePreviewPageView imageView = new PicturePreviewPageView(container.getContext());

            imageView.setMaxScale(15.0f);

            imageView.setOnClickListener(photoTapListener);

            imageView.getOriginImageView().setOnImageEventListener(new OnImageEventListener() {
                @Override
                public void onImageLoaded(int loadedHDRImageWidth, int loadedHDRImageHeight) {
                    if(isFinishing())return;
                    // Only the first load of the initPosition page counts. Pages recreated after a
                    // delete may load at that index again, and the flag ignores those loads.
                    if (position == initPosition && !initImageLoaded) {
                        initImageLoaded = true;
                        // Switches from the FULLSCREEN state set by hideMenu back to SHOW_MENU,
                        // sliding the title bar in.
                        toggleStateChange();
                        // If the entry animation is still running, this does nothing, and
                        // enterAnimatorListener removes the placeholder when the animation ends.
                        if (!enterAnimationRunning && fakeImage.getVisibility() == View.VISIBLE) {
                            fakeImage.setVisibility(View.GONE);
                            vp_preview.setScrollEnabled(true);
                        }
                    }
                }
            });
            String path  = selected.get(position);
            // Web paths get no image, so such a page stays blank and its load event never fires.
            if(!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                Uri uri;
                if (path.startsWith("file")) {
                    uri = Uri.parse(path);
                } else {
                    uri = Uri.fromFile(new File(selected.get(position)));
                }
                imageView.setOriginImage(ImageSource.uri(uri.getPath()));
            }
            // A transparent page background lets the container's backdrop, which the animations
            // fade, show through.
            imageView.setBackgroundColor(0);

            container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            imageView.setTag(position);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

    }

    @Override
    protected void onDestroy() {
        // Detaches the page listener so the pager no longer calls back into this finishing
        // activity.
        vp_preview.removeOnPageChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void proceedResultAndFinish(ArrayList<String> picturePathList, boolean original, int resultCode) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(KEY_SELECTED, picturePathList);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Removal happens only when the user confirms in the dialog. If the list becomes empty, the
     * activity finishes through setResultAndFinish. Otherwise the trimmed list is set as the
     * result without finishing, so a later back press returns it. The title is read after the
     * pager readjusts: deleting page 3 of 3 moves the pager to index 1 and shows "2/2".
     */
    private void delete(final int position) {
        DeletePicturesDialog.show(this).setOnDeleteListener(new DeletePicturesDialog.OnDeleteCallback() {
            @Override
            public void onDelete(View view) {
                // The bounds check covers an index that is no longer valid by the time the dialog
                // is confirmed.
                if (position < selected.size() && position >= 0) {
                    selected.remove(position);
                }
                previewAdapter.notifyDataSetChanged();
                if(previewAdapter.getCount() <= 0){
                    setResultAndFinish(RESULT_OK);
                }else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra(KEY_SELECTED, selected);
                    setResult(RESULT_OK, intent);
                }
                tv_title.setText(vp_preview.getCurrentItem() + 1 + "/" + selected.size());
            }
        });
    }

    /**
     * If an interceptor is present and onFileChosen returns false, no result is set and the
     * activity stays open. Otherwise the current list is returned with the original flag true.
     */
    private void setResultAndFinish(int resultCode) {
        if (fileChooseInterceptor != null) {
            if (!fileChooseInterceptor.onFileChosen(this, selected, true, resultCode, SelectedPicturesPreviewActivity.this)) {
                return;
            }
        }
        proceedResultAndFinish(selected, true, resultCode);
    }

    private View.OnClickListener photoTapListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleStateChange();
        }
    };

    /**
     * Always reveals the pager. It removes the placeholder and re-enables scrolling only if the
     * first image has already loaded. If not, onImageLoaded does that later.
     */
    private Animator.AnimatorListener enterAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if(initImageLoaded){
                fakeImage.setVisibility(View.GONE);
                vp_preview.setScrollEnabled(true);
            }
            vp_preview.setVisibility(View.VISIBLE);
            enterAnimationRunning = false;
        }
    };

    /**
     * The placeholder is hidden when the exit animation starts, so only the pager's fade and
     * shrink are visible. The activity finishes when the animation ends.
     */
    private Animator.AnimatorListener exitAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (fakeImage.getVisibility() == View.VISIBLE) {
                fakeImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            exitAnimationRunning = false;
            finish();
        }
    };

    /**
     * hideMenu runs first so the title bar is off-screen for either branch. With no anchor or URI,
     * only the container fades from alpha 0 to 1 over 280 ms, and the pager is shown and
     * scrollable at once. Otherwise the placeholder grows from the anchor rectangle.
     */
    private void startEnterAnimation(Uri imageUri) {
        hideMenu();
        AnchorInfo anchorRectInfo = getIntent().getParcelableExtra(KEY_ANCHOR_INFO);
        if (anchorRectInfo == null || imageUri == null) {
            containerView.setAlpha(0);
            containerView.animate().alpha(1).setDuration(IMAGE_SHOW_UP_DURATION).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                }
            }).start();

        } else {
            fakeImage.setVisibility(View.VISIBLE);

            vp_preview.setVisibility(View.INVISIBLE);
            vp_preview.setScrollEnabled(false);

            // The backdrop starts fully transparent. The update listener raises its alpha with the
            // animation fraction.
            containerView.setBackgroundColor(0x00000000);

            // Decodes at one grid-cell size, the display width divided by rowCount: 1080 px over 4
            // columns gives 270×270.
            DCImagePicker.getPickerConfig().getImageLoader().bindImage(fakeImage, imageUri, SystemUtils.displaySize.x / rowCount, SystemUtils.displaySize.x / rowCount);

            FrameLayout.LayoutParams layoutParams = anchorRectInfo.genInitLayoutParams();
            fakeImage.setLayoutParams(layoutParams);
            // From KitKat on, the target is the full display height. On older versions, the status
            // bar height is subtracted.
            int heightTarget = SystemUtils.getSdkVersionInt() >= Build.VERSION_CODES.KITKAT ? SystemUtils.displayMetrics.heightPixels : SystemUtils.displayMetrics.heightPixels - SystemUtils.statusBarHeight;
            int widthTarget = SystemUtils.displayMetrics.widthPixels;

            // Animates the left and top margins to 0 and the width and height from the anchor size
            // to the target, so the placeholder ends covering the screen.
            enterAnimator = ValueAnimator.ofPropertyValuesHolder(
                    PropertyValuesHolder.ofInt("marginLeft", layoutParams.leftMargin, 0),
                    PropertyValuesHolder.ofInt("marginTop", layoutParams.topMargin, 0),
                    PropertyValuesHolder.ofInt("width", layoutParams.width, widthTarget),
                    PropertyValuesHolder.ofInt("height", layoutParams.height, heightTarget)
            );
            enterAnimator.setDuration(IMAGE_SHOW_UP_DURATION);
            enterAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            enterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The placeholder's existing layout params are changed in place, and each
                    // frame requests a new layout to apply them.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fakeImage.getLayoutParams();
                    lp.width = (Integer) animation.getAnimatedValue("width");
                    lp.height = (Integer) animation.getAnimatedValue("height");
                    lp.topMargin = (Integer) animation.getAnimatedValue("marginTop");
                    lp.leftMargin = (Integer) animation.getAnimatedValue("marginLeft");
                    fakeImage.requestLayout();

                    // The backdrop's alpha follows the animated fraction through
                    // ImageUtils.adjustAlpha, reaching opaque black at the end.
                    containerView.setBackgroundColor(ImageUtils.adjustAlpha(0xFF000000, animation.getAnimatedFraction()));
                }
            });
            enterAnimator.addListener(enterAnimatorListener);
            enterAnimator.start();
            // The flag is set after start() and is read by onImageLoaded and onBackPressed until
            // the end listener clears it.
            enterAnimationRunning = true;
        }
    }

    private void startExitAnimation() {
        // Repeated calls while the exit animation runs are ignored, so finish is not scheduled
        // twice.
        if (exitAnimationRunning) {
            return;
        }

        // Over 230 ms the pager fades from 1 to 0 and shrinks to 70%. The backdrop alpha uses 1
        // minus the fraction, going from opaque to clear.
        exitAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                PropertyValuesHolder.ofFloat("scale", 1f, 0.7f));
        exitAnimator.setDuration(IMAGE_DISMISS_DURATION);
        exitAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        exitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                vp_preview.setAlpha((Float) animation.getAnimatedValue("alpha"));
                float scale = (Float) animation.getAnimatedValue("scale");
                vp_preview.setScaleX(scale);
                vp_preview.setScaleY(scale);
                containerView.setBackgroundColor(ImageUtils.adjustAlpha(0xFF000000, 1 - animation.getAnimatedFraction()));
            }
        });
        exitAnimator.addListener(exitAnimatorListener);
        exitAnimator.start();
        exitAnimationRunning = true;
    }

    /**
     * Each call flips the state: it hides the title bar and sets the fullscreen flag, or shows the
     * title bar and clears the flag. Page taps and the first image load both come here.
     */
    private void toggleStateChange() {
        if (currentState == STATE_SHOW_MENU) {
            hideTitleBar();
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            currentState = STATE_FULLSCREEN;
        } else {
            showTitleBar();
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            currentState = STATE_SHOW_MENU;
        }
    }

    /**
     * Moves the title bar off-screen instantly, with no animation, using the precomputed
     * toolbarHeight, because its measured height may still be 0 in onCreate.
     */
    private void hideMenu() {
        fly_title.setTranslationY(-toolbarHeight);
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        currentState = STATE_FULLSCREEN;
    }

    private void hideTitleBar() {
        // Uses the measured height, because by the time of a tap the title bar has been laid out.
        fly_title.animate().translationY(-fly_title.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }

    private void showTitleBar() {
        fly_title.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while an animation runs. Otherwise it plays the exit animation and
        // finishes without calling setResultAndFinish, so the result is whatever a delete last
        // set, if anything.
        if (enterAnimationRunning || exitAnimationRunning) {
            return;
        }
        startExitAnimation();
    }
}
