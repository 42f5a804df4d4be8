/*
 * Lists contacts with a checkbox each and tracks which ones are chosen in two structures kept in
 * step. selectedItem keeps the chosen objects in pick order, and selected keeps a checked flag per
 * fromUserId that restores checkbox state when rows rebind. Checkbox changes go through
 * putSelectedItem and removeSelectedItem, which notify an optional callback. In single mode the
 * checkbox is hidden.
 */
package com.galdevo.dreamschat.presentation.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseBooleanArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.utils.image.FrescoLoader;

import java.util.ArrayList;

public class ChooseContactsAdapter<T extends UserSimpleProfile> extends BaseQuickAdapter<T, BaseViewHolder> {

    private boolean isSingle;
    private ArrayList<T> selectedItem;
    private ItemCheckedCallBack callBack;
    /**
     * Checked flag keyed by fromUserId; an id that is absent reads as false.
     */
    private SparseBooleanArray selected;
    public ChooseContactsAdapter() {
        super(R.layout.item_select_contacts);
        selectedItem = Lists.newArrayList();
        selected = new SparseBooleanArray();
    }

    public void setSingle(boolean single) {
        isSingle = single;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, T item) {

        ((AppCompatCheckBox) baseViewHolder.getView(R.id.acp_check)).setOnCheckedChangeListener(null);
        // The listener was cleared just before this, so setting the checked state of a recycled
        // row does not call put or remove for the item it showed before.
        if (null != item) {
            baseViewHolder.setChecked(R.id.acp_check, selected.get(item.fromUserId));
            FrescoLoader.load(item.userIcon, (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_icon));
            baseViewHolder.setText(R.id.tv_name, item.nickName == null ? "" : item.nickName);
        } else {
            baseViewHolder.setChecked(R.id.acp_check, false);
        }
        baseViewHolder.getView(R.id.acp_check).setVisibility(isSingle ? View.GONE : View.VISIBLE);
        ((AppCompatCheckBox) baseViewHolder.getView(R.id.acp_check)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                putSelectedItem(item);
            } else {
                removeSelectedItem(item);
            }
        });
    }

    public ArrayList<T> getSelectedItem() {
        return selectedItem;
    }

    public void putSelectedItem(T item) {
        // ArrayList.add always returns true, so each check appends the item and notifies the
        // callback.
        if (selectedItem.add(item)) {
            selected.put(item.fromUserId, true);
            if (callBack != null) {
                callBack.itemCheckAction(true, item);
            }
        }
    }

    public void removeSelectedItem(T item) {
        // remove uses equals and drops only the first equal entry; the flag and the callback
        // change only when something was removed.
        if (selectedItem.remove(item)) {
            selected.put(item.fromUserId, false);
            if (callBack != null) {
                callBack.itemCheckAction(false, item);
            }
        };
    }

    public void setCallBack(ItemCheckedCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * isCheck is true after an add and false after a removal.
     */
    public interface ItemCheckedCallBack{
        void itemCheckAction(boolean isCheck, UserSimpleProfile item);
    }
}
