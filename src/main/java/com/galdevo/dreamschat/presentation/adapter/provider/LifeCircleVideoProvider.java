/*
 * Binds one video post of the life-circle list to a row: author avatar and name, text, a time
 * label, like and comment counts, a video player clipped to rounded corners, and, when counts are
 * nonzero, a row of liker avatars and a nested comments list. The adapter calls convert for each
 * item, and convert hands off to addLikeIconView and initComments. Those helpers share state set
 * up at construction: one circular rounding setup for avatars, an optional recycled view pool for
 * the nested lists, and a comment-click callback that is set through its setter. Taps on buttons
 * are registered as child clicks, so the owning adapter's listener handles them.
 */
package com.galdevo.dreamschat.presentation.adapter.provider;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.dcview.widget.EasySwipeMenuLayout;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.presentation.adapter.LifeCircleAdapter;
import com.galdevo.dreamschat.presentation.adapter.LifeCircleCommentsAdapter;
import com.galdevo.dreamschat.presentation.common.OnCommonedCallBack;
import com.galdevo.dreamschat.utils.TimeUtils;
import com.galdevo.dreamschat.utils.UIUtils;
import com.galdevo.dreamschat.widget.JZMediaIjk;
import com.galdevo.dreamschat.widget.JzVideoView;
import com.galdevo.dreamschat.widget.JzViewOutlineProvider;

import java.util.List;

public class LifeCircleVideoProvider extends BaseItemProvider<DreamLifeCircle, BaseViewHolder> {
    /**
     * Upper bound on liker avatars drawn per row; with 15 likes in the list only the first 10 are
     * shown.
     */
    private static int DEFAULT_LIKE_USER_ICON_COUNT = 10;
    /**
     * Configured once in the constructor as a circle with a 1dp white border, then reused by every
     * liker avatar's hierarchy.
     */
    private RoundingParams roundingParams = new RoundingParams();
    /**
     * Passed to the swipe layout on every bind to turn left swipe on or off for all rows of this
     * provider.
     */
    private boolean canSliding;
    /**
     * 点击评论的回调，可以不设置
     */
    private OnCommonedCallBack<DreamLifeCircle.Comment> commentClickCallBack;
    /**
     * Optional; when non-null it is shared by every nested comments list, so comment rows can be
     * reused across posts.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Builds the provider without a shared pool, so each comments list keeps its own.
     */
    public LifeCircleVideoProvider(boolean canSliding) {
        this(canSliding, null);
    }

    public LifeCircleVideoProvider(boolean canSliding, RecyclerView.RecycledViewPool recycledViewPool) {
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorder(DreamsChat.get().getResources().getColor(R.color.white), UIUtils.dp2px(1));
        this.canSliding = canSliding;
        this.recycledViewPool = recycledViewPool;
    }

    public void setCommentClickCallBack(OnCommonedCallBack<DreamLifeCircle.Comment> commentClickCallBack) {
        this.commentClickCallBack = commentClickCallBack;
    }

    @Override
    public int viewType() {
        return LifeCircleAdapter.TYPE_LIFE_CIRCLE_VIDEO;
    }

    @Override
    public int layout() {
        return R.layout.item_life_circle_video;
    }

