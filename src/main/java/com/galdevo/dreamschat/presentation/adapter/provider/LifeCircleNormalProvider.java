/*
 * Binds a life-circle post with text, a nine-grid of photos, a strip of liker avatars and an
 * inline comment list. convert fills the header and counters and filters the image URLs. When any
 * URLs remain, it installs a NineGridView adapter that opens ImageBrowserActivity on tap, and an
 * image loader that strips square brackets from URLs before Glide loads them. The like and comment
 * counts decide which lower sections show. addLikeIconView then draws overlapping avatars from
 * likeList, and initComments binds a fresh LifeCircleCommentsAdapter to the nested RecyclerView,
 * forwarding comment child clicks to the callback set through setCommentClickCallBack.
 */
package com.galdevo.dreamschat.presentation.adapter.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.dcview.widget.EasySwipeMenuLayout;
import com.galdevo.dreamschat.dcview.widget.ninegrid.NineGridView;
import com.galdevo.dreamschat.dcview.widget.ninegrid.NineGridViewAdapter;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.presentation.activity.ImageBrowserActivity;
import com.galdevo.dreamschat.presentation.adapter.LifeCircleAdapter;
import com.galdevo.dreamschat.presentation.adapter.LifeCircleCommentsAdapter;
import com.galdevo.dreamschat.presentation.common.OnCommonedCallBack;
import com.galdevo.dreamschat.presentation.match.view.RoundImageView2;
import com.galdevo.dreamschat.utils.TimeUtils;
import com.galdevo.dreamschat.utils.UIUtils;

import java.util.Collection;
import java.util.List;

public class LifeCircleNormalProvider extends BaseItemProvider<DreamLifeCircle,BaseViewHolder> {


    /**
     * Caps the liker avatars drawn per post; with 15 likes only the first 10 appear.
     */
    private static final int DEFAULT_LIKE_USER_ICON_COUNT = 10;

    private boolean canSliding;

    /**
     * This initial pool is replaced by every constructor, so the field ends up holding whatever
     * the two-argument constructor was given; the one-argument form leaves it null.
     */
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    private OnCommonedCallBack<DreamLifeCircle.Comment> commentClickCallBack;

    /**
     * Shared by every liker avatar: circular with a 1 dp white border, set up once in the
     * constructor.
     */
    private RoundingParams roundingParams = new RoundingParams();

    public LifeCircleNormalProvider(boolean canSliding) {
        this(canSliding, null);
    }

    public LifeCircleNormalProvider(boolean canSliding, RecyclerView.RecycledViewPool recycledViewPool) {
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorder(DreamsChat.get().getResources().getColor(R.color.white), UIUtils.dp2px(1));
        this.canSliding = canSliding;
        // Passing one pool from the parent lets all nested comment lists share recycled view
        // holders; with null, initComments skips the pool and each list keeps its own.
        this.recycledViewPool = recycledViewPool;
    }

    /**
     * Must be set before rows are bound, since initComments attaches the comment child-click
     * listener only when this is non-null at bind time.
     */
    public void setCommentClickCallBack(OnCommonedCallBack<DreamLifeCircle.Comment> commentClickCallBack) {
        this.commentClickCallBack = commentClickCallBack;
    }

