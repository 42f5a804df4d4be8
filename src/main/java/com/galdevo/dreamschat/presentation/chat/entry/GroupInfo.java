/*
 * Describes a chat group as returned by the group endpoints and passes it between components as a
 * Parcelable. Only the ten scalar fields go into the parcel. createdDate and memberList are never
 * written, so both are null on any copy rebuilt from a Parcel. The parcel order differs from the
 * declaration order, with groupType written last, so reader and writer must be kept in the same
 * sequence.
 */
package com.galdevo.dreamschat.presentation.chat.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdevo.dreamschat.entry.UserSimpleProfile;

import java.util.Date;
import java.util.List;

public class GroupInfo implements Parcelable {
    public int groupId;
    public String hxGroupId;
    public String groupName;
    public int groupType;
    public int managerId;
    public String groupQrCode;
    public String groupIcon;
    public int isOpen;
    public String groupNotice;
    public int numberLimit;

    public Date createdDate;

    public List<UserSimpleProfile> memberList;

    /**
     * The only constructor shown, used by CREATOR to rebuild an instance in the same order
     * writeToParcel uses.
     */
    protected GroupInfo(Parcel in) {
        this.groupId = in.readInt();
        this.hxGroupId = in.readString();
        this.groupName = in.readString();
        this.managerId = in.readInt();
        this.groupQrCode = in.readString();
        this.groupIcon = in.readString();
        this.isOpen = in.readInt();
        this.groupNotice = in.readString();
        this.numberLimit = in.readInt();
        this.groupType = in.readInt();
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.groupId);
        dest.writeString(this.hxGroupId);
        dest.writeString(this.groupName);
        dest.writeInt(this.managerId);
        dest.writeString(this.groupQrCode);
        dest.writeString(this.groupIcon);
        dest.writeInt(this.isOpen);
        dest.writeString(this.groupNotice);
        dest.writeInt(this.numberLimit);
        dest.writeInt(this.groupType);
    }
}