    /**
     * Rows are recycled, so every view that can differ between posts is set again here, including
     * visibility in both directions.
     */
    @Override
    public void convert(BaseViewHolder helper, DreamLifeCircle item, int position) {
        SimpleDraweeView sdvIcon = helper.getView(R.id.sdv_icon);
        JzVideoView jvvVideo = helper.getView(R.id.jvv_video);
        EasySwipeMenuLayout esmSwipe = helper.getView(R.id.esm_swipe);
        LinearLayout llLikeIconWrapper = helper.getView(R.id.ll_like_icon_wrapper);
        sdvIcon.setImageURI(item.userIcon);
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.nickName) ? "" : item.nickName);
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.topicContent) ? "" : item.topicContent);
        // No time label is written when the date is null, so a recycled row keeps whatever text it
        // showed before.
        if (item.createdDate != null) {
            long publishTime = item.createdDate.getTime();
            long time = System.currentTimeMillis() - publishTime;
            long dayCount = time / DateUtils.DAY_IN_MILLIS;
            // Integer division truncates toward zero, so dayCount is negative only when the post
            // date is at least a full day ahead of the device clock; 1000 ms ahead still gives 0.
            if (dayCount < 0) {
                helper.setText(R.id.tv_time, TimeUtils.getLeaveTimeFormNow(publishTime, "前"));
            } else if (time < 30) {
                helper.setText(R.id.tv_time, String.format("%1$s前", dayCount));
            } else {
                helper.setText(R.id.tv_time, TimeUtils.formatDateWithoutThisYearAndDetail(publishTime));
            }
        }
        // Complaint button is hidden on the current user's own posts.
        helper.setVisible(R.id.iv_complaint, SessionManager.get().getUserId() != item.userId);
        helper.setText(R.id.tv_like, String.format("%s", item.likeCount));
        helper.setText(R.id.tv_comments, String.format("%s", item.commentCount));
        // The selected state lets the like view's drawable show whether this user has liked the
        // post.
        helper.getView(R.id.tv_like).setSelected(item.isLiked);
        //设置是否支持滑动
        esmSwipe.setCanLeftSwipe(canSliding);
        helper.addOnClickListener(R.id.sdv_play);
        helper.addOnClickListener(R.id.sdv_cover);
        helper.addOnClickListener(R.id.cl_parent);
        //收藏
        helper.addOnClickListener(R.id.tv_collection);
        helper.addOnClickListener(R.id.iv_complaint);
        // The thumbnail is given a centre-crop hierarchy with a placeholder before Glide loads the
        // cover into it.
        if (jvvVideo.thumbImageView instanceof SimpleDraweeView) {
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(DreamsChat.get().getResources())
                    .setPlaceholderImage(R.mipmap.image_big_placeholder, ScalingUtils.ScaleType.CENTER_CROP)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build();
            ((SimpleDraweeView) jvvVideo.thumbImageView).setHierarchy(hierarchy);
            Glide.with(mContext).load(item.coverImg).into(jvvVideo.thumbImageView);
        }
        jvvVideo.setUp(item.videoUrl, "", 0,
                JZMediaIjk.class);
        //设置圆角裁剪
        jvvVideo.setOutlineProvider(new JzViewOutlineProvider(UIUtils.dp2px(8)));
        // Without clipping enabled the outline provider's 8dp corners would not cut the video
        // view.
        jvvVideo.setClipToOutline(true);
        helper.addOnClickListener(R.id.ib_drop);
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_comments);
        // These two flags drive every visibility below: the divider needs both likes and comments,
        // and the shared background and spacer appear if either exists.
        boolean noComments = item.commentCount == 0;
        boolean noLikes = item.likeCount == 0;
        //评论分割线显示
        helper.setVisible(R.id.v_divider, !noComments && !noLikes);
        // In this adapter library the flag means "visible", so true shows the view and false sets
        // it GONE, freeing its space.
        helper.setGone(R.id.ll_like_icon_wrapper, !noLikes);
        helper.setGone(R.id.rv_comments_list, !noComments);
        helper.setGone(R.id.v_like_comments_bg, !(noLikes && noComments));
        helper.setGone(R.id.s_margin, !(noLikes && noComments));
        // Avatars and comments are rebuilt only when their counts are nonzero; otherwise the views
        // are already gone.
        if (!noLikes) {
            addLikeIconView(llLikeIconWrapper, item.likeList);
        }
        if (!noComments) {
            initComments(helper.getView(R.id.rv_comments_list), item);
        }
        helper.addOnClickListener(R.id.ib_drop);
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_comments);
        helper.addOnClickListener(R.id.iv_complaint);
    }


    /**
     * 设置评论列表
     */
    private void initComments(RecyclerView rvCommentsList, DreamLifeCircle item) {
        // Returns quietly if the layout has no comments list.
        if (rvCommentsList == null) {
            return;
        }
        if (recycledViewPool != null) {
            rvCommentsList.setRecycledViewPool(recycledViewPool);
        }
        // A new adapter is made on each bind, so no comments from the row's previous post remain.
        final LifeCircleCommentsAdapter commentsAdapter = new LifeCircleCommentsAdapter();
        rvCommentsList.requestFocus();
        rvCommentsList.setFocusableInTouchMode(false);//禁止焦点
        commentsAdapter.getData().clear();
        commentsAdapter.notifyDataSetChanged();
        commentsAdapter.bindToRecyclerView(rvCommentsList);
        // Comments are added after binding, so the list shows them straight away.
        commentsAdapter.addData(item.commentList);
        if (commentClickCallBack != null) {
            // The position comes from the nested adapter, so the callback gets that adapter's own
            // comment object.
            commentsAdapter.setOnItemChildClickListener((adapter, view, position) ->
                    commentClickCallBack.callback(commentsAdapter.getData().get(position)));
        }
    }

    /**
     * 设置点赞人头像列表
     */
    private void addLikeIconView(LinearLayout llLikeIconWrapper, List<DreamLifeCircle.Like> itemList) {
        // Returns quietly if the layout has no avatar container.
        if (llLikeIconWrapper == null) {
            return;
        }
        // Clears avatars left from the row's previous post before adding new ones.
        llLikeIconWrapper.removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            if (i >= DEFAULT_LIKE_USER_ICON_COUNT) {
                break;
            }
            // Each avatar gets its own newly built hierarchy; only the rounding settings are
            // shared.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(DreamsChat.get().getResources())
                    .setPlaceholderImage(R.mipmap.icon_user_holder)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setRoundingParams(roundingParams)
                    .build();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) DreamsChat.get().getResources().getDimension(R.dimen.dp_32),
                    (int) DreamsChat.get().getResources().getDimension(R.dimen.dp_32));
            // Every avatar after the first gets a negative start margin of dp_12, so n avatars
            // span n·dp_32 − (n−1)·dp_12 and overlap like a stack.
            if (i != 0) {
                params.setMarginStart(-(int) DreamsChat.get().getResources().getDimension(R.dimen.dp_12));
            }
            simpleDraweeView.setLayoutParams(params);
            simpleDraweeView.setImageURI(itemList.get(i).userIcon);
            simpleDraweeView.setHierarchy(hierarchy);
            llLikeIconWrapper.addView(simpleDraweeView);
        }
    }

}
