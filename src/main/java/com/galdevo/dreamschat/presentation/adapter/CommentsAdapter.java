/*
 * Binds each comment of a life-circle entry to a row with the author's icon, name, text and
 * relative time. An empty or null name or text becomes an empty string, and a missing createdDate
 * leaves the time blank. Otherwise the creation time in milliseconds goes to
 * TimeUtils.getLeaveTimeFormNow with the suffix 前.
 */
package com.galdevo.dreamschat.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.utils.TimeUtils;
import com.galdevo.dreamschat.utils.image.FrescoLoader;

public class CommentsAdapter extends BaseQuickAdapter<DreamLifeCircle.Comment, BaseViewHolder> {

    public CommentsAdapter() {
        super(R.layout.item_comments_detail);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DreamLifeCircle.Comment item) {
        SimpleDraweeView sdv_icon = baseViewHolder.getView(R.id.sdv_icon);
        FrescoLoader.load(item.fromUserIcon, sdv_icon);
        baseViewHolder.setText(R.id.tv_name, TextUtils.isEmpty(item.fromNickName) ? "" : item.fromNickName);
        baseViewHolder.setText(R.id.tv_content, TextUtils.isEmpty(item.commentContent) ? "" : item.commentContent);
        baseViewHolder.setText(R.id.tv_time, item.createdDate == null ? "" :
                TimeUtils.getLeaveTimeFormNow(item.createdDate.getTime(), "前"));
    }
}
