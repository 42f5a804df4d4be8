/*
 * Holds one match record: ids, status and percentage ints, the matched user's UserProfile and an
 * expiry date, carried between Android components as a Parcelable. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so both must change together.
 */
package com.galdevo.dreamschat.presentation.chat.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdevo.dreamschat.entry.UserProfile;

import java.util.Date;

public class DreamFriend implements Parcelable {
    public int matchId;
    public int userId;
    public int status;
    public int message;
    public int matchUserId;
    public int matchPercentage;
    public UserProfile matchUser;
    public Date expiredDate;

    public DreamFriend() {

    }

    /**
     * Reads the six ints, the expiry long and then the nested profile, in the order writeToParcel
     * writes them.
     */
    protected DreamFriend(Parcel in) {
        this.matchId = in.readInt();
        this.userId = in.readInt();
        this.status = in.readInt();
        this.message = in.readInt();
        this.matchUserId = in.readInt();
        this.matchPercentage = in.readInt();
        long tmp = in.readLong();
        // -1 marks a null date, so a date whose epoch milliseconds are exactly -1 also reads back
        // as null.
        this.expiredDate = tmp == -1 ? null : new Date(tmp);
        this.matchUser = in.readParcelable(UserProfile.class.getClassLoader());
    }

    public static final Creator<DreamFriend> CREATOR = new Creator<DreamFriend>() {
        @Override
        public DreamFriend createFromParcel(Parcel source) {
            return new DreamFriend(source);
        }

        @Override
        public DreamFriend[] newArray(int size) {
            return new DreamFriend[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.matchId);
        dest.writeInt(this.userId);
        dest.writeInt(this.status);
        dest.writeInt(this.message);
        dest.writeInt(this.matchUserId);
        dest.writeInt(this.matchPercentage);
        // Dates go into the parcel as epoch milliseconds, because Parcel has no Date type.
        dest.writeLong(expiredDate != null ? expiredDate.getTime() : -1);
        dest.writeParcelable(this.matchUser, flags);
    }
}
