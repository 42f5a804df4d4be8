/*
 * Renders each life circle comment as one styled line of sender, optional reply target and
 * content. Taps on that line are reported through the base adapter's child click listener.
 */
package com.galdevo.dreamschat.presentation.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.entry.DreamLifeCircle;

/**
 * desc: 梦圈评论Adapter
 */
public class LifeCircleCommentsAdapter extends BaseQuickAdapter<DreamLifeCircle.Comment, BaseViewHolder> {

    public LifeCircleCommentsAdapter() {
        super(R.layout.item_comments);
    }

    @Override
    protected void convert(BaseViewHolder helper, DreamLifeCircle.Comment item) {
        TextView mReply = helper.getView(R.id.tv_replay);
        if (mReply != null) {
            mReply.setText(getCommentSpannable(item));
        }
        helper.addOnClickListener(R.id.tv_replay);
    }

    /**
     * Builds "sender 回复 target：content". For example, sender A, target B and content hi give "A 回复
     * B：hi", and with toUserId 0 the result is "A：hi". A fromUserId of 0 drops the sender name but
     * keeps the colon, and null names or content become empty text.
     */
    private SpannableStringBuilder getCommentSpannable(DreamLifeCircle.Comment comment) {
        SpannableStringBuilder name = new SpannableStringBuilder();
        // There are two span objects because reusing one instance would move its range rather than
        // colour both the joiner and the content.
        ForegroundColorSpan colorP = new ForegroundColorSpan(Color.parseColor("#9092A5"));//字体
        ForegroundColorSpan colorR = new ForegroundColorSpan(Color.parseColor("#9092A5"));
        if (comment.fromUserId != 0) {
            name.append(Strings.nullToEmpty(comment.fromNickName));
        }
        if (comment.toUserId != 0) {
            // Only the " 回复 " joiner and the content carry colour spans, so the names keep the
            // TextView's own colour.
            name.append(" 回复 ", colorR, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.append(Strings.nullToEmpty(comment.toNickName));
        }
        name.append("：");
        name.append(Strings.nullToEmpty(comment.commentContent), colorP, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return name;
    }
}
