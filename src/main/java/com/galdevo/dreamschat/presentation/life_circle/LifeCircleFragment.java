/*
 * Shows the life-circle feed of the signed-in user, including friends' topics, as a page of
 * MainActivity. Paging works as on the album screen. In addition, the feed has an inline comment
 * box, likes that update the row at once, complaints behind a confirmation, and publishing through
 * a dialog. onViewCreated runs initData (query and adapter), observeState, initViewState and
 * bindListener in that order, so the adapter exists before any observer or listener uses it. The
 * comment box's tag holds the reply target: an Integer topic id for a new comment, or a Comment
 * for a reply. The send listener reads the tag, and sendCommentResult adds the comment to its row
 * and closes the box.
 */
package com.galdevo.dreamschat.presentation.life_circle;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JzvdStd;

import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.constant.ComplaintType;
import com.galdevo.dreamschat.databinding.FragmentLifeCircleBinding;
import com.galdevo.dreamschat.dcview.widget.recyclerview.animator.NoAlphaAnimator;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.query.LifeCirclePageQuery;
import com.galdevo.dreamschat.presentation.activity.ComplaintActivity;
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.adapter.LifeCircleAdapter;
import com.galdevo.dreamschat.presentation.common.BaseFragment;
import com.galdevo.dreamschat.utils.KeyboardUtils;
import com.galdevo.dreamschat.utils.StatusBarUtils;
import com.galdevo.dreamschat.widget.AdapterViewFactory;
import com.galdevo.dreamschat.widget.dialog.MessageDialog;
import com.galdevo.dreamschat.widget.dialog.PublishLifeCircleDialog;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class LifeCircleFragment extends BaseFragment implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private FragmentLifeCircleBinding binding;
    private LifeCircleAdapter mAdapter;
    private LifeCircleViewModel viewModel;

    /**
     * Self exposure
     *
     * @return self instance
     */
    public static LifeCircleFragment newInstance() {
        Bundle bundle = new Bundle();
        LifeCircleFragment fragment = new LifeCircleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_life_circle, container,false);
        // Top padding of the status bar height keeps the content below the system bar.
        binding.clParent.setPadding(0,
                StatusBarUtils.getSystemBarHeight(mActivity), 0, 0);
        // The view model is bound here, before onViewCreated's steps use it.
        viewModel = LifeCircleViewModel.bind(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The adapter is created in initData, so this call must stay first.
        initData();
        observeState();
        initViewState();
        bindListener();
    }

    private void initData() {
        mAdapter = new LifeCircleAdapter();

        // A query already held by the view model is reused. Only its friend-topic flag and user id
        // are overwritten.
        LifeCirclePageQuery value = viewModel.getLifeCircleQuery().getValue();
        if (value == null)
            value = new LifeCirclePageQuery();
        value.putShowFriendTopic(true);
        value.putUserID(SessionManager.get().getUserId());
        viewModel.getLifeCircleQuery().postValue(value);
        binding.rvLifeCircle.setItemAnimator(new NoAlphaAnimator());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the playing video in the jzvd player when the fragment is paused.
        JzvdStd.goOnPlayOnPause();
    }

    private void observeState() {
        // Each observer lives as long as the view, so a view made again does not add a second set.
        viewModel.lifeCircleData().observe(getViewLifecycleOwner(), result -> {
            // Same paging handling as LifeCircleAlbumActivity: loading results are ignored, the
            // first page replaces the list, later pages append, and an empty page or a
            // no-more-data code ends load-more.
            if (null == result) return;
            if (!result.isLoading()) {
                if (binding.srlRefresh.isRefreshing())
                    binding.srlRefresh.setRefreshing(false);
            } else {
                return;
            }
            if (result.isSuccess()) {
                if (null == result.data) return;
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
        viewModel.sendCommentResult().observe(getViewLifecycleOwner(), result -> {
            if (result == null) return;
            if (result.isSuccess() && result.data != null) {
                // The loop does not break, so with duplicate topic ids the last matching row
                // receives the comment.
                int lifeCircleIndex = -1;
                List<DreamLifeCircle> oldList = mAdapter.getData();
                for (int i = 0; i < oldList.size(); i++) {
                    if (oldList.get(i).topicId == result.data.topicId)
                        lifeCircleIndex = i;

                }
                if (lifeCircleIndex == -1) return;
                DreamLifeCircle lifeCircle = oldList.get(lifeCircleIndex);
                // Count and list are updated locally and only that row is redrawn, instead of
                // reloading the feed. Closing the box afterwards clears its text and tag.
                lifeCircle.commentCount += 1;
                binding.wcvWriteComment.getTag();
                lifeCircle.commentList.add(result.data);
                mAdapter.notifyItemChanged(lifeCircleIndex);
                inivisiableCommentView();
            } else {
                Result.toastIfError(result);
            }
        });

        viewModel.getLifeCirclePublishEvent().observe(getViewLifecycleOwner(), v -> {
            // After a publish the spinner is shown and the feed reloads from the first page, so
            // the new topic appears.
            binding.srlRefresh.setRefreshing(true);
            viewModel.refresh();
        });

        // pair.first is compared with a row's topicId and pair.second is the ChangeType. Only
        // DELETE acts, and it removes the first matching row only.
        viewModel.circleChange().observe(getViewLifecycleOwner(), pair -> {
            if (pair == null) return;
            if (pair.first == null || pair.second == null) return;
            switch (pair.second) {
                case DELETE:
                    List<DreamLifeCircle> data = mAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (Objects.equals(pair.first, data.get(i).topicId)) {
                            mAdapter.remove(i);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void initViewState() {
        // The layout manager is set before binding, so the adapter attaches to a list that already
        // has one.
        binding.rvLifeCircle.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(binding.rvLifeCircle);

        mAdapter.setEmptyView(AdapterViewFactory.createLifeCircleEmptyView(mActivity,
                binding.rvLifeCircle));
    }

    private void bindListener() {
        binding.ibCamera.setOnClickListener(this);
        binding.srlRefresh.setOnRefreshListener(this);

        // The adapter calls nextPage when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(viewModel::nextPage, binding.rvLifeCircle);

        binding.rvLifeCircle.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv,
                                                 @NonNull MotionEvent e) {
                // Every touch on the list closes the comment box. Returning false lets the list
                // still scroll and handle the touch.
                inivisiableCommentView();
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv,
                                     @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // Registered against mActivity here and removed in onDetach.
        KeyboardUtils.registerSoftInputChangedListener(mActivity, height -> {

        });

        mAdapter.setCommentClickCallBack(comment -> {
            if (comment == null) return;

            // The Comment itself becomes the tag, so sending takes the reply path with the
            // author's nickname in the hint.
            visiableCommentView(comment, String.format("回复%1$s：", comment.fromNickName));
        });

        binding.wcvWriteComment.setCommentListener(charSequence -> {
            Object obj = binding.wcvWriteComment.getTag();
            if (obj instanceof DreamLifeCircle.Comment) {
                DreamLifeCircle.Comment reply = (DreamLifeCircle.Comment) obj;
                // A reply goes to the comment's topic and is addressed to that comment's author.
                viewModel.sendComments(reply.topicId, reply.fromUserId, charSequence.toString());
            } else if (obj instanceof Integer) {
                // An Integer tag comes from the comments button and is the topic id for a new
                // top-level comment.
                viewModel.sendComments((int) obj, charSequence.toString());
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DreamLifeCircle lifeCircle = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_comments:
                    if (mActivity == null || lifeCircle == null) return;
                    visiableCommentView(lifeCircle.topicId);
                    break;
                case R.id.tv_like:
                    if (lifeCircle != null) {
                        // The like toggle updates the row before the server answers. Example:
                        // liked with likeCount 5 becomes unliked with 4, and every Like carrying
                        // the current user's id is removed. Liking does the reverse and puts the
                        // user's entry first.
                        if (lifeCircle.isLiked) {
                            lifeCircle.isLiked = false;
                            lifeCircle.likeCount--;
                            viewModel.cancelLikeOrDislikeByUserId(lifeCircle.topicId, true);

                            Iterator<DreamLifeCircle.Like> iterator =
                                    lifeCircle.likeList.iterator();
                            while (iterator.hasNext()) {
                                DreamLifeCircle.Like like = iterator.next();
                                if (like != null && like.userId == SessionManager.get().getUserId()) {
                                    iterator.remove();
                                }
                            }

                        } else {
                            lifeCircle.likeCount++;
                            lifeCircle.isLiked = true;
                            viewModel.likeOrDislike(lifeCircle.topicId, true);
                            // The trailing 1 is passed as given to the Like constructor. The
                            // avatar comes from the cached profile.
                            DreamLifeCircle.Like e = new DreamLifeCircle.Like(
                                    SessionManager.get().getUserId(),
                                    lifeCircle.topicId,
                                    1
                            );
                            e.userIcon = ProfileManger.get().getUserProfile().userIcon;
                            lifeCircle.likeList.add(0, e);
                        }
                        // Only the touched row is redrawn.
                        mAdapter.notifyItemChanged(position);
                    }
                    break;
                case R.id.iv_complaint:
                    if (mActivity == null || lifeCircle == null) return;
                    // Confirmation comes first. Only on confirm does the complaint screen open
                    // with the topic's title, content and id.
                    MessageDialog.show(mActivity)
                            .setContentMessage("您确认投诉该内容吗？")
                            .onConfirm(() -> ComplaintActivity.start(mActivity, ComplaintType.TOPIC,
                                    lifeCircle.topicTitle, lifeCircle.topicContent, lifeCircle.topicId));
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_camera:
                PublishLifeCircleDialog.show(mActivity);
                break;
        }
    }

    @Override
    public void onDetach() {
        // Pairs with the registration in bindListener.
        KeyboardUtils.unregisterSoftInputChangedListener(mActivity);
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Setting the spinner also covers refreshes not started by a swipe. It is cleared by the
        // lifeCircleData observer.
        binding.srlRefresh.setRefreshing(true);
        viewModel.refresh();
    }

    private void visiableCommentView(@NonNull Object tag) {
        visiableCommentView(tag, null);
    }

    private void visiableCommentView(@NonNull Object tag, String hint) {
        // The box opens only when it is closed, so a second tap while it is open keeps the first
        // target and hint.
        if (binding.wcvWriteComment.getVisibility() != View.INVISIBLE) return;
        // The bottom bar is hidden while typing and shown again by inivisiableCommentView. The
        // cast assumes the host is MainActivity.
        if(getActivity()!=null)
            ((MainActivity)getActivity()).hideBottom();
        KeyboardUtils.showSoftInput(binding.wcvWriteComment.getEditText());
        binding.wcvWriteComment.setHint(TextUtils.isEmpty(hint) ? "评论" : hint);
        binding.wcvWriteComment.setVisibility(View.VISIBLE);
        // The tag is set last and tells the send listener which call to make.
        binding.wcvWriteComment.setTag(tag);
    }

    private void inivisiableCommentView() {
        if(getActivity()!=null)
            ((MainActivity)getActivity()).showBottom();
        KeyboardUtils.hideSoftInput(binding.wcvWriteComment.getEditText());
        binding.wcvWriteComment.setVisibility(View.INVISIBLE);
        binding.wcvWriteComment.setText("");
        // Clearing the tag means text sent after closing matches neither branch of the send
        // listener.
        binding.wcvWriteComment.setTag(null);
    }
}
