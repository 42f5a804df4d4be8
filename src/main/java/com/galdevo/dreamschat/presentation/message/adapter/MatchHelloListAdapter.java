package com.galdevo.dreamschat.presentation.message.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.presentation.chat.entry.DreamFriend;

import java.util.List;

public class MatchHelloListAdapter extends BaseQuickAdapter<DreamFriend, BaseViewHolder> {

    public MatchHelloListAdapter() {
        super(R.layout.item_match_hello_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DreamFriend item) {
        ((SimpleDraweeView)helper.getView(R.id.sdv_icon)).setImageURI(item.matchUser.userIcon);
        if (item.status != 3) {
            helper.setVisible(R.id.tv_wait_confirm, true);
        } else {
            helper.setVisible(R.id.tv_wait_confirm, false);
        }
        TextView messageView = helper.getView(R.id.tv_unread_count);
        messageView.setVisibility(item.message > 0 ? View.VISIBLE : View.GONE);
        messageView.setText(item.message + "");
        helper.addOnClickListener(R.id.cl_parent);
    }

    @Override
    public void setNewData(@Nullable List<DreamFriend> data) {
        super.setNewData(data);
    }
}
