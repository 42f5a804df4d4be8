/*
 * Lets the user report an item. start passes the item id, complaint type, title and content as
 * extras, and initData reads them and fills the adapter with eight fixed reasons. initViewState
 * flows the reasons across rows with a FlexboxLayoutManager and wires the submit button.
 * Submitting sends the user id, type, item id and the adapter's selection through ToolViewModel,
 * and the observed result decides whether the screen closes.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.constant.ComplaintType;
import com.galdevo.dreamschat.databinding.ActivityComplaintBinding;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.adapter.ComplaintListAdapter;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.common_view_model.ToolViewModel;
import com.galdevo.dreamschat.presentation.entry.ComplaintItem;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.UIUtils;

import java.util.List;

public class ComplaintActivity extends BaseActivity {

    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_CONTENT = "KEY_CONTENT";
    private static final String KEY_ID = "KEY_ID";
    private static final String KEY_TYPE = "KEY_TYPE";

    private String title;
    private String content;
    private int id;

    @ComplaintType
    private int type;

    private ComplaintListAdapter mAdapter;
    private ActivityComplaintBinding mBinding;
    private ToolViewModel toolViewModel;

    public static void start(Context context, @ComplaintType int type, String title, String content, int id) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }


    @Override
    protected void bindContentViewRes() {
        // Uses data binding for the content view. initViewState reads mBinding, so this must have
        // run before onCreate reaches it.
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is bound first because both the submit handler and the result observer
        // use it.
        toolViewModel = ToolViewModel.bind(this);
        initData();
        initViewState();
    }

    private void initData() {
        title = getIntent().getStringExtra(KEY_TITLE);
        content = getIntent().getStringExtra(KEY_CONTENT);
        // An intent without KEY_ID gives 0, which initViewState treats as an invalid item. A
        // missing type falls back to 1.
        id = getIntent().getIntExtra(KEY_ID, 0);
        type = getIntent().getIntExtra(KEY_TYPE, 1);
        mAdapter = new ComplaintListAdapter();
        // Reasons go straight into the adapter's own list before the adapter is attached, so no
        // change notification is needed.
        List<ComplaintItem> data = mAdapter.getData();
        // The first argument is the reason's id. Which of these items is sent depends on the
        // adapter's getSelected.
        data.add(new ComplaintItem(1, "垃圾营销"));
        data.add(new ComplaintItem(2, "涉黄信息"));
        data.add(new ComplaintItem(3, "不实信息"));
        data.add(new ComplaintItem(4, "人身攻击"));
        data.add(new ComplaintItem(5, "有害信息"));
        data.add(new ComplaintItem(6, "内容抄袭"));
        data.add(new ComplaintItem(7, "违法信息"));
        data.add(new ComplaintItem(8, "诈骗信息"));
    }

    private void initViewState() {
        if (id == 0) {
            ToastUtils.showShort("此条信息有误，无法举报");
            // finish only schedules the close, so the layout and listeners below are still set up
            // for this instance.
            finish();
        }
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        mBinding.rvComplaint.setLayoutManager(manager);
        mBinding.rvComplaint.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each chip gets 8dp on both sides and 6dp above and below. Neighbouring offsets
                // add, so chips sit 16dp apart across and 12dp apart down.
                outRect.right = UIUtils.dp2px(8);
                outRect.left = UIUtils.dp2px(8);
                outRect.top = UIUtils.dp2px(6);
                outRect.bottom = UIUtils.dp2px(6);
            }
        });
        mBinding.rvComplaint.setAdapter(mAdapter);
        mBinding.btSubmit.setOnClickListener(v ->
                toolViewModel.complanint(SessionManager.get().getUserId(), type, id, mAdapter.getSelected()));
        toolViewModel.complanintResult().observe(this, result -> {
            // A null value is skipped. Success shows a toast and closes the screen, and any other
            // result goes to Result.toastIfError while the screen stays open.
            if (result == null) return;
            if (result.isSuccess()) {
                ToastUtils.showShort("投诉成功");
                finish();
            } else {
                Result.toastIfError(result);
            }
        });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_complaint;
    }

}
