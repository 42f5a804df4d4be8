package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

/**
 * Stand-in for the IM SDK's options. Only auto-login acts here (a saved session is resumed by
 * EMClient.init); the others concern the vendor's cloud and attachments and are only kept.
 */
public class EMOptions {
    boolean autoLogin = true;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setRequireAck(boolean requireAck) {
    }

    public void setPushConfig(EMPushConfig pushConfig) {
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
    }

    public void setAutoTransferMessageAttachments(boolean transfer) {
    }

    public void setAutoDownloadThumbnail(boolean download) {
    }
}
