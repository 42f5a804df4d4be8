/*
 * Shows group members as an icon list followed by optional control cells: an add cell right after
 * the members and a delete cell after that. getItemCount decides how many control cells exist from
 * isShowControl and isShowDelete, getItemViewType maps each position to icon, add or delete, and
 * onCreateViewHolder builds the matching holder from one shared layout. Only icon holders are
 * bound per position, while add and delete holders set their image and click handler once when
 * created. All taps go to one MemberClickListener along with the cell type and, for icons, the
 * member.
 */
package com.galdevo.dreamschat.presentation.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.utils.image.FrescoLoader;

import java.util.LinkedList;
import java.util.List;

public class GroupMemberIconAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These view type codes come back from getItemViewType and are passed to
     * MemberClickListener.click, so the listener can tell which kind of cell was tapped.
     */
    public static final int TYPE_ICON = 0x111, TYPE_ADD = 0x222, TYPE_DELETE = 0x333;
    private MemberClickListener listener;
    private boolean isShowDelete;
    /**
     * This defaults to true, so a new adapter shows the add cell even before setShowControl is
     * called.
     */
    private boolean isShowControl = true;
    /**
     * getData returns this same list, so callers see and can change the list the adapter draws
     * from.
     */
    private List<UserSimpleProfile> memberIcons = new LinkedList<>();

    public void setListener(MemberClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示删除按钮，显示删除按钮时默认显示邀请按钮
     *
     * @param showDelete 是否显示删除按钮
     */
    public void setShowDelete(boolean showDelete) {
        // The flag only matters while isShowControl is true, because getItemCount adds no control
        // cells otherwise.
        isShowDelete = showDelete;
        notifyDataSetChanged();
    }

    public void setShowControl(boolean showControl) {
        isShowControl = showControl;
        notifyDataSetChanged();
    }

    public void setData(List<? extends UserSimpleProfile> data) {
        // A null or empty list returns early, which leaves the previous members on screen instead
        // of clearing them.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        memberIcons.clear();
        memberIcons.addAll(data);
        notifyDataSetChanged();
    }

    public List<UserSimpleProfile> getData() {
        return memberIcons;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // All three holders inflate the same item layout and differ only in what they put into
        // sdv_icon. Any other type falls through to a member icon holder.
        switch (viewType) {
            case TYPE_ADD:
                //add
                return new MemberAddViewHolder(inflater.inflate(R.layout.item_group_member_icon,
                        parent, false));
            case TYPE_DELETE:
                //delete
                return new MemberDeleteViewHolder(inflater.inflate(R.layout.item_group_member_icon,
                        parent, false));
        }
        return new MemberIconViewHolder(inflater.inflate(R.layout.item_group_member_icon,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Add and delete holders have fixed content from construction, so only member positions
        // index into memberIcons.
        if (holder instanceof MemberIconViewHolder) {
            ((MemberIconViewHolder) holder).bindData(memberIcons.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 members, positions 0-2 are icons, 3 is add and 4 is delete, and getItemCount
        // decides whether 3 and 4 exist at all.
        if (position < memberIcons.size()) {
            return TYPE_ICON;
        }
        if (position == memberIcons.size()) {
            return TYPE_ADD;
        }
        if (position == memberIcons.size() + 1) {
            return TYPE_DELETE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // With 3 members, controls off gives 3, controls on gives 4, and controls on with delete
        // gives 5.
        return memberIcons.size() + (isShowControl ? (isShowDelete ? 2 : 1) : 0);
    }

    private class MemberIconViewHolder extends BaseViewHolder {
        public MemberIconViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindData(UserSimpleProfile data) {
            FrescoLoader.load(data.userIcon,
                    (SimpleDraweeView) getView(R.id.sdv_icon));
            setText(R.id.tv_name, TextUtils.isEmpty(data.nickName) ? "" : data.nickName);
            // The handler is set again on each bind so that the lambda holds the member now bound
            // to this reused holder. The listener field is read at click time, so a listener set
            // after binding still gets the tap.
            getView(R.id.sdv_icon).setOnClickListener(v -> {
                if (listener != null) {
                    listener.click(TYPE_ICON, data);
                }
            });
        }
    }

    private class MemberAddViewHolder extends BaseViewHolder {
        public MemberAddViewHolder(@NonNull View itemView) {
            super(itemView);
            SimpleDraweeView mAddView = getView(R.id.sdv_icon);
            mAddView.setActualImageResource(R.mipmap.icon_member_add);
            mAddView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.click(TYPE_ADD, null);
                }
            });
        }
    }

    private class MemberDeleteViewHolder extends BaseViewHolder {
        public MemberDeleteViewHolder(@NonNull View itemView) {
            super(itemView);
            SimpleDraweeView mDeleteView = getView(R.id.sdv_icon);
            mDeleteView.setActualImageResource(R.mipmap.icon_member_delete);
            mDeleteView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.click(TYPE_DELETE, null);
                }
            });
        }
    }

    public interface MemberClickListener {
        /**
         * 点击
         *
         * @param type ADD , DELETE , MEMBER
         */
        void click(int type, UserSimpleProfile data);
    }
}
