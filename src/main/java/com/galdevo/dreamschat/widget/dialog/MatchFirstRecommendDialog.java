/*
 * Shows a bottom sheet with a background and two images. A tap on any of the three dismisses the
 * sheet and stores true under the match_first preference key through SPUtils. show() follows the
 * same reuse-or-create pattern as the other dialogs, keyed by TAG. This class never reads the
 * stored flag itself.
 */
package com.galdevo.dreamschat.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.dcview.widget.dialog.BaseBottomSheetDialog;
import com.galdevo.dreamschat.utils.SPUtils;

public class MatchFirstRecommendDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    private static final String TAG = "PublishDreamCircle";
    /**
     * Preference key that is written as true once the user taps any registered view.
     */
    private static final String MATCH_FIRST = "match_first";

    private LinearLayout ll_bg;
    private ImageView iv_tips,iv_left;

    public static MatchFirstRecommendDialog newInstance() {
        Bundle args = new Bundle();
        MatchFirstRecommendDialog fragment = new MatchFirstRecommendDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(View view) {
        ll_bg = view.findViewById(R.id.ll_bg);
        iv_tips = view.findViewById(R.id.iv_tips);
        iv_left = view.findViewById(R.id.iv_left);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Calls the base implementation first and then binds the click listeners.
        super.onViewCreated(view, savedInstanceState);
        bindListener();
    }


    private void bindListener() {
        ll_bg.setOnClickListener(this);
        iv_tips.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    /**
     * All three registered views (ll_bg, iv_tips, iv_left) lead here. The dialog is dismissed
     * first and the flag is written afterwards, whichever view was tapped.
     */
    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        SPUtils.getInstance().put(MATCH_FIRST, true);
    }

    public static MatchFirstRecommendDialog show(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (!(fragment instanceof MatchFirstRecommendDialog)) {
            fragment = newInstance();
        }
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            ((MatchFirstRecommendDialog) fragment).show(manager, TAG);
        }
        return (MatchFirstRecommendDialog) fragment;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_match_first_recommend;
    }
}
