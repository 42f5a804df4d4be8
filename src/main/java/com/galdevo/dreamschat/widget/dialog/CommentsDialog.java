/*
 * Shows a full-screen bottom sheet that lists the comments of one topic and lets the user post a
 * new one. The topic id travels in the fragment arguments. onViewCreated reads the id, attaches
 * the adapter, asks DreamCircleViewModel to refresh, observes the comment list and the send
 * result, and then binds the close and send buttons. A successful refresh replaces the adapter's
 * whole list. A successful send inserts the returned comment at the top, clears the input, scrolls
 * to it and notifies the optional count callback. The view model is bound in onCreateView, before
 * onViewCreated, because every later step uses it.
 */
package com.galdevo.dreamschat.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.dcview.common.CommonCallBack;
import com.galdevo.dreamschat.dcview.widget.dialog.BaseBottomSheetDialog;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.adapter.CommentsAdapter;
import com.galdevo.dreamschat.presentation.dream_circle.DreamCircleViewModel;
import com.galdevo.dreamschat.utils.KeyboardUtils;
import com.galdevo.dreamschat.utils.ToastUtils;

public class CommentsDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    private static final String TAG = "CommentsDialog";

    private RecyclerView rv_comments;
    private View ib_close, tv_send;
    private EditText et_comments;
    private CommentsAdapter adapter;
    private DreamCircleViewModel viewModel;
    /**
     * initData reads this from the arguments. When the key is missing it becomes NO_TOPIC_ID,
     * which suppresses the initial refresh.
     */
    private int topicId;
    /**
     * Optional. It is called with an empty string after each successful send, so the owner can
     * update its comment count.
     */
    private CommonCallBack<String> commentsCountChange;

    public static CommentsDialog newInstance(int topicId) {
        Bundle args = new Bundle();
        args.putInt(KEY_TOPIC_ID, topicId);
        CommentsDialog fragment = new CommentsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An existing CommentsDialog under TAG is reused as it is, so it keeps the topic id it was
     * created with even when a different topicId is passed in.
     */
    public static CommentsDialog show(FragmentActivity activity, int topicId) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (!(fragment instanceof CommentsDialog)) {
            fragment = newInstance(topicId);
        }
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            ((CommentsDialog) fragment).show(manager, TAG);
        }
        return (CommentsDialog) fragment;
    }

    private static final String KEY_TOPIC_ID = "KEY_TOPIC_ID";
    /**
     * Default that getInt returns when the argument is absent; initViewState only compares it for
     * equality.
     */
    private static final int NO_TOPIC_ID = 0xFFFFEEEF;

    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_comments;
    }

    @Override
    protected void onCreateView(View view) {
        // Binding here, during view creation, makes viewModel available to initViewState and
        // observeState.
        viewModel = DreamCircleViewModel.bind(this);
        rv_comments = (RecyclerView) view.findViewById(R.id.rv_comments);
        ib_close = view.findViewById(R.id.ib_close);
        tv_send = view.findViewById(R.id.tv_send);
        et_comments = (EditText) view.findViewById(R.id.et_comments);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stretches the sheet's window to fill the screen in both directions, once the dialog
        // exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initData creates the adapter and reads topicId, and initViewState and
        // observeState both depend on that adapter.
        initData();
        initViewState();
        observeState();
        bindListener();
    }

    public void setCommentsCountChange(CommonCallBack<String> commentsCountChange) {
        this.commentsCountChange = commentsCountChange;
    }

    private void initData() {
        adapter = new CommentsAdapter();
        if (getArguments() != null) {
            topicId = getArguments().getInt(KEY_TOPIC_ID, NO_TOPIC_ID);
        }
    }

    private void initViewState() {
        rv_comments.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comments.setAdapter(adapter);
        if (topicId != NO_TOPIC_ID) {
            viewModel.commentsRefresh(topicId);
        }
    }

    private void bindListener() {
        ib_close.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    private void observeState() {
        // Null results are ignored. A failed refresh leaves the list untouched, while a successful
        // one replaces its contents, clearing the list when the data is empty.
        viewModel.comments().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                if (CollectionUtils.isEmpty(result.data)) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.getData().clear();
                    adapter.getData().addAll(result.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        viewModel.sendCommentResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess() && result.data != null) {
                // Inserts the new comment at position 0 so it appears first, and the list then
                // scrolls to it.
                adapter.addData(0, result.data);
                et_comments.setText("");
                if (rv_comments.getLayoutManager() != null) {
                    rv_comments.getLayoutManager().scrollToPosition(0);
                }
                if (commentsCountChange != null) {
                    commentsCountChange.callBack("");
                }
            }
            // Hands error reporting to Result for every non-null send result, whether or not it
            // succeeded.
            Result.toastIfError(result);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_send:
                // Empty input only shows a toast, and nothing is sent.
                if (TextUtils.isEmpty(et_comments.getText())) {
                    ToastUtils.showShort("请填写评论");
                } else {
                    viewModel.sendComments(topicId, et_comments.getText().toString());
                }
                break;
            default:
                break;
        }
        // Runs after every click, including close, so the keyboard is hidden whether the user
        // sends or dismisses.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(getActivity())) {
            KeyboardUtils.hideSoftInput(et_comments);
        }
    }

}
