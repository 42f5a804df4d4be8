/*
 * Binds text-style circle posts, optionally with a cover picture, into a swipeable row. convert
 * reads one DreamLifeCircle and switches parts of the row by topic type. Only
 * TopicType.DREAM_GROUP posts show the group badge, the collect and comment counters and the
 * elapsed time, while every post gets the day-relative date. Child ids registered at the end route
 * taps to the adapter's child-click listener. The public isNeedSideslipping flag is read on each
 * bind, so changing it affects rows bound afterwards.
 */
package com.galdevo.dreamschat.presentation.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.constant.TopicType;
import com.galdevo.dreamschat.dcview.widget.EasySwipeMenuLayout;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.presentation.adapter.DreamCircleAdapter;
import com.galdevo.dreamschat.utils.TimeUtils;

public class DreamCircleTextProvider extends BaseItemProvider<DreamLifeCircle, BaseViewHolder> {
    public boolean isNeedSideslipping;
    public DreamCircleTextProvider(boolean isNeedSideslipping) {
        this.isNeedSideslipping = isNeedSideslipping;
    }

    @Override
    public void convert(BaseViewHolder helper, DreamLifeCircle item, int position) {
        SimpleDraweeView sdvIcon = helper.getView(R.id.sdv_icon);
        SimpleDraweeView sdvPic = helper.getView(R.id.sdv_pic);
        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.esm_swipe);
        sdvIcon.setImageURI(item.userIcon);
        helper.setText(R.id.tv_content, com.galdevo.dreamschat.TextUtils.isEmpty(item.topicTitle) ? "" : item.topicTitle);
        helper.setText(R.id.tv_name, com.galdevo.dreamschat.TextUtils.isEmpty(item.nickName) ? "" : item.nickName);
        helper.setVisible(R.id.ctv_dream_group, item.topicType == TopicType.DREAM_GROUP);
        // BaseViewHolder.setGone(id, true) shows the view and false removes it from layout, so
        // these three views exist only for dream-group posts. The badge above uses setVisible and
        // only turns INVISIBLE.
        helper.setGone(R.id.tv_collection, item.topicType != TopicType.DREAM_GROUP);
        helper.setGone(R.id.tv_comments, item.topicType != TopicType.DREAM_GROUP);
        helper.setGone(R.id.tv_time, item.topicType != TopicType.DREAM_GROUP);
        helper.setVisible(R.id.iv_complaint, item.userId != SessionManager.get().getUserId());
        // tv_date and tv_time both come from createdDate, one as a day-relative date and one as
        // elapsed time with the "前" suffix; both stay blank when it is null.
        helper.setText(R.id.tv_date, item.createdDate == null ? "" : TimeUtils.getRelatedDayFormat(item.createdDate.getTime()));
        helper.setText(R.id.tv_time, item.createdDate == null ? "" : TimeUtils.getLeaveTimeFormNow(item.createdDate.getTime(),"前"));
        // An empty coverImg collapses the picture with GONE so the row shrinks; the explicit
        // VISIBLE branch restores it when a recycled row that hid the picture is bound to a post
        // that has one.
        if (com.galdevo.dreamschat.TextUtils.isEmpty(item.coverImg)) {
            sdvPic.setVisibility(View.GONE);
        } else {
            sdvPic.setVisibility(View.VISIBLE);
            sdvPic.setImageURI(item.coverImg);
        }
        helper.setText(R.id.tv_collection, String.format("%s", item.collectCount));
        helper.setText(R.id.tv_comments, String.format("%s", item.commentCount));
        helper.getView(R.id.tv_collection).setSelected(item.isCollected);
        helper.addOnClickListener(R.id.cl_parent);
        helper.addOnClickListener(R.id.tv_collection);
        helper.addOnClickListener(R.id.ib_drop);
        helper.addOnClickListener(R.id.tv_comments);
        helper.addOnClickListener(R.id.iv_complaint);
        easySwipeMenuLayout.setCanLeftSwipe(isNeedSideslipping);
    }

    @Override
    public int viewType() {
        return DreamCircleAdapter.TYPE_DREAM_CIRCLE_TEXT;
    }

    @Override
    public int layout() {
        return R.layout.item_dream_circle_text;
    }
}
