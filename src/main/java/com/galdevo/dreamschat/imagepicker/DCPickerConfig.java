/*
 * Carries the picker's shared settings: an ImageLoader and a Context, both set through the nested
 * Builder and then read back through getters. The fields are copied once in the private
 * constructor, so later Builder calls do not change a config that is already built. Nothing is
 * checked, so a setter that is never called leaves its getter returning null.
 */
package com.galdevo.dreamschat.imagepicker;

import android.content.Context;

public class DCPickerConfig {
    private ImageLoader imageLoader;
    private Context appContext;

    private DCPickerConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        appContext = builder.context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public Context getAppContext() {
        return appContext;
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private Context context;

        public Builder() {

        }

        public Builder setAppContext(Context context){
            this.context = context;
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        /**
         * May be called more than once; each call snapshots the Builder's current values into a
         * new config.
         */
        public DCPickerConfig build() {
            return new DCPickerConfig(this);
        }

    }

}
