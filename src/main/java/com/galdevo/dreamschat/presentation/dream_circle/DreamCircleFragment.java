/*
 * Shows the signed-in user's dream-circle feed, including friends' topics, with pull-to-refresh,
 * paging, collect toggles, complaints, detail screens and requests to join dream groups.
 * onCreateView inflates the binding and binds both view models. onViewCreated then creates the
 * adapter, sets the feed query, wires the listeners and registers the observers, in that order.
 * Replies come back as LiveData tied to the view's lifecycle: pages fill the adapter, publish
 * events trigger a refresh, circleChanged removes or reloads single rows, and a group membership
 * check can lead to a join request sent with EMClient on an io thread.
 */
package com.galdevo.dreamschat.presentation.dream_circle;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.constant.ChangeType;
import com.galdevo.dreamschat.constant.ComplaintType;
import com.galdevo.dreamschat.constant.TopicType;
import com.galdevo.dreamschat.databinding.FragmentDreamCircleBinding;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.entry.KeyValue;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.query.DreamCirclePageQuery;
import com.galdevo.dreamschat.presentation.activity.ComplaintActivity;
import com.galdevo.dreamschat.presentation.activity.DreamCircleDetailActivity;
import com.galdevo.dreamschat.presentation.adapter.DreamCircleAdapter;
import com.galdevo.dreamschat.presentation.chat.ChatViewModel;
import com.galdevo.dreamschat.presentation.common.BaseFragment;
import com.galdevo.dreamschat.utils.StatusBarUtils;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.widget.AdapterViewFactory;
import com.galdevo.dreamschat.widget.dialog.MessageDialog;
import com.galdevo.dreamschat.widget.dialog.PublishDreamCircleDialog;
import com.galdevo.dreamschat.widget.dialog.WriteContentDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

/**
 * 梦想圈 fragment
 */
