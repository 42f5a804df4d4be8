/*
 * Shows one user's dream-circle posts as a paged list with pull-to-refresh, and lets the owner
 * delete posts. The user id comes in through the extra that start puts on the intent. The steps
 * after super.onCreate use mBinding and viewModel, so bindContentViewRes must have run by then.
 * Refresh and scrolling to the end call the view model. Pages come back through dreamCircleData,
 * where the first page replaces the list and later pages are appended. A delete request's reply
 * comes back through deleteTopicResult and removes the matching row.
 */
package com.galdevo.dreamschat.presentation.dream_circle;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityDreamCircleAlbumBinding;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.adapter.DreamCircleAdapter;
import com.galdevo.dreamschat.presentation.common.BaseActivity;

public class DreamCircleAlbumActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Extra key under which start stores the user id and initData reads it back.
     */
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private DreamCircleViewModel viewModel;
    private DreamCircleAdapter mAdapter;
    private ActivityDreamCircleAlbumBinding mBinding;
    private int userId;

    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, DreamCircleAlbumActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void bindContentViewRes() {
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = DreamCircleViewModel.bind(this);

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_dream_circle_album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViewState();
        bindListener();
        observeState();
    }

    private void initData() {
        // A missing extra gives 0, which is still compared with the session user and passed to the
        // view model.
        userId = getIntent().getIntExtra(KEY_USER_ID, 0);
        // The flag is true only when the album belongs to the signed-in user: session user 42
        // opening album 42 gives true, while album 7 gives false.
        mAdapter = new DreamCircleAdapter(userId == SessionManager.get().getUserId());
        viewModel.putUserId(userId);
    }

    private void initViewState() {
        mAdapter.bindToRecyclerView(mBinding.rvAlbum);
    }

    private void bindListener() {
        mBinding.srlRefresh.setOnRefreshListener(this);
        mBinding.tvTitleWithBack.setOnClickListener(this);
        // Reaching the end of the list asks the view model for the next page; the dreamCircleData
        // observer then decides whether to append rows or end paging.
        mAdapter.setOnLoadMoreListener(viewModel::nextPage, mBinding.rvAlbum);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DreamLifeCircle circle;
            switch (view.getId()) {
                case R.id.ib_drop:
                    // The position is an index into the adapter's own data list, so the topic id
                    // sent for deletion is the id of the row that was tapped.
                    circle = mAdapter.getData().get(position);
                    viewModel.deleteTopic(circle.topicId);
                    break;
            }
        });
    }

    private void observeState() {
        // Loading emissions are ignored, so the refresh spinner stays up until a success or error
        // result arrives.
        viewModel.dreamCircleData().observe(this, listResult -> {
            if (listResult == null) {
                return;
            }
            if (listResult.isLoading()) {
                return;
            }
            if (mBinding.srlRefresh.isRefreshing()) {
                mBinding.srlRefresh.setRefreshing(false);
            }
            if (listResult.isSuccess()) {
                if (listResult.data == null) {
                    return;
                }
                // Only the first page resets the has-more state and replaces the rows; any other
                // page is appended to the rows already shown.
                if (viewModel.isFirstPage()) {
                    viewModel.setHasMore();
                    mAdapter.setNewData(listResult.data);
                } else {
                    mAdapter.addData(listResult.data);
                }

                // An empty page ends paging. For example, after two full pages, a third page with
                // 0 items shows the load-more end state and marks the view model as having no
                // more.
                if (CollectionUtils.isEmpty(listResult.data)) {
                    mAdapter.loadMoreEnd();
                    viewModel.setNoMore();
                } else {
                    mAdapter.loadMoreComplete();
                }
            } else {
                if (listResult.errors == null) {
                    return;
                }
                // A NO_MORE_DATA error ends paging the same way an empty page does. Any other
                // error marks the load as failed, calls rollBack on the view model and shows the
                // error toast.
                if (Error.Code.NO_MORE_DATA.equals(listResult.errors.errorCode)) {
                    mAdapter.loadMoreEnd();
                    viewModel.setNoMore();
                } else {
                    mAdapter.loadMoreFail();
                    viewModel.rollBack();
                    Result.toastIfError(listResult);
                }
            }

        });

        viewModel.deleteTopicResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess() && result.data != null) {
                // result.data holds the id of the deleted topic. The row is matched by topicId,
                // and if no row matches, indexOf returns -1 and nothing is removed.
                DreamLifeCircle circle = CollectionUtils.find(mAdapter.getData(), item -> item != null && item.topicId == result.data);
                int position = mAdapter.getData().indexOf(circle);
                if (position != -1) {
                    mAdapter.remove(position);
                }
            } else {
                Result.toastIfError(result);
            }
        });

    }

    @Override
    public void onRefresh() {
        viewModel.refresh();
        // Load-more is switched off while page one reloads, so scrolling cannot ask for a next
        // page in the meantime.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
        }
    }
}
