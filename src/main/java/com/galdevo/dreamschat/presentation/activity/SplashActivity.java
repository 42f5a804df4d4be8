/*
 * Runs the launch screen. Before the base setup it records whether this run is the first since
 * install or upgrade, then applies a translucent status bar and a splash background. Once the main
 * permissions are present, it posts itself as a Runnable on the decor view after 500 ms. run()
 * either routes to login or the main page, or on a first run inflates a three-page guide whose
 * start button fades in on the last page. EasyPermissions handles permission results: a grant
 * reruns actionToMainPage through the annotation, a permanent denial still proceeds after one
 * second, and other denials request again. A launch statistic is sent whenever a user id is
 * stored.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.login.LoginActivity;
import com.galdevo.dreamschat.presentation.login.viewmodel.SignInUpViewModel;
import com.galdevo.dreamschat.utils.SPUtils;
import com.galdevo.dreamschat.utils.SystemUtils;
import com.galdevo.dreamschat.utils.UIUtils;
import com.galdevo.dreamschat.utils.permission.PermissionSet;
import com.galdevo.dreamschat.utils.permission.PermissionUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 应用启动页面
 */
public class SplashActivity extends BaseActivity implements Runnable, EasyPermissions.PermissionCallbacks
        , View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * This is the start button's width-to-height ratio. For a height of 40 px the width becomes
     * (int)(40 * 5.775) = 231 px.
     */
    private static final float start_ratio = 5.775f;
    public static final String KEY_VERSION_CODE = "VERSION_CODE";
    /**
     * This is computed once in onCreate. isAppInstalledFirstOrUpgrade stores the new version code,
     * so calling it again in the same run would return false.
     */
    private boolean isFirstInstallOrUpdate = false;

    private Animation startAppear;
    private Animation startDisappear;
    private ViewPager vp_content;
    private LinearLayout lly_indicator;
    private View iv_start;
    /**
     * Records whether the start button last got the appear animation, so each appear or disappear
     * animation plays only once per change.
     */
    private boolean isBtnShow;
    private SignInUpViewModel viewModel;


    @Override
    protected boolean isAllowTintStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Evaluated before super.onCreate. Because the check writes the current version code, its
        // answer is kept in the field rather than recomputed.
        isFirstInstallOrUpdate = isAppInstalledFirstOrUpgrade();
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // A translucent status bar is set here, together with isAllowTintStatusBar returning
            // false, so the splash background can extend under the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        findViewById(android.R.id.content).setBackgroundResource(R.drawable.layer_splash_bg);
        // If the permissions are missing, this returns without scheduling anything. The
        // @AfterPermissionGranted annotation lets EasyPermissions call it again once they are
        // granted.
        actionToMainPage();
        viewModel = SignInUpViewModel.bind(this);
        // A stored id of -1 means no user is recorded, so no launch statistic is sent. Otherwise
        // the id is sent as a decimal string.
        if (SessionManager.get().getUserId() != -1) {
            viewModel.statisticLanch(SessionManager.get().getUserId() + "");
        }

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void run() {
        // Normal launches skip the guide and route immediately. After an install or upgrade, the
        // guide pages are built and the user leaves via the start button.
        if (!isFirstInstallOrUpdate) {
            startNextPage();
        } else {
            initGuidanceView();
            initPager();
            bindListener();
        }
    }

    private void startNextPage() {
        // A user who is not signed in goes to login. A signed-in user opens the main page, and the
        // Hyphenate client's conversations and groups are loaded into memory.
        if (!SessionManager.get().isSignIn()) {
            LoginActivity.start(SplashActivity.this);
        } else {
            if (ProfileManger.get().isFirstLogin()) {
                MainActivity.start(SplashActivity.this);
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();
            } else {
                MainActivity.start(SplashActivity.this);
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();
            }
        }
        // The splash finishes on every route so that Back does not return to it, with a fade
        // transition between screens.
        this.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void bindListener() {
        vp_content.addOnPageChangeListener(this);
        iv_start.setOnClickListener(this);
        startAppear.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The button becomes visible only when the appear animation ends.
                iv_start.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startDisappear.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An INVISIBLE view receives no touches, so the start button cannot be tapped once
                // it has faded out.
                iv_start.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initGuidanceView() {
        // The ViewStub replaces itself on first inflation, so a later lookup returns null and the
        // guide is not inflated twice.
        ViewStub viewStub = findViewById(R.id.include_guidance_page);
        if (viewStub != null) {
            viewStub.inflate();
        }

        lly_indicator = findViewById(R.id.lly_indicator);
        vp_content = findViewById(R.id.vp_content);
        iv_start = findViewById(R.id.iv_start);
        // The button's width is derived from its layout height using start_ratio.
        iv_start.getLayoutParams().width = (int) (iv_start.getLayoutParams().height * start_ratio);

        startAppear = AnimationUtils.loadAnimation(this, R.anim.btn_start_appear);
        startDisappear = AnimationUtils.loadAnimation(this, R.anim.btn_start_disappear);
    }

    private void initPager() {
        int[] mGuidePages = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3};
        int indicator_width = UIUtils.dp2px(8);
        int indicator_height = UIUtils.dp2px(10);

        // This single params object serves as a template. Each dot receives its own copy when
        // added, so changing leftMargin for later dots does not alter earlier ones.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicator_width, indicator_height);
        int min_margin = UIUtils.dp2px(10);


        // Old dots are cleared first, so rebuilding the pager never duplicates indicators.
        lly_indicator.removeAllViews();
        for (int i = 0, len = mGuidePages.length; i < len; i++) {
            ImageView ivPoint = new ImageView(this);
            ivPoint.setImageResource(R.drawable.selector_indicator);
            ivPoint.setSelected(i == 0);
            // Each dot is 8 by 10 dp. The first dot has no left margin and the others are spaced
            // 10 dp apart.
            params.leftMargin = i == 0 ? 0 : min_margin;
            lly_indicator.addView(ivPoint, new LinearLayout.LayoutParams(params));
        }

        vp_content.setAdapter(new GuidePagerAdapter(mGuidePages));
        vp_content.setCurrentItem(0);
    }

    /**
     * EasyPermissions calls this again once every permission for REQUEST_PHONE_PER_CODE is granted.
     */
    @AfterPermissionGranted(PermissionSet.REQUEST_PHONE_PER_CODE)
    private void actionToMainPage() {
        if (!PermissionUtils.checkHasMainPermission(this)) {
            return;
        }

        // Any pending run is removed before posting again, so repeated calls leave exactly one
        // scheduled run.
        getWindow().getDecorView().removeCallbacks(this);
        getWindow().getDecorView().postDelayed(this, 500);
    }

    @Override
    protected void onDestroy() {
        // The pending run is removed so it cannot fire and start another screen after this
        // activity is destroyed.
        getWindow().getDecorView().removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // If any permission is permanently denied, the app proceeds anyway after 1000 ms.
        // Otherwise it asks again with the rationale, using the same request code.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            getWindow().getDecorView().removeCallbacks(this);
            getWindow().getDecorView().postDelayed(this, 1000);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone), requestCode, CollectionUtils.listToArray(perms));
        }
    }

    /**
     * 该应用第一次安装,或者升级后启动
     */
    public boolean isAppInstalledFirstOrUpgrade() {
        int oldVersionCode = SPUtils.getInstance().getInt(KEY_VERSION_CODE);
        int newVersionCode = SystemUtils.getVersionCode(this);

        // Only a strictly higher installed version counts. For example, a stored 3 with installed
        // 4 stores 4 and returns true, while a stored 4 with installed 4 returns false.
        if (oldVersionCode < newVersionCode) {
            SPUtils.getInstance().put(KEY_VERSION_CODE, newVersionCode);
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start:
                startNextPage();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setSelectPageDot(position);
    }

    private void setSelectPageDot(int position) {
        int childCount = lly_indicator.getChildCount();
        // Dots are updated only when the position has a matching indicator child. Exactly that dot
        // is selected.
        if (childCount > position) {
            for (int i = 0; i < childCount; i++) {
                View view = lly_indicator.getChildAt(i);
                if (view != null) {
                    view.setSelected(position == i);
                }
            }
        }
        // The adapter is set in initPager before this listener is attached. On the last page
        // (index 2 of 3) the button appears if hidden, and any other page hides it if shown. For
        // example, paging 0, 1, 2, 1 plays appear on page 2 and disappear on page 1.
        if (position == vp_content.getAdapter().getCount() - 1 && !isBtnShow) {
            isBtnShow = true;
            iv_start.clearAnimation();
            iv_start.startAnimation(startAppear);
        } else if (isBtnShow) {
            isBtnShow = false;
            iv_start.clearAnimation();
            iv_start.startAnimation(startDisappear);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each guide page is a full-size, centre-cropped ImageView. The view itself is returned as the
     * page key, so isViewFromObject compares by identity and destroyItem removes that same view.
     */
    private static class GuidePagerAdapter extends PagerAdapter {
        private final int[] mGuidePages;

        private GuidePagerAdapter(int[] guidePages) {
            mGuidePages = guidePages;
        }

        @Override
        public int getCount() {
            return mGuidePages.length;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((View) object));
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setImageResource(mGuidePages[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, params);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
