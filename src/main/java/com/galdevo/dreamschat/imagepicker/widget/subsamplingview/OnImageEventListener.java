package com.galdevo.dreamschat.imagepicker.widget.subsamplingview;

/**
 * Every callback is empty, so a subclass overrides only the events it cares about.
 */
public class OnImageEventListener {

    public void onReady() {

    }

    /**
     * @param sWidth source-image width.
     * @param sHeight source-image height.
     */
    public void onImageLoaded(int sWidth, int sHeight) {

    }

    /**
     * Called when a preview image could not be loaded.
     *
     * @param e The exception thrown.
     */
    public void onPreviewLoadError(Exception e) {

    }

    /**
     * Called when the image could not be loaded.
     *
     * @param e The exception thrown.
     */
    public void onImageLoadError(Exception e) {

    }

    /**
     * An image tile could not be loaded.
     *
     * @param e The exception thrown.
     */
    public void onTileLoadError(Exception e) {

    }

}
