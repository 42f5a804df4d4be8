package com.hyphenate.easeui.domain;

/** Stand-in for the EaseUI kit's avatar options (the kit is not served): shape 1 draws avatars round. */
public class EaseAvatarOptions {
    private int avatarShape;

    public int getAvatarShape() {
        return avatarShape;
    }

    public void setAvatarShape(int avatarShape) {
        this.avatarShape = avatarShape;
    }
}
