/*
 * Full user profile that extends the simple profile with account, location, album, prompt and
 * dream data. It is Parcelable by chaining: the superclass writes and reads its own fields first,
 * then this class appends its own, so both halves must stay in step. The album lists reuse
 * DreamLifeCircle.Image as typed Parcelables. Dreams go through the generic list path because
 * DreamProfile is only Serializable. Equality and hashing are inherited unchanged from the
 * superclass.
 */
package com.galdevo.dreamschat.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdevo.dreamschat.entry.DreamLifeCircle.Image;

import java.util.List;

public class UserProfile extends UserSimpleProfile implements Parcelable {

    public String hxPassword;
    public int hasDream;
    public String sign;
    public String dreamCode;
    public String qrCode;
    public String birthday;
    public double balance;
    public String occupationName;
    public String dontDisturb;
    public int cityId;
    public String cityName;
    public int level;

    //1:男  2:女
    public int sex;
    public String chatPassword;

    public String alipayUserId;

    public List<Image> lifeAlbumList;
    public List<Image> dreamAlbumList;
    public String voiceInvite;
    public String videoInvite;
    public String voicePrompt;
    /**
     * videoPrompt is an int while voicePrompt is a String, so their parcel calls differ: writeInt
     * versus writeString.
     */
    public int videoPrompt;
    public int registerStep;
    public int provinceId;
    public String provinceName;
    public int districtId;
    public String districtName;
    public int pushNmu;
    public int createGroupNum;
    public String updatedDate;
    public String createdDate;
    public List<DreamProfile> dreamList;

    /**
     * No-argument constructor, needed because declaring the Parcel constructor removes the
     * implicit default one.
     */
    public UserProfile() {
    }

    /**
     * The parent's fields come first, then this class's in writeToParcel's order.
     */
    protected UserProfile(Parcel in) {
        super(in);
        hxPassword = in.readString();
        hasDream = in.readInt();
        sign = in.readString();
        dreamCode = in.readString();
        qrCode = in.readString();
        birthday = in.readString();
        balance = in.readDouble();
        occupationName = in.readString();
        dontDisturb = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        level = in.readInt();
        sex = in.readInt();
        chatPassword = in.readString();
        alipayUserId = in.readString();
        // Both albums are rebuilt through Image.CREATOR, and a list written as null comes back
        // null.
        lifeAlbumList = in.createTypedArrayList(Image.CREATOR);
        dreamAlbumList = in.createTypedArrayList(Image.CREATOR);
        voiceInvite = in.readString();
        videoInvite = in.readString();
        voicePrompt = in.readString();
        videoPrompt = in.readInt();
        registerStep = in.readInt();
        provinceId = in.readInt();
        provinceName = in.readString();
        districtId = in.readInt();
        districtName = in.readString();
        pushNmu = in.readInt();
        createGroupNum = in.readInt();
        updatedDate = in.readString();
        createdDate = in.readString();
        // readArrayList needs a class loader to resolve each serialized element, so DreamProfile's
        // loader is passed. The untyped result is assigned to List<DreamProfile>.
        dreamList = in.readArrayList(DreamProfile.class.getClassLoader());
    }

    /**
     * super.writeToParcel must stay the first call; moving it would shift every field that the
     * constructor reads after super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(hxPassword);
        dest.writeInt(hasDream);
        dest.writeString(sign);
        dest.writeString(dreamCode);
        dest.writeString(qrCode);
        dest.writeString(birthday);
        dest.writeDouble(balance);
        dest.writeString(occupationName);
        dest.writeString(dontDisturb);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeInt(level);
        dest.writeInt(sex);
        dest.writeString(chatPassword);
        dest.writeString(alipayUserId);
        dest.writeTypedList(lifeAlbumList);
        dest.writeTypedList(dreamAlbumList);
        dest.writeString(voiceInvite);
        dest.writeString(videoInvite);
        dest.writeString(voicePrompt);
        dest.writeInt(videoPrompt);
        dest.writeInt(registerStep);
        dest.writeInt(provinceId);
        dest.writeString(provinceName);
        dest.writeInt(districtId);
        dest.writeString(districtName);
        dest.writeInt(pushNmu);
        dest.writeInt(createGroupNum);
        dest.writeString(updatedDate);
        dest.writeString(createdDate);
        // DreamProfile is Serializable, so the list is written element by element as such.
        dest.writeList(dreamList);
    }

    /**
     * Hides the inherited CREATOR, so unparceling through this class yields a UserProfile rather
     * than a UserSimpleProfile.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    /**
     * Maps sex to a display label: 1 gives the MAN label, 2 gives the WOMAN label, and any other
     * value, such as an unset 0, gives the unknown label.
     */
    public CharSequence getSex() {
        switch (sex) {
            case Sex.MAN:
                return "男";
            case Sex.WOMAN:
                return "女";
            default:
                return "未知";
        }
    }

    /**
     * Delegates to the superclass, so two profiles match on hxUserName, userId and fromUserId
     * alone; no field declared here affects equality.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Uses the same inherited hash so that it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * The values stored in sex, which getSex matches on.
     */
    public interface Sex {
        int MAN = 1;
        int WOMAN = 2;
    }

    public interface RegisterStep {
        int FIRST_LOGIN = 1;
        int NORMAL = 2;
    }
}
