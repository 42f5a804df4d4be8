/*
 * Binds video circle posts into a swipeable row. convert copies avatar, name, title, elapsed time
 * and the collect and comment counters from the DreamLifeCircle, loads the cover image and
 * registers child click ids. Taps on the play icon and on the cover both go to the adapter's
 * child-click listener, alongside the row, collect, drop, complaint and comment views. viewType()
 * ties the provider to the adapter's video item type, and layout() names the row it inflates.
 */
package com.galdevo.dreamschat.presentation.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.dcview.widget.EasySwipeMenuLayout;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.presentation.adapter.DreamCircleAdapter;
import com.galdevo.dreamschat.utils.TimeUtils;

public class DreamCircleVideoProvider extends BaseItemProvider<DreamLifeCircle, BaseViewHolder> {
    private boolean isNeedSideslipping;
    public DreamCircleVideoProvider(boolean isNeedSideslipping) {
        this.isNeedSideslipping = isNeedSideslipping;
    }

    @Override
    public void convert(BaseViewHolder helper, DreamLifeCircle item, int position) {
        SimpleDraweeView sdvIcon = helper.getView(R.id.sdv_icon);
        SimpleDraweeView  sdvCover= helper.getView(R.id.sdv_cover);
        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.esm_swipe);
        sdvIcon.setImageURI(item.userIcon);
        // The complaint icon turns INVISIBLE, keeping its space, on the signed-in user's own
        // posts.
        helper.setVisible(R.id.iv_complaint,item.userId != SessionManager.get().getUserId());
        helper.setText(R.id.tv_name, com.galdevo.dreamschat.TextUtils.isEmpty(item.nickName) ? "" : item.nickName);
        helper.setText(R.id.tv_content, com.galdevo.dreamschat.TextUtils.isEmpty(item.topicTitle) ? "" : item.topicTitle);
        helper.setText(R.id.tv_date, item.createdDate == null ? "" : TimeUtils.getLeaveTimeFormNow(item.createdDate.getTime(),"前"));
        helper.setText(R.id.tv_collection, String.format("%s", item.collectCount));
        helper.setText(R.id.tv_comments, String.format("%s", item.commentCount));
        // The selected state of the collect view mirrors isCollected and is reset on every bind,
        // so recycled rows stay correct.
        helper.getView(R.id.tv_collection).setSelected(item.isCollected);
        sdvCover.setImageURI(item.coverImg);
        // Play icon and cover both report clicks, so the adapter can treat a tap on either as a
        // request to play.
        helper.addOnClickListener(R.id.sdv_play);
        helper.addOnClickListener(R.id.sdv_cover);
        helper.addOnClickListener(R.id.cl_parent);
        helper.addOnClickListener(R.id.tv_collection);
        helper.addOnClickListener(R.id.ib_drop);
        helper.addOnClickListener(R.id.iv_complaint);
        helper.addOnClickListener(R.id.tv_comments);
        easySwipeMenuLayout.setCanLeftSwipe(isNeedSideslipping);
    }

    @Override
    public int viewType() {
        return DreamCircleAdapter.TYPE_DREAM_CIRCLE_VIDEO;
    }

    @Override
    public int layout() {
        return R.layout.item_dream_circle_video;
    }
}
