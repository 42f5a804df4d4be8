/*
 * Lets the user pick contacts from a list the caller passes in, and returns the picks in an
 * ArrayList extra under KEY_SELECTED_CONTACTS with RESULT_OK. In multi-choice mode, each selection
 * also appears as a small round avatar placed before the search field, and the confirm button
 * returns the picks. In single-choice mode, confirm is hidden and tapping a row returns at once.
 * Typing in the search field filters the full list passed in, by nickname. onCreate runs initData
 * before bindListener because the listeners are set on the adapter that initData creates.
 */
package com.galdevo.dreamschat.presentation.contacts;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Collections2;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.databinding.ActivitySelectContactsBinding;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.presentation.adapter.ChooseContactsAdapter;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collection;

public class SelectContactsActivity extends BaseActivity implements View.OnClickListener, TextViewBindingAdapter.OnTextChanged {
    private ActivitySelectContactsBinding binding;
    private ChooseContactsAdapter<UserSimpleProfile> mAdapter;
    private ArrayList<UserSimpleProfile> profiles;
    private static final String KEY_PROFILES = "KEY_PROFILES";
    public static final String KEY_SELECTED_CONTACTS = "KEY_SELECTED_CONTACTS";
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String SINGLE_CHOICE = "SINGLE_CHOICE";
    private String title;
    private RoundingParams roundingParams;

    /**
     * The result reaches the caller's onActivityResult with requestCode. A null or empty title
     * leaves the header text empty.
     */
    public static void start(Activity activity, ArrayList<UserSimpleProfile> profiles, String title, int requestCode) {
        Intent intent = new Intent(activity, SelectContactsActivity.class);
        intent.putParcelableArrayListExtra(KEY_PROFILES, profiles);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Fragment fragment, ArrayList<UserSimpleProfile> profiles, String title, int requestCode) {
        // Does nothing without a fragment that is attached to a context.
        if (fragment == null || fragment.getContext() == null) {return;}
        Intent intent = new Intent(fragment.getContext(), SelectContactsActivity.class);
        intent.putParcelableArrayListExtra(KEY_PROFILES, profiles);
        intent.putExtra(KEY_TITLE, title);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 单选模式
     */
    public static void start(Fragment fragment, ArrayList<UserSimpleProfile> profiles, String title, boolean single,
                             int requestCode) {
        if (fragment == null || fragment.getContext() == null) {return;}
        Intent intent = new Intent(fragment.getContext(), SelectContactsActivity.class);
        intent.putParcelableArrayListExtra(KEY_PROFILES, profiles);
        intent.putExtra(KEY_TITLE, title);
        // Without this extra, initData defaults to multi-choice.
        intent.putExtra(SINGLE_CHOICE, single);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        bindListener();
        initViewState();
    }

    private void initData() {
        // profiles keeps the full list. The search filter always starts from it, not from the rows
        // currently shown.
        profiles = getIntent().getParcelableArrayListExtra(KEY_PROFILES);
        final boolean single = getIntent().getBooleanExtra(SINGLE_CHOICE, false);
        mAdapter = new ChooseContactsAdapter<>();
        mAdapter.setSingle(single);
        if (!CollectionUtils.isEmpty(profiles)) {
            mAdapter.addData(profiles);
        }
        title = getIntent().getStringExtra(KEY_TITLE);
        if (single) {
            binding.tvConfirm.setVisibility(View.GONE);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped row is added to the adapter's selected items, and that list is
                    // returned at once.
                    ArrayList<UserSimpleProfile> list = mAdapter.getSelectedItem();
                    list.add(mAdapter.getData()
                            .get(position));
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra(KEY_SELECTED_CONTACTS, list);
                    SelectContactsActivity.this.setResult(RESULT_OK, intent);
                    SelectContactsActivity.this.finish();
                }
            });
        }
    }

    private void initViewState() {
        binding.rvContactsList.setAdapter(mAdapter);
        // A round avatar style with a white 1 dp border, built here and shared by every avatar the
        // selection callback creates.
        roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorder(DreamsChat.get()
                .getResources()
                .getColor(R.color.white), UIUtils.dp2px(1));
        binding.tvTitleWithBack.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    private void bindListener() {
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        binding.setOnFilterTextChangeListener(this);
        // The adapter reports each selection change. A selected profile gets an avatar tagged with
        // its fromUserId, and a deselected one has the views with that tag removed.
        mAdapter.setCallBack((selected, profile) -> {
            if (selected) {
                // No avatar is added once the wrapper holds more than eleven children.
                if (binding.llWrapper.getChildCount() > 11) {return;}
                GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(DreamsChat.get()
                        .getResources())
                        .setPlaceholderImage(R.mipmap.icon_user_holder)
                        .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .setRoundingParams(roundingParams)
                        .build();
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                SimpleDraweeView sdv = new SimpleDraweeView(mActivity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (DreamsChat.get()
                        .getResources()
                        .getDimension(R.dimen.dp_32)), (int) (DreamsChat.get()
                        .getResources()
                        .getDimension(R.dimen.dp_32)));
                params.setMarginStart(UIUtils.dp2px(12));
                params.setMarginStart(-UIUtils.dp2px(12));
                sdv.setLayoutParams(params);
                sdv.setImageURI(profile.userIcon);
                sdv.setHierarchy(hierarchy);
                sdv.setTag(profile.fromUserId);
                // Inserting at the search field's index keeps the avatars in front of it, in the
                // order they were selected.
                binding.llWrapper.addView(sdv, binding.llWrapper.indexOfChild(binding.etSearch));
            } else {
                for (int i = 0; i < binding.llWrapper.getChildCount(); i++) {
                    Object o = binding.llWrapper.getChildAt(i)
                            .getTag();
                    if (o != null && o.equals(profile.fromUserId)) {
                        binding.llWrapper.removeViewAt(i);
                    }
                }
            }
        });
    }

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
            case R.id.tv_confirm:
                ArrayList<UserSimpleProfile> selectContacts = mAdapter.getSelectedItem();
                // With nothing selected, the screen closes without setting a result, so the caller
                // receives RESULT_CANCELED.
                if (CollectionUtils.isEmpty(selectContacts)) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra(KEY_SELECTED_CONTACTS, selectContacts);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @SuppressWarnings("UnstableApiUsage")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text restores every profile that was passed in.
        if (TextUtils.isEmpty(s)) {
            mAdapter.getData()
                    .clear();
            mAdapter.getData()
                    .addAll(profiles);
        } else {
            // The match is a case-insensitive substring test on the trimmed query, so 'An '
            // becomes 'an' and matches both 'Anna' and 'Diane'. Profiles without a nickname never
            // match.
            Collection<UserSimpleProfile> datas = Collections2.filter(profiles, profile -> {
                if (profile == null) {return false;}
                if (TextUtils.isEmpty(profile.nickName)) {return false;}
                return profile.nickName.toLowerCase()
                        .contains(s.toString()
                                .trim()
                                .toLowerCase());
            });
            mAdapter.getData()
                    .clear();
            mAdapter.getData()
                    .addAll(datas);
        }
        // Both branches edit the adapter's list in place, so a single notify refreshes the rows in
        // either case.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_select_contacts;
    }
}
