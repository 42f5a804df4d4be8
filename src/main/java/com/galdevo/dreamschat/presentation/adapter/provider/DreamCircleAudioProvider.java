/*
 * Binds one audio-type circle post into a swipeable row. The multi-type adapter picks this
 * provider through viewType(), inflates layout(), and calls convert for each item of that type.
 * convert copies avatar, name, elapsed post time, title and the collect and comment counters from
 * the DreamLifeCircle. It then registers child ids so the adapter's child-click listener handles
 * row, collect, drop, complaint and comment taps. Left swipe follows the flag fixed at
 * construction, and right swipe is always off.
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

public class DreamCircleAudioProvider extends BaseItemProvider<DreamLifeCircle, BaseViewHolder> {
    private boolean isNeedSideslipping;
    public DreamCircleAudioProvider(boolean isNeedSideslipping) {
        this.isNeedSideslipping = isNeedSideslipping;
    }

    @Override
    public void convert(BaseViewHolder helper, DreamLifeCircle item, int position) {
        SimpleDraweeView sdvIcon = helper.getView(R.id.sdv_icon);
        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.esm_parent);
        sdvIcon.setImageURI(item.userIcon);
        // setVisible hides with INVISIBLE, so the complaint icon keeps its space; it shows only on
        // posts whose author id differs from the signed-in user.
        helper.setVisible(R.id.iv_complaint,item.userId != SessionManager.get().getUserId());
        helper.setText(R.id.tv_name, com.galdevo.dreamschat.TextUtils.isEmpty(item.nickName) ? "" : item.nickName);
        // A null createdDate leaves the date blank; otherwise the time since posting is formatted
        // with "前" as the suffix.
        helper.setText(R.id.tv_date, item.createdDate == null ? "" : TimeUtils.getLeaveTimeFormNow(item.createdDate.getTime(), "前"));
        helper.setText(R.id.tv_content, com.galdevo.dreamschat.TextUtils.isEmpty(item.topicTitle) ? "" : item.topicTitle);
        helper.setText(R.id.tv_collection, String.format("%s", item.collectCount));
        helper.setText(R.id.tv_comments, String.format("%s", item.commentCount));
        // The collect view's selected state mirrors isCollected on every bind, so a recycled row
        // does not keep the previous post's state.
        helper.getView(R.id.tv_collection).setSelected(item.isCollected);
        helper.addOnClickListener(R.id.cl_parent);
        helper.addOnClickListener(R.id.tv_collection);
        helper.addOnClickListener(R.id.ib_drop);
        helper.addOnClickListener(R.id.iv_complaint);
        helper.addOnClickListener(R.id.tv_comments);
        easySwipeMenuLayout.setCanLeftSwipe(isNeedSideslipping);
        easySwipeMenuLayout.setCanRightSwipe(false);
    }

    @Override
    public int viewType() {
        return DreamCircleAdapter.TYPE_DREAM_CIRCLE_AUDIO;
    }

    @Override
    public int layout() {
        return R.layout.item_dream_circle_audio;
    }
}
