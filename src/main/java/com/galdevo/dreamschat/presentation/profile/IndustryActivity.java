/*
 * Shows the industry list so the user can choose a parent and its children, and returns that
 * choice to the caller. startForResult puts the parent and children into the extras, which are
 * null for a fresh start, and initData reads them back. initViewState marks the preselected ids in
 * the adapter and requests the list, and the observer adds whatever arrives. Finish returns
 * RESULT_OK with the adapter's current parent and children; back closes with no result, which the
 * caller sees as not OK.
 */
package com.galdevo.dreamschat.presentation.profile;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityIndustryBinding;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.profile.adapter.IndustryAdapter;
import com.galdevo.dreamschat.presentation.profile.data.Industry;
import com.galdevo.dreamschat.presentation.profile.view_model.BaseProfileViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 添加行业
 */

public class IndustryActivity extends BaseActivity implements View.OnClickListener {
    private ActivityIndustryBinding binding;
    private IndustryAdapter adapter;
    private BaseProfileViewModel viewModel;

    /**
     * Both keys are used in both directions: for the starting extras and for the returned result.
     */
    public static final String KEY_PARENT_INDUSTRY_ID = "KEY_PARENT_INDUSTRY_ID";
    public static final String KEY_CHILDREN_INDUSTRY_ID = "KEY_CHILDREN_INDUSTRY_ID";

    public Industry parent;
    public ArrayList<Industry> children;

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = BaseProfileViewModel.bind(this);
    }

    /**
     * Starts with no preselection; the null extras read back as null in initData.
     */
    public static void startForResult(Activity activity, int requestCode) {
        startForResult(activity, null, null, requestCode);
    }

    public static void startForResult(final Activity activity, Industry parent, ArrayList<Industry> children, int requestCode) {
        Intent starter = new Intent(activity, IndustryActivity.class);
        starter.putExtra(KEY_PARENT_INDUSTRY_ID, parent);
        starter.putParcelableArrayListExtra(KEY_CHILDREN_INDUSTRY_ID, children);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before the observer can add to it, and the observer is registered
        // before initViewState asks for the data.
        initData();
        observeIndustry();
        initViewState();
        bindListener();
    }

    private void observeIndustry() {
        viewModel.getIndustry().observe(this, result -> {
            if (result == null) {
                return;
            }
            // Failed or empty results are ignored, leaving the list unchanged.
            if (result.isSuccess() && !CollectionUtils.isEmpty(result.data)) {
                adapter.addData(result.data);
            }
        });
    }

    private void initData() {
        adapter = new IndustryAdapter(new ArrayList<>());
        parent = getIntent().getParcelableExtra(KEY_PARENT_INDUSTRY_ID);
        children = getIntent().getParcelableArrayListExtra(KEY_CHILDREN_INDUSTRY_ID);
    }

    private void initViewState() {
        binding.rvIndustry.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvIndustry.setAdapter(adapter);
        // Preselects only when both extras are present; a null child maps to id 0.
        if (parent != null && children != null) {
            List<Integer> childIds = Lists.transform(children, new Function<Industry, Integer>() {
                @Override
                public Integer apply(Industry industry) {
                    return industry != null ? industry.typeId : 0;
                }
            });
            adapter.setSelectedIndustry(parent.typeId, CollectionUtils.listToArray(childIds));
        }
        // The result of this request arrives through the observer registered in observeIndustry.
        viewModel.actionGetIndustry();
    }

    private void bindListener() {
        binding.tvFinished.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_industry;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finished:
                Intent intent = new Intent();
                // Returns whatever the adapter holds at this moment, which may be null or empty;
                // the caller treats that as clearing the industry.
                intent.putExtra(KEY_PARENT_INDUSTRY_ID, adapter.getParent());
                intent.putParcelableArrayListExtra(KEY_CHILDREN_INDUSTRY_ID, adapter.getChildren());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_back:
                // Closes without setResult, so the caller gets no selection and keeps its previous
                // one.
                finish();
                break;
        }
    }
}
