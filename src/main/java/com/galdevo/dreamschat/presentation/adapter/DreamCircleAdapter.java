/*
 * Feeds life-circle entries to three row providers chosen by topicType. Article and group entries
 * and any other type use the text row, audio entries the audio row and video entries the video
 * row. The same isNeedSideslipping flag is handed to every provider when they are registered.
 */
package com.galdevo.dreamschat.presentation.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galdevo.dreamschat.constant.TopicType;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.presentation.adapter.provider.DreamCircleAudioProvider;
import com.galdevo.dreamschat.presentation.adapter.provider.DreamCircleTextProvider;
import com.galdevo.dreamschat.presentation.adapter.provider.DreamCircleVideoProvider;
import com.galdevo.dreamschat.widget.AdapterViewFactory;

public class DreamCircleAdapter extends MultipleItemRvAdapter<DreamLifeCircle, BaseViewHolder> {

    /**
     * 文字
     */
    public final static int TYPE_DREAM_CIRCLE_TEXT = 1;
    /**
     * 音频
     */
    public final static int TYPE_DREAM_CIRCLE_AUDIO = 2;

    /**
     * 视频
     */
    public final static int TYPE_DREAM_CIRCLE_VIDEO = 3;

    /**
     * Passed unchanged to each provider at registration.
     */
    private boolean isNeedSideslipping;

    public DreamCircleAdapter(boolean isNeedSideslipping) {
        // Starts with no data; entries are supplied later.
        super(null);
        this.isNeedSideslipping = isNeedSideslipping;

        setLoadMoreView(AdapterViewFactory.getCommonLoadMoreView());

        // Runs after isNeedSideslipping is set, because registerItemProvider, reached through
        // finishInitialize, reads that field.
        finishInitialize();
    }

    @Override
    protected int getViewType(DreamLifeCircle entity) {
        if (entity.topicType == TopicType.DREAM_ARTICLE || entity.topicType == TopicType.DREAM_GROUP) {
            return TYPE_DREAM_CIRCLE_TEXT;
        } else if (entity.topicType == TopicType.DREAM_AUDIO) {
            return TYPE_DREAM_CIRCLE_AUDIO;
        } else if (entity.topicType == TopicType.DREAM_VIDEO) {
            return TYPE_DREAM_CIRCLE_VIDEO;
        } else {
            // A topic type matching none of the cases above falls back to the text row.
            return TYPE_DREAM_CIRCLE_TEXT;
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new DreamCircleTextProvider(isNeedSideslipping));
        mProviderDelegate.registerProvider(new DreamCircleAudioProvider(isNeedSideslipping));
        mProviderDelegate.registerProvider(new DreamCircleVideoProvider(isNeedSideslipping));
    }
}
