/*
 * Feeds the life circle list and chooses, for each post, between a normal provider and a video
 * provider. Both providers get the same sliding flag and one shared RecycledViewPool. The comment
 * click callback is forwarded to both, so either kind of post reports comment taps the same way.
 */
package com.galdevo.dreamschat.presentation.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.presentation.adapter.provider.LifeCircleNormalProvider;
import com.galdevo.dreamschat.presentation.adapter.provider.LifeCircleVideoProvider;
import com.galdevo.dreamschat.presentation.common.OnCommonedCallBack;
import com.galdevo.dreamschat.widget.AdapterViewFactory;

public class LifeCircleAdapter extends MultipleItemRvAdapter<DreamLifeCircle, BaseViewHolder> {
    public static final int TYPE_LIFE_CIRCLE_NORMAL = 0x1;
    public static final int TYPE_LIFE_CIRCLE_VIDEO = 0x2;
    private LifeCircleNormalProvider normalProvider;
    private LifeCircleVideoProvider videoProvider;
    /**
     * 是否可以左右滑动
     */
    private boolean canSliding;

    private RecyclerView.RecycledViewPool viewPool;

    public LifeCircleAdapter() {
        this(false);
    }

    /**
     * canSliding is passed to both providers when they are built, so changing the stored field
     * later does not reach them.
     */
    public LifeCircleAdapter(boolean canSliding) {
        super(null);
        this.canSliding = canSliding;
        // One pool is created before the providers so that both receive the same instance.
        viewPool = new RecyclerView.RecycledViewPool();
        normalProvider = new LifeCircleNormalProvider(canSliding, viewPool);
        videoProvider = new LifeCircleVideoProvider(canSliding, viewPool);
        setLoadMoreView(AdapterViewFactory.getCommonLoadMoreView());
        // This is called last, after both providers exist, because the library uses it to set up
        // mProviderDelegate and call registerItemProvider, which reads normalProvider and
        // videoProvider.
        finishInitialize();
    }

    @Override
    protected int getViewType(DreamLifeCircle dreamLifeCircle) {
        // A post counts as video only when it has a video URL and no images. A post with both, or
        // with neither, uses the normal layout.
        return !TextUtils.isEmpty(dreamLifeCircle.videoUrl) &&
                CollectionUtils.isEmpty(dreamLifeCircle.imageUrls) ?
                TYPE_LIFE_CIRCLE_VIDEO : TYPE_LIFE_CIRCLE_NORMAL;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(normalProvider);
        mProviderDelegate.registerProvider(videoProvider);
    }

    /**
     * Set this after construction and before rows are bound, so that both providers deliver
     * comment taps to the same callback.
     */
    public void setCommentClickCallBack(OnCommonedCallBack<DreamLifeCircle.Comment> callBack) {
        if (normalProvider != null) {
            normalProvider.setCommentClickCallBack(callBack);
        }
        if (videoProvider != null) {
            videoProvider.setCommentClickCallBack(callBack);
        }
    }

}
