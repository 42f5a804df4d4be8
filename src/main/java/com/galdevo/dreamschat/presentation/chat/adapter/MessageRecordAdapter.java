/*
 * Fills one item_history_message row per Hyphenate EMMessage. The sender's nickname and avatar are
 * looked up through ChatProfileManager using the message's sender id, and the avatar is loaded
 * with Fresco.
 */
package com.galdevo.dreamschat.presentation.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.manager.ChatProfileManager;
import com.galdevo.dreamschat.utils.image.FrescoLoader;

public class MessageRecordAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {

    public MessageRecordAdapter() {
        super(R.layout.item_history_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMMessage item) {
        helper.setText(R.id.tv_name, ChatProfileManager.get().getNickName(item.getFrom()));
        FrescoLoader.load(ChatProfileManager.get().getUserIcon(item.getFrom()),
                (SimpleDraweeView) helper.getView(R.id.sdv_icon));
        // Only text bodies set tv_content, and other body types leave that view untouched by this
        // method.
        if (item.getBody() instanceof EMTextMessageBody) {
            helper.setText(R.id.tv_content, ((EMTextMessageBody) item.getBody()).getMessage());
        }
    }
}
