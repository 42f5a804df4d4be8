/*
 * Fills each row of a contacts list from one user profile: the avatar is loaded through
 * FrescoLoader, the nickname is set as text, and either an add button or an "added" label is shown
 * depending on whether the profile is already a friend.
 */
package com.galdevo.dreamschat.presentation.contacts.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.utils.image.FrescoLoader;

public class NewContactsListAdapter extends BaseQuickAdapter<UserSimpleProfile, BaseViewHolder> {
    public NewContactsListAdapter() {
        super(R.layout.item_new_contacts);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserSimpleProfile item) {
        FrescoLoader.load(item.userIcon, holder.<SimpleDraweeView>getView(R.id.sdv_icon));
        holder.setText(R.id.tv_name, item.nickName);
        holder.setGone(R.id.ctv_add, !item.isFriend);
        holder.setGone(R.id.tv_added, item.isFriend);
        // Taps on the add button go to whatever item-child click listener the owning screen
        // registers on this adapter.
        holder.addOnClickListener(R.id.ctv_add);
    }
}
