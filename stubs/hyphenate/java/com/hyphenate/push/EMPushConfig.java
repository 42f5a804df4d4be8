package com.hyphenate.push;

import android.content.Context;

/**
 * Stand-in for the IM SDK's vendor push settings. Vendor push is a service that cannot be had
 * here, so the builder takes the settings and the config carries none.
 */
public class EMPushConfig {

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder enableMiPush(String appId, String appKey) {
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            return this;
        }

        public Builder enableHWPush() {
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig();
        }
    }
}
