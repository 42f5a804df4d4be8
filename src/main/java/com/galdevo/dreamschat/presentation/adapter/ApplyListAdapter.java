/*
 * Renders contact requests in the item_new_contacts row, pairing each request by hxUserName with a
 * separately supplied user profile to show its avatar and nickname. Each request's state decides
 * which action and status views are shown. updateState copies a new state into the matching row
 * and redraws. Profiles should be supplied through addProfiles before rows bind, otherwise rows
 * show a blank avatar and name.
 */
package com.galdevo.dreamschat.presentation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.entry.ContactApply;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.utils.image.FrescoLoader;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class ApplyListAdapter extends BaseQuickAdapter<ContactApply, BaseViewHolder> {

    /**
     * Searched by hxUserName in convert; replaced as a whole by addProfiles.
     */
    private List<UserProfile> userProfiles;
    public ApplyListAdapter() {
        super(R.layout.item_new_contacts);
        userProfiles = new LinkedList<>();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContactApply contactApply) {
        // Linear search for each bound row; the first profile whose hxUserName equals the
        // request's is used, and two null names count as equal.
        UserProfile userProfile = CollectionUtils.find(userProfiles,
                userProfile1 -> Objects.equal(contactApply.hxUserName, userProfile1.hxUserName));
        if (userProfile != null) {
            FrescoLoader.load(userProfile.userIcon, (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_icon));
            baseViewHolder.setText(R.id.tv_name, Strings.nullToEmpty(userProfile.nickName));
        } else {
            // A recycled row keeps no other requester's avatar or name.
            FrescoLoader.load((String) null, (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_icon));
            baseViewHolder.setText(R.id.tv_name, "");
        }
        // setGone shows a view when the flag is true and hides it otherwise: state 1 shows accept
        // and refuse, 2 shows only tv_added, 3 only tv_refused, and ctv_add is always gone.
        baseViewHolder.setGone(R.id.tv_accept, 1 == contactApply.state);
        baseViewHolder.setGone(R.id.tv_refuse, 1 == contactApply.state);
        baseViewHolder.setGone(R.id.tv_added, 2 == contactApply.state);
        baseViewHolder.setGone(R.id.tv_refused, 3 == contactApply.state);
        baseViewHolder.setGone(R.id.ctv_add, false);

        // Taps on the two buttons reach the child click listener that the owner sets on this
        // adapter.
        baseViewHolder.addOnClickListener(R.id.tv_accept);
        baseViewHolder.addOnClickListener(R.id.tv_refuse);
    }

    public void addProfiles(Collection<UserProfile> profiles) {
        // Clearing first makes each call replace the earlier profiles; nothing is redrawn here, so
        // rows already bound keep their old text until they bind again.
        userProfiles.clear();
        userProfiles.addAll(profiles);
    }

    public void updateState(ContactApply apply) {
        // Null input or an empty user name is ignored.
        if (apply == null || TextUtils.isEmpty(apply.hxUserName)) return;

        for (ContactApply contactApply : getData()) {
            if (Objects.equal(apply.hxUserName, contactApply.hxUserName)) {
                contactApply.state = apply.state;
                // Only the first matching request is updated, then the whole list is redrawn.
                notifyDataSetChanged();
                return;
            }
        }
    }
}
