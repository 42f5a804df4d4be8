/*
 * Lists the life-circle topics of one user, whose id arrives in an intent extra written by start.
 * onCreate reads the id, builds a query without friends' topics and hands it to
 * LifeCircleViewModel. After that, the view model's lifeCircleData stream feeds pages into the
 * adapter. Swipe refresh, load-more and the per-row delete button all call back into the same view
 * model, and deletions return through deleteTopicResult. Whether the id matches the signed-in user
 * decides the adapter mode and the empty-list text.
 */
package com.galdevo.dreamschat.presentation.life_circle;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityLifeCircleAlbumBinding;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.query.LifeCirclePageQuery;
import com.galdevo.dreamschat.presentation.adapter.LifeCircleAdapter;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.widget.AdapterViewFactory;

public class LifeCircleAlbumActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ActivityLifeCircleAlbumBinding mBinding;
    private LifeCircleAdapter mAdapter;


    /**
     * The user whose album is shown. Comparing it with the session id decides owner behaviour.
     */
    private int userId;
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private LifeCircleViewModel viewModel;

    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, LifeCircleAlbumActivity.class);
        intent.putExtra(KEY_USER_ID, userId);

        context.startActivity(intent);
    }


    @Override
    protected void bindContentViewRes() {

        // The view model is created here, and initData later in onCreate depends on it already
        // being set.
        mBinding =
                DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = LifeCircleViewModel.bind(this);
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

        // Falls back to -1 when the activity is started without the extra.
        userId = getIntent().getIntExtra(KEY_USER_ID, -1);

        // The adapter is told whether the album belongs to the signed-in user.
        mAdapter = new LifeCircleAdapter(userId == SessionManager.get().getUserId());
        LifeCirclePageQuery query = new LifeCirclePageQuery();
        // Only this user's own topics are requested, not the friends' feed.
        query.putShowFriendTopic(false);
        query.putUserID(userId);
        // postValue delivers the query on the main thread after the current work finishes, not
        // immediately.
        viewModel.getLifeCircleQuery().postValue(query);
    }

    private void initViewState() {
        mAdapter.bindToRecyclerView(mBinding.rvAlbum);
        // Owners get a prompt to publish, visitors get the shared string resource text.
        if (userId == SessionManager.get().getUserId()) {
            mAdapter.setEmptyView(AdapterViewFactory
                    .createEmptyView(this, R.mipmap.icon_life_circle_empty,
                            "赶快去发布内容吧～", mBinding.rvAlbum));
        } else {
            mAdapter.setEmptyView(AdapterViewFactory
                    .createEmptyView(this, R.mipmap.icon_life_circle_empty,
                            DreamsChat.get().getString(R.string.so_lazy_that_no_publish), mBinding.rvAlbum));

        }
    }

    private void bindListener() {

        mBinding.srlRefresh.setOnRefreshListener(this);
        mBinding.tvTitleWithBack.setOnClickListener(this);

        // The adapter calls nextPage when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(viewModel::nextPage, mBinding.rvAlbum);


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ib_drop) {
                // Only the drop button deletes. The removal from the list happens later, when
                // deleteTopicResult reports success.
                viewModel.deleteTopic(mAdapter.getData().get(position).topicId);

            }
        });
    }

    private void observeState() {
        viewModel.lifeCircleData().observe(this, result -> {
            if (null == result) return;
            // Loading results return early, so the refresh spinner keeps turning until a final
            // result arrives.
            if (!result.isLoading()) {
                if (mBinding.srlRefresh.isRefreshing())
                    mBinding.srlRefresh.setRefreshing(false);
            } else {
                return;
            }
            if (result.isSuccess()) {
                if (null == result.data) return;
                // On the first page, setHasMore is called before the data is replaced, so a
                // refresh re-enables load-more after an earlier end. Later pages are appended.
                // Example: page 1 with 10 items replaces the list, and a later empty page appends
                // nothing and ends load-more.
                if (viewModel.isFirstPage()) {
                    viewModel.setHasMore();
                    mAdapter.setNewData(result.data);
                } else {
                    mAdapter.addData(result.data);
                }
                if (CollectionUtils.isEmpty(result.data)) {
                    mAdapter.loadMoreEnd();
                    viewModel.setNoMore();
                } else {
                    mAdapter.loadMoreComplete();
                }
            } else {
                if (null == result.errors) return;
                // A no-more-data error is treated like an empty page. Any other error marks
                // load-more failed, rolls the view model back and shows a toast.
                if (Error.Code.NO_MORE_DATA.equals(result.errors.errorCode)) {
                    mAdapter.loadMoreEnd();
                    viewModel.setNoMore();
                } else {
                    mAdapter.loadMoreFail();
                    viewModel.rollBack();
                    Result.toastIfError(result);
                }
            }
        });

        viewModel.deleteTopicResult().observe(this, result -> {
            if (result == null) return;
            if (result.isSuccess() && result.data != null) {
                // result.data is the deleted topic's id. The row with an equal topicId is found
                // and removed. If no row matches, the list is left as it is.
                DreamLifeCircle lifeCircle = CollectionUtils.find(mAdapter.getData(), circle -> {
                    if (circle == null) return false;
                    return circle.topicId == result.data;
                });
                int index = mAdapter.getData().indexOf(lifeCircle);
                if (index != -1)
                    mAdapter.remove(index);
            } else {
                Result.toastIfError(result);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped by the lifeCircleData observer once the non-loading result
        // arrives.
        viewModel.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                // The title bar with a back arrow closes the screen.
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_life_circle_album;
    }
}
