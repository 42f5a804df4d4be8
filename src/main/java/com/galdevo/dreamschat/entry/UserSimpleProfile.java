/*
 * Minimal user record of ids, hx name, mobile, names, icon and a friend flag. It is Parcelable and
 * is compared by three identity fields. Subclasses extend its parcel layout by writing after it.
 */
package com.galdevo.dreamschat.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class UserSimpleProfile implements Parcelable {

    public int blacklistId;
    public int userId;
    public int fromUserId;
    public int toUserId;
    public String hxUserName;
    public String mobile;
    public String userName;
    public String realName;
    public String nickName;
    public String dcNickName;
    public String userIcon;
    public boolean isFriend;

    public UserSimpleProfile() {
    }

    /**
     * Reads in writeToParcel's order, which differs from the declaration order: blacklistId is
     * declared first but travels last, after the isFriend byte.
     */
    protected UserSimpleProfile(Parcel in) {
        userId = in.readInt();
        fromUserId = in.readInt();
        toUserId = in.readInt();
        hxUserName = in.readString();
        mobile = in.readString();
        userName = in.readString();
        realName = in.readString();
        nickName = in.readString();
        dcNickName = in.readString();
        userIcon = in.readString();
        isFriend = in.readByte() != 0;
        blacklistId = in.readInt();
    }

    /**
     * Subclasses call this first and then append their own fields, so adding a field here shifts
     * every subclass read; any field must be added to both the read and write sides together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeInt(fromUserId);
        dest.writeInt(toUserId);
        dest.writeString(hxUserName);
        dest.writeString(mobile);
        dest.writeString(userName);
        dest.writeString(realName);
        dest.writeString(nickName);
        dest.writeString(dcNickName);
        dest.writeString(userIcon);
        dest.writeByte((byte) (isFriend ? 1 : 0));
        dest.writeInt(blacklistId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserSimpleProfile> CREATOR = new Creator<UserSimpleProfile>() {
        @Override
        public UserSimpleProfile createFromParcel(Parcel in) {
            return new UserSimpleProfile(in);
        }

        @Override
        public UserSimpleProfile[] newArray(int size) {
            return new UserSimpleProfile[size];
        }
    };

    /**
     * Equality looks only at hxUserName, userId and fromUserId, so names, mobile, toUserId,
     * blacklistId and isFriend are ignored. Two null hxUserName values count as equal. Because of
     * instanceof, a UserProfile can equal a UserSimpleProfile that carries the same three values.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof UserSimpleProfile)) return false;
        UserSimpleProfile profile = (UserSimpleProfile) o;
        return Objects.equals(profile.hxUserName, hxUserName) &&
                profile.userId == userId &&
                profile.fromUserId == fromUserId;
    }

    /**
     * Hashes the same three fields that equals compares, so equal objects produce equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId, fromUserId, hxUserName);
    }
}