public class DreamCircleFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private FragmentDreamCircleBinding binding;
    private DreamCircleViewModel viewModel;
    /**
     * Used here only to check whether the user is already in a tapped dream group.
     */
    private ChatViewModel chatViewModel;
    private DreamCircleAdapter mAdapter;

    public DreamCircleFragment() {
    }

    public static DreamCircleFragment newInstance() {
        Bundle args = new Bundle();
        DreamCircleFragment fragment = new DreamCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dream_circle, container, false);
        viewModel = DreamCircleViewModel.bind(this);
        chatViewModel = ChatViewModel.bind(this);
        // The top padding equals the system bar height, so the content starts below the status
        // bar.
        binding.clParent.setPadding(0, StatusBarUtils.getSystemBarHeight(mActivity), 0, 0);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initData();
        initViewState();
        bindListener();
        observeState();
    }

    private void initData() {
        // The feed always creates its adapter with false, unlike the album screen, where the flag
        // depends on who owns the album.
        mAdapter = new DreamCircleAdapter(false);
    }

    private void initViewState() {
        binding.rvDreamCircle.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(binding.rvDreamCircle);
        mAdapter.setEmptyView(AdapterViewFactory.createDreamCircleEmptyView(mActivity, binding.rvDreamCircle));
        // The query asks for the signed-in user's feed with friends' topics included, and it is
        // set again each time the view is created.
        DreamCirclePageQuery query = new DreamCirclePageQuery();
        query.putShowFriendTopic(true);
        query.putUserID(SessionManager.get().getUserId());
        viewModel.setQueryDreamCircleData(query);
    }


    private void bindListener() {
        binding.ibCamera.setOnClickListener(this);
        binding.srlRefresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(viewModel::nextPage, binding.rvDreamCircle);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DreamLifeCircle circle = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_complaint:
                    //投诉
                    if (mActivity == null || circle == null) {
                        return;
                    }
                    MessageDialog.show(mActivity).setContentMessage("您确认投诉该文章内容吗？").onConfirm(() ->
                            ComplaintActivity.start(mActivity, ComplaintType.TOPIC, circle.topicTitle, circle.topicContent, circle.topicId));
                    break;
                case R.id.tv_collection:
                    //收藏
                    if (circle == null) {
                        return;
                    }
                    // The toggle takes effect locally first. For example, a row showing 5 and not
                    // collected becomes 6 and selected before the collect request is sent.
                    if (circle.isCollected) {
                        circle.collectCount--;
                        circle.isCollected = false;
                        viewModel.cancelCollection(circle.topicId);
                    } else {
                        circle.collectCount++;
                        circle.isCollected = true;
                        viewModel.collection(circle.topicId);
                    }
                    view.setSelected(circle.isCollected);
                    if (view instanceof TextView) {
                        ((TextView) view).setText(String.format("%1$s", circle.collectCount));
                    }
                    break;
                case R.id.tv_comments:
                    DreamCircleDetailActivity.start(mActivity, circle, true);
                    break;
                // A tap on the row itself falls through to the same handling as a tap on the play
                // icon or the cover.
                case R.id.cl_parent:

                case R.id.sdv_play:
                case R.id.sdv_cover:
                    if (circle == null) {
                        return;
                    }
                    // Group topics start a membership check, and the checkIsInGroupResult observer
                    // decides the next step; any other topic type opens the detail screen.
                    if (circle.topicType == TopicType.DREAM_GROUP) {
                        //群聊
                        chatViewModel.checkUserIsInGroup(circle.groupId, SessionManager.get().getUserId());
                    } else {
                        //文章
                        DreamCircleDetailActivity.start(mActivity, circle);
                    }
                    break;
            }
        });
    }

    private void observeState() {
        // Each observer lives as long as the view, so a view made again does not add a second set.
        viewModel
                .dreamCircleData()
                .observe(getViewLifecycleOwner(), listResult -> {
                    if (listResult == null) {
                        return;
                    }
                    if (listResult.isLoading()) {
                        return;
                    }
                    if (binding.srlRefresh.isRefreshing()) {
                        binding.srlRefresh.setRefreshing(false);
                    }
                    if (listResult.isSuccess()) {
                        if (listResult.data == null) {
                            return;
                        }
                        if (viewModel.isFirstPage()) {
                            viewModel.setHasMore();
                            mAdapter.setNewData(listResult.data);
                        } else {
                            mAdapter.addData(listResult.data);
                        }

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

        // A publish event shows the spinner from code and reloads from page one, turning load-more
        // off just as a pull-to-refresh does.
        viewModel.getDreamCirclePublishEvent().observe(getViewLifecycleOwner(), o -> {
            binding.srlRefresh.setRefreshing(true);
            viewModel.refresh();
            mAdapter.setEnableLoadMore(false);
        });

        // Collect replies change nothing on screen, because the row already shows the toggled
        // count and state.
        viewModel.cancelCollectionResult().observe(getViewLifecycleOwner(), booleanResult -> {
        });

        viewModel.collectionResult().observe(getViewLifecycleOwner(), booleanResult -> {

        });

        chatViewModel.checkIsInGroupResult().observe(getViewLifecycleOwner(), booleanResult -> {
            if (booleanResult == null) {
                return;
            }
            // data.key is the group id and data.value tells whether the user is already a member.
            if (booleanResult.isSuccess() && booleanResult.data != null) {
                if (booleanResult.data.value) {
                    ToastUtils.showShort("您已在此梦想群中");
                } else {
                    //未加入请求加入
                    WriteContentDialog.show(mActivity).setHint("加入的理由...").setCallBack(reason -> Observable
                            .just(booleanResult.data.key)
                            .subscribeOn(Schedulers.io())
                            .doOnNext(s -> {
                                EMClient.getInstance().groupManager().applyJoinToGroup(s, reason);
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                    ToastUtils.showShort("申请成功");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showShort("申请失败，请稍后再试");
                                }
                            })
                    );
                }
            } else {
                Result.toastIfError(booleanResult);
            }
        });

        viewModel.circleChanged().observe(getViewLifecycleOwner(), changed -> {
            if (changed == null) {
                return;
            }
            // first is the topic id and second is the kind of change; a pair missing either part
            // is ignored.
            if (changed.first == null || changed.second == null) {
                return;
            }
            // DELETE removes only the first row whose topicId matches. CHANGE fetches the topic
            // again, and the fresh copy comes back through the dreamLifeCircle observer.
            switch (changed.second) {
                case DELETE:
                    List<DreamLifeCircle> data = mAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (Objects.equals(changed.first, data.get(i).topicId)) {
                            mAdapter.remove(i);
                            break;
                        }
                    }
                    break;
                case CHANGE:
                    viewModel.getTopicDetailById(changed.first);
                    break;
            }
        });

        viewModel.dreamLifeCircle().observe(getViewLifecycleOwner(), result -> {
            if (result == null || !result.isSuccess() || result.data == null) {
                return;
            }
            // The fetched topic replaces the row with the same topicId, and only that row is
            // redrawn; if no row matches, the reply is dropped.
            List<DreamLifeCircle> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).topicId == result.data.topicId) {
                    mAdapter.getData().set(i, result.data);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_camera:
                PublishDreamCircleDialog.show(mActivity);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while page one reloads, so paging cannot run at the same time as the
        // refresh.
        viewModel.refresh();
        mAdapter.setEnableLoadMore(false);
    }
}
