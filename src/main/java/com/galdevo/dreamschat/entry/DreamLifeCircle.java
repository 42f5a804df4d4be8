/*
 * Carries one circle topic together with its author's display data, its images, comments, likes
 * and dislikes, and the viewer's own flags. It implements Parcelable so it can travel between
 * Android components. The protected constructor reads values in exactly the order writeToParcel
 * writes them, and CREATOR is the entry point the framework calls. The nested Image, Comment and
 * Like classes follow the same pattern and are written inside the parent as typed lists, each
 * rebuilt through its own CREATOR.
 */
package com.galdevo.dreamschat.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class DreamLifeCircle implements Parcelable {
    //topic属性
    public int topicId;
    public int userId;
    public int circleType;
    public int topicType;
    public String topicTitle;
    public String topicContent;
    public String coverImg;
    public String videoUrl;
    public String articleUrl;
    public String voiceUrl;
    public double price;
    public int updaterId;
    public int activated;
    public int countGoodAppraise;
    public int countBadAppraise;
    /**
     * isPraise is an int and goes through writeInt, unlike the boolean flags below, which each
     * take a single byte.
     */
    public int isPraise;
    //user属性
    public String hxUserName;
    public String userIcon;
    public String nickName;
    //relation属性
    public List<Image> imageUrls;
    public List<Comment> commentList;
    public List<Like> likeList;
    public List<Like> dislikeList;
    public int commentCount;
    public int likeCount;
    public int dislikeCount;
    public int collectCount;
    public boolean isLiked;
    public boolean isDisliked;
    public boolean isCollected;
    public boolean isPayed;

    //未知属性
    public Date updatedDate;
    public Date createdDate;
    public String groupId;
    public Object relationId;

    /**
     * Reads each value with the same type and at the same position that writeToParcel uses.
     * Inserting or reordering a field on one side alone shifts every later read and corrupts the
     * object. Fields that writeToParcel does not write keep their Java defaults.
     */
    protected DreamLifeCircle(Parcel in) {
        topicId = in.readInt();
        userId = in.readInt();
        circleType = in.readInt();
        topicType = in.readInt();
        topicTitle = in.readString();
        topicContent = in.readString();
        coverImg = in.readString();
        videoUrl = in.readString();
        articleUrl = in.readString();
        voiceUrl = in.readString();
        price = in.readDouble();
        updaterId = in.readInt();
        activated = in.readInt();
        countGoodAppraise = in.readInt();
        countBadAppraise = in.readInt();
        isPraise = in.readInt();
        hxUserName = in.readString();
        userIcon = in.readString();
        nickName = in.readString();
        // Each list is rebuilt with its element class's CREATOR; both like lists use Like.CREATOR
        // because both hold Like objects.
        imageUrls = in.createTypedArrayList(Image.CREATOR);
        commentList = in.createTypedArrayList(Comment.CREATOR);
        likeList = in.createTypedArrayList(Like.CREATOR);
        dislikeList = in.createTypedArrayList(Like.CREATOR);
        commentCount = in.readInt();
        likeCount = in.readInt();
        dislikeCount = in.readInt();
        collectCount = in.readInt();
        // Booleans come back from bytes, and any non-zero byte counts as true, which matches the 1
        // or 0 that writeToParcel writes.
        isLiked = in.readByte() != 0;
        isDisliked = in.readByte() != 0;
        isCollected = in.readByte() != 0;
        isPayed = in.readByte() != 0;
    }

    /**
     * Writes the flattened form. The order here is the contract the constructor reads back, and
     * the strings may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(topicId);
        dest.writeInt(userId);
        dest.writeInt(circleType);
        dest.writeInt(topicType);
        dest.writeString(topicTitle);
        dest.writeString(topicContent);
        dest.writeString(coverImg);
        dest.writeString(videoUrl);
        dest.writeString(articleUrl);
        dest.writeString(voiceUrl);
        dest.writeDouble(price);
        dest.writeInt(updaterId);
        dest.writeInt(activated);
        dest.writeInt(countGoodAppraise);
        dest.writeInt(countBadAppraise);
        dest.writeInt(isPraise);
        dest.writeString(hxUserName);
        dest.writeString(userIcon);
        dest.writeString(nickName);
        // writeTypedList writes the size and then passes each element to its own writeToParcel, so
        // Image, Comment and Like must stay Parcelable.
        dest.writeTypedList(imageUrls);
        dest.writeTypedList(commentList);
        dest.writeTypedList(likeList);
        dest.writeTypedList(dislikeList);
        dest.writeInt(commentCount);
        dest.writeInt(likeCount);
        dest.writeInt(dislikeCount);
        dest.writeInt(collectCount);
        // Each boolean becomes one byte, 1 or 0; for example, a true isLiked writes 1 and is read
        // back as true.
        dest.writeByte((byte) (isLiked ? 1 : 0));
        dest.writeByte((byte) (isDisliked ? 1 : 0));
        dest.writeByte((byte) (isCollected ? 1 : 0));
        dest.writeByte((byte) (isPayed ? 1 : 0));
    }

    /**
     * No file descriptors are carried, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework calls createFromParcel to rebuild an instance and newArray to allocate arrays
     * of this type.
     */
    public static final Creator<DreamLifeCircle> CREATOR = new Creator<DreamLifeCircle>() {
        @Override
        public DreamLifeCircle createFromParcel(Parcel in) {
            return new DreamLifeCircle(in);
        }

        @Override
        public DreamLifeCircle[] newArray(int size) {
            return new DreamLifeCircle[size];
        }
    };

    /**
     * One picture of a topic with a regular URL and a large one; topicId links it back to its
     * topic. Its dates are strings here, unlike the Date fields of the parent.
     */
    public static class Image implements Parcelable {
        public int imageId;
        public int topicId;
        public String imageUrl;
        public String bigimageUrl;
        public int activated;
        public int deleted;
        public String updatedDate;
        public String createdDate;

        /**
         * Mirrors writeToParcel below: two ints, two strings, two ints, then two strings.
         */
        protected Image(Parcel in) {
            imageId = in.readInt();
            topicId = in.readInt();
            imageUrl = in.readString();
            bigimageUrl = in.readString();
            activated = in.readInt();
            deleted = in.readInt();
            updatedDate = in.readString();
            createdDate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(imageId);
            dest.writeInt(topicId);
            dest.writeString(imageUrl);
            dest.writeString(bigimageUrl);
            dest.writeInt(activated);
            dest.writeInt(deleted);
            dest.writeString(updatedDate);
            dest.writeString(createdDate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };
    }

    /**
     * A comment on a topic that names both sender and receiver, each by id, icon, nickname and hx
     * name.
     */
    public static class Comment implements Parcelable {
        public int commentId;
        public int fromUserId;
        public int topicId;
        public int commentType;
        public String commentContent;
        public int toUserId;
        public String fromUserIcon;
        public String fromNickName;
        public String fromHxUserName;
        public String toUserIcon;
        public String toNickName;
        public String toHxUserName;
        public Date updatedDate;
        public Date createdDate;

        /**
         * Reads twelve values in writeToParcel's order. toUserId sits between commentContent and
         * the sender's strings, so the reads must keep that position.
         */
        protected Comment(Parcel in) {
            commentId = in.readInt();
            fromUserId = in.readInt();
            topicId = in.readInt();
            commentType = in.readInt();
            commentContent = in.readString();
            toUserId = in.readInt();
            fromUserIcon = in.readString();
            fromNickName = in.readString();
            fromHxUserName = in.readString();
            toUserIcon = in.readString();
            toNickName = in.readString();
            toHxUserName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(commentId);
            dest.writeInt(fromUserId);
            dest.writeInt(topicId);
            dest.writeInt(commentType);
            dest.writeString(commentContent);
            dest.writeInt(toUserId);
            dest.writeString(fromUserIcon);
            dest.writeString(fromNickName);
            dest.writeString(fromHxUserName);
            dest.writeString(toUserIcon);
            dest.writeString(toNickName);
            dest.writeString(toHxUserName);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public static final Creator<Comment> CREATOR = new Creator<Comment>() {
            @Override
            public Comment createFromParcel(Parcel in) {
                return new Comment(in);
            }

            @Override
            public Comment[] newArray(int size) {
                return new Comment[size];
            }
        };
    }

    /**
     * One entry made by a user on a topic; the parent keeps these in both likeList and
     * dislikeList, and likeType is stored as a plain int.
     */
    public static class Like implements Parcelable {
        public int likeId;
        public int userId;
        public int topicId;
        public int likeType;
        public String nickName;
        public String userIcon;
        public String hxUserName;

        protected Like(Parcel in) {
            likeId = in.readInt();
            userId = in.readInt();
            topicId = in.readInt();
            likeType = in.readInt();
            nickName = in.readString();
            userIcon = in.readString();
            hxUserName = in.readString();
        }

        /**
         * Builds an entry from the user id, topic id and type alone; likeId stays 0 and the
         * nickname, icon and hx name stay null.
         */
        public Like(int userId, int topicId, int likeType) {
            this.userId = userId;
            this.topicId = topicId;
            this.likeType = likeType;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(likeId);
            dest.writeInt(userId);
            dest.writeInt(topicId);
            dest.writeInt(likeType);
            dest.writeString(nickName);
            dest.writeString(userIcon);
            dest.writeString(hxUserName);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public static final Creator<Like> CREATOR = new Creator<Like>() {
            @Override
            public Like createFromParcel(Parcel in) {
                return new Like(in);
            }

            @Override
            public Like[] newArray(int size) {
                return new Like[size];
            }
        };
    }

}
