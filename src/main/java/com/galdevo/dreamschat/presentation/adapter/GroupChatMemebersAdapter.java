/*
 * Binds group chat member rows, loading the avatar through FrescoLoader and setting the nickname,
 * with an "@" marker shown only on the first row; taps on the row container are reported through
 * the base adapter's child click handling.
 */
package com.galdevo.dreamschat.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.utils.image.FrescoLoader;

public class GroupChatMemebersAdapter<T extends UserSimpleProfile> extends BaseQuickAdapter<T, BaseViewHolder> {
    public GroupChatMemebersAdapter() {
        super(R.layout.item_group_chat_members);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item != null) {

            TextView mAt = helper.getView(R.id.tv_at);
            mAt.setText("@");
            // Only position 0 keeps the "@" visible, and every other row uses GONE so the marker
            // takes no space.
            mAt.setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
            FrescoLoader.load(item.userIcon, (SimpleDraweeView) helper.getView(R.id.sdv_icon));
            helper.setText(R.id.tv_name, item.dcNickName == null ? "" : item.dcNickName);
        }
        // This is registered outside the null check, so even a row whose item is null reports
        // clicks on its container.
        helper.addOnClickListener(R.id.ll_parent);
    }

}
