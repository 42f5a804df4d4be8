/*
 * Holds one node of a two-level industry tree that an expandable list adapter can show and that
 * can be passed between Android components as a Parcelable. Child nodes sit in ptList, and the
 * adapter reads them through getSubItems, hasSubItem and getSubItem, while level picks the row
 * type. Parceling carries only typeId, typeName, parentId, level and the child list, written
 * recursively through CREATOR. The Object fields are never parceled.
 */
package com.galdevo.dreamschat.presentation.profile.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galdevo.dreamschat.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class Industry extends AbstractExpandableItem<Industry> implements MultiItemEntity, Parcelable {
    public int typeId;
    public String typeName;
    public int level;
    public int parentId;
    public List<Industry> ptList;

    public Object activated;
    public Object createdDate;
    public Object deleted;
    public Object sortIndex;
    public Object updatedDate;

    public Industry() {

    }

    /**
     * Reads in the exact order writeToParcel writes (typeId, typeName, parentId, level, children).
     * Changing one order without the other swaps values between fields.
     */
    protected Industry(Parcel in) {
        typeId = in.readInt();
        typeName = in.readString();
        parentId = in.readInt();
        level = in.readInt();
        ptList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<Industry> CREATOR = new Creator<Industry>() {
        @Override
        public Industry createFromParcel(Parcel in) {
            return new Industry(in);
        }

        @Override
        public Industry[] newArray(int size) {
            return new Industry[size];
        }
    };

    @Override
    public int getItemType() {
        // Level 2 maps to row type 2. Level 1 and any other value, such as 0 or 3, fall back to
        // type 1.
        switch (level) {
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 1;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public List<Industry> getSubItems() {
        // With no children this returns a new empty list, so callers can iterate without a null
        // check. Adding to that list does not attach children to this node.
        return ptList == null ? new ArrayList<>() : ptList;
    }

    @Override
    public boolean hasSubItem() {
        return !CollectionUtils.isEmpty(ptList);
    }

    @Override
    public Industry getSubItem(int position) {
        // A negative or too-large position, or a null or empty child list, yields null instead of
        // throwing.
        return CollectionUtils.isEmpty(ptList) || position < 0 || position >= ptList.size() ? null : ptList.get(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeId);
        dest.writeString(typeName);
        dest.writeInt(parentId);
        dest.writeInt(level);
        dest.writeTypedList(ptList);
    }
}
