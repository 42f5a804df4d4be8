/*
 * Binds sorted contact entries to the item_new_contacts row, showing the wrapped profile's
 * nickname (empty when null) and its icon. Taps on the whole row and on the icon both reach the
 * adapter's child click listener, so the owner can tell them apart by view id.
 */
package com.galdevo.dreamschat.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Strings;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.presentation.entry.SortModel;
import com.galdevo.dreamschat.utils.image.FrescoLoader;

public class ContactsAdapter extends BaseQuickAdapter<SortModel<UserSimpleProfile>, BaseViewHolder> {


    public ContactsAdapter() {
        super(R.layout.item_new_contacts);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SortModel<UserSimpleProfile> sortModel) {
        baseViewHolder.setText(R.id.tv_name, Strings.nullToEmpty(sortModel.getEntry().nickName));
        FrescoLoader.load(sortModel.getEntry().userIcon,
               (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_icon));
        baseViewHolder.addOnClickListener(R.id.ll_parent);
        baseViewHolder.addOnClickListener(R.id.sdv_icon);
    }
}
