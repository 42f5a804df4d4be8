package com.galdevo.dreamschat.entry;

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
     * Maps the sex codes to display labels; any other value, including an unset 0, yields "未知".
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
     * Equality is exactly the parent's: hxUserName, userId and fromUserId. None of this class's
     * own fields take part.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Codes stored in sex.
     */
    public interface Sex {
        int MAN = 1;
        int WOMAN = 2;
    }

    /**
     * Codes stored in registerStep; 1 marks a first login.
     */
    public interface RegisterStep {
        int FIRST_LOGIN = 1;
        int NORMAL = 2;
    }
}