    @Override
    public void convert(BaseViewHolder helper, DreamLifeCircle item, int position) {
        SimpleDraweeView sdvIcon = helper.getView(R.id.sdv_icon);
        NineGridView ngvPhotoViews = helper.getView(R.id.ngv_photos);
        LinearLayout llLikeIconWrapper = helper.getView(R.id.ll_like_icon_wrapper);
        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.esm_swipe);
        //nickName
        helper.setText(R.id.tv_name, com.galdevo.dreamschat.TextUtils.isEmpty(item.nickName) ? "" : item.nickName);
        //topicContent
        helper.setText(R.id.tv_content, com.galdevo.dreamschat.TextUtils.isEmpty(item.topicContent) ? "" : item.topicContent);
        if (item.createdDate != null) {
            //发布时间
            long publishTime = item.createdDate.getTime();
            // gap is the post's age in milliseconds; one day is 60*60*24*1000 = 86,400,000 ms.
            long gap = System.currentTimeMillis() - publishTime;
            // Long division truncates toward zero, so the day count is negative only when
            // publishTime is more than a day ahead of the device clock.
            if (gap / (60 * 60 * 24 * 1000) < 0) {
                helper.setText(R.id.tv_time, TimeUtils.getLeaveTimeFormNow(publishTime,"前"));
            } else {
                long days = gap / (60 * 60 * 24 * 1000);
                if (gap < 30) {
                    helper.setText(R.id.tv_time, String.format("%1$s前", days));
                } else {
                    helper.setText(R.id.tv_time, TimeUtils.formatDateWithoutThisYearAndDetail(publishTime));
                }
            }
        }
        helper.setVisible(R.id.iv_complaint, SessionManager.get().getUserId() != item.userId);
        helper.setText(R.id.tv_like, String.format("%s", item.likeCount));
        helper.setText(R.id.tv_comments, String.format("%s", item.commentCount));
        helper.getView(R.id.tv_like).setSelected(item.isLiked);
        easySwipeMenuLayout.setCanLeftSwipe(canSliding);
        sdvIcon.setImageURI(item.userIcon);
        // 要先过滤空字符串，然后去判断是不是空列表
        Collection<String> validImages = Collections2.filter(Lists.transform(item.imageUrls, image -> {
                    return image == null ? "" : image.imageUrl;
                }),
                string ->
                        !TextUtils.isEmpty(string));
        // validImages is a lazy Guava view over item.imageUrls, so that list must be non-null. A
        // null entry maps to "" and is filtered out, so [null, "", "a.jpg"] yields just "a.jpg".
        // setGone(id, true) shows the grid and false removes it.
        helper.setGone(R.id.ngv_photos, !CollectionUtils.isEmpty(validImages));
        if (!CollectionUtils.isEmpty(validImages)) {
            // A new adapter and loader are installed on each bind so the grid shows this post's
            // images, and the grid gets its own ArrayList copy of the filtered URLs.
            ngvPhotoViews.setAdapter(new NineGridViewAdapter(mContext, Lists.newArrayList(validImages)) {
                @Override
                protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<String> imageUrls) {
                    // Opens ImageBrowserActivity at the tapped cell's index, with a copy of all
                    // the grid's URLs.
                    ImageBrowserActivity.start(context, Lists.newArrayList(imageUrls), index);
                }

                @Override
                protected ImageView generateImageView(Context context) {
                    // Cells are created as RoundImageView2, the only type that onDisplayImage
                    // loads into.
                    RoundImageView2 imageView = new RoundImageView2(context);
                    final GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(DreamsChat.get().getResources())
                            .setPlaceholderImage(R.mipmap.image_placeholder)
                            .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER)
                            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                            .build();
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    RoundingParams roundingParams = new RoundingParams();
                    roundingParams.setCornersRadius(UIUtils.dp2px(4));
                    hierarchy.setRoundingParams(roundingParams);
                    return imageView;
                }
            });
            ngvPhotoViews.setImageLoader(new NineGridView.ImageLoader() {
                @Override
                public void onDisplayImage(Context context, ImageView imageView, String url) {
                    // Image views of any other type get no load call and stay empty.
                    if(imageView instanceof RoundImageView2) {
                        // 去掉地址两端可能带着的方括号
                        if(url.startsWith("[")&&!url.endsWith("]")){
                            String substring = url.substring(1, url.length());
                            Glide.with(mContext).load(substring).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        }else if(url.endsWith("]")&&!url.startsWith("[")){
                            String substring = url.substring(0, url.length()-1);
                            Glide.with(mContext).load(substring).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        }else if(url.endsWith("]")&&url.startsWith("[")){
                            String substring = url.substring(1, url.length()-1);
                            Glide.with(mContext).load(substring).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        }else {
                            Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        }
                    }
                }

                @Override
                public Bitmap getCacheImage(String url) {
                    // No bitmap is offered from a local cache; images arrive only through the
                    // Glide loads above.
                    return null;
                }
            });
        }
        // 评论个数为0时不显示评论列表
        boolean noCommentsLayout = item.commentCount == 0;
        // 如果点赞的人的个数为空，那么图标布局也为空
        boolean noLikeIconWrapper = item.likeCount == 0;

        // setVisible uses INVISIBLE, so the divider keeps its space and is visible only when the
        // post has both likes and comments. Example with 3 likes and 0 comments: the divider is
        // invisible, the background, avatar strip and spacer show, and the comment list is gone.
        helper.setVisible(R.id.v_divider, !noCommentsLayout && !noLikeIconWrapper);
        // 点赞和评论同时为空，那么没有评论列表的背景
        helper.setGone(R.id.v_like_comments_bg, !noCommentsLayout || !noLikeIconWrapper);
        helper.setGone(R.id.ll_like_icon_wrapper, !noLikeIconWrapper);
        helper.setGone(R.id.rv_comments_list, !noCommentsLayout);
        helper.setGone(R.id.s_margin, !noLikeIconWrapper || !noCommentsLayout);
        // 点赞和下面点赞图标布局的逻辑处理
        if (!noLikeIconWrapper) {
            // The section is switched on by likeCount but filled from likeList, so likeList must
            // be non-null whenever likeCount is non-zero.
            addLikeIconView(llLikeIconWrapper, item.likeList);
        }
        if (!noCommentsLayout) {
            initComments(helper.getView(R.id.rv_comments_list), item);
        }
        // Registers these ids with the adapter's child-click listener; no row-level id is
        // registered in this provider.
        helper.addOnClickListener(R.id.ib_drop);
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_comments);
        helper.addOnClickListener(R.id.iv_complaint);
    }

    /**
     * Does nothing without a list view. Otherwise it attaches the shared pool when one was given,
     * builds a new comments adapter for this bind, attaches it to the nested list and appends
     * item.commentList. Child clicks inside a comment hand the comment at that position to
     * commentClickCallBack.
     */
    private void initComments(RecyclerView commentsWrapper, DreamLifeCircle item) {
        if (commentsWrapper == null) {
            return;
        }
        if (recycledViewPool != null) {
            commentsWrapper.setRecycledViewPool(recycledViewPool);
        }
        commentsWrapper.requestFocus();
        commentsWrapper.setFocusableInTouchMode(false);
        LifeCircleCommentsAdapter lifeCircleCommentsAdapter = new LifeCircleCommentsAdapter();
        lifeCircleCommentsAdapter.getData().clear();
        lifeCircleCommentsAdapter.notifyDataSetChanged();
        // bindToRecyclerView sets this new adapter on the nested list, replacing the adapter left
        // by the row's previous bind, so no earlier post's comments remain.
        lifeCircleCommentsAdapter.bindToRecyclerView(commentsWrapper);
        lifeCircleCommentsAdapter.addData(item.commentList);
        if (commentClickCallBack != null) {
            lifeCircleCommentsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                commentClickCallBack.callback(lifeCircleCommentsAdapter.getItem(position));
            });
        }
    }

    /**
     * Clears the strip first because a recycled row still holds the previous post's avatars. It
     * then adds up to DEFAULT_LIKE_USER_ICON_COUNT SimpleDraweeViews sized dp_32 by dp_32, each
     * with the shared circular rounding and a placeholder until userIcon loads.
     */
    private void addLikeIconView(LinearLayout llLikeIconWrapper, List<DreamLifeCircle.Like> likeList) {
        if (llLikeIconWrapper == null) {
            return;
        }
        llLikeIconWrapper.removeAllViews();
        // Both bounds apply: 4 likes draw 4 icons, and 25 likes draw 10.
        for (int i = 0; i < likeList.size() && i < DEFAULT_LIKE_USER_ICON_COUNT; i++) {
            // A new hierarchy is built for each icon because a Fresco drawee hierarchy is attached
            // to a single view.
            final GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(DreamsChat.get().getResources())
                    .setPlaceholderImage(R.mipmap.icon_user_holder)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setRoundingParams(roundingParams)
                    .build();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            SimpleDraweeView sdvLikeIcon = new SimpleDraweeView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)
                    DreamsChat.get().getResources()
                            .getDimension(R.dimen.dp_32), (int)
                    DreamsChat.get().getResources().getDimension(R.dimen.dp_32));
            // 头像之间相互重叠
            if (i != 0) {
                // The negative start margin pulls every avatar after the first back by dp_12, so
                // neighbours overlap while the first stays flush with the strip's start.
                layoutParams.setMarginStart(-(int) DreamsChat.get().getResources().getDimension(R.dimen.dp_12));
            }
            sdvLikeIcon.setLayoutParams(layoutParams);
            sdvLikeIcon.setImageURI(likeList.get(i).userIcon);
            sdvLikeIcon.setHierarchy(hierarchy);
            llLikeIconWrapper.addView(sdvLikeIcon);
        }
    }

    @Override
    public int viewType() {
        // The adapter routes items of TYPE_LIFE_CIRCLE_NORMAL to this provider, which inflates
        // item_life_circle for them.
        return LifeCircleAdapter.TYPE_LIFE_CIRCLE_NORMAL;
    }

    @Override
    public int layout() {
        return R.layout.item_life_circle;
    }
}
