/*
 * Builds Fresco image requests and attaches them to SimpleDraweeView widgets, and offers cache
 * eviction and prefetch helpers. The String load overloads turn a null url into an empty Uri and
 * delegate to the Uri overloads. Each load builds an ImageRequest, resizes it when a size applies,
 * and wraps it in a controller that reuses the view's old controller and autoplays animations.
 * loadWithCallback follows the same path but skips empty urls and can attach a listener. preLoad
 * fills the bitmap cache without any view.
 */
package com.galdevo.dreamschat.utils.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hyphenate.util.DensityUtil;

public class FrescoLoader {

    public static void load(String url, SimpleDraweeView draweeView){
        Uri uri = Uri.parse(url == null ?"" : url);
        load(uri, draweeView);
    }

    /**
     * A null uri is swapped for an empty Uri rather than skipped, so the view still gets a new
     * controller. The decode size is fixed at a 50 dp square, converted to pixels for the view's
     * context.
     */
    public static void load(Uri uri, SimpleDraweeView draweeView){
        if (uri == null){
            uri = Uri.parse("");
        }
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        requestBuilder.setResizeOptions(new ResizeOptions(DensityUtil.dip2px(draweeView.getContext(), 50),
                DensityUtil.dip2px(draweeView.getContext(), 50)));

        DraweeController dc = Fresco.newDraweeControllerBuilder()
                .setImageRequest(requestBuilder.build())
                .setUri(uri).setOldController(draweeView.getController())
                .setAutoPlayAnimations(true).build();
        draweeView.setController(dc);
    }

    public static void load(String url, SimpleDraweeView draweeView, int width, int height){
        Uri uri = Uri.parse(url == null ?"" : url);
        load(uri, draweeView, width, height);
    }

    /**
     * A null uri leaves the view's current controller untouched. The String overload never reaches
     * this case because it parses "" instead of null.
     */
    public static void load(Uri uri, SimpleDraweeView draweeView, int width, int height){
        if (uri != null){
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
            // -1 in either dimension turns resizing off. For example, 200 by -1 decodes at the
            // source's full size.
            if (width != -1 && height != -1){
                requestBuilder.setResizeOptions(new ResizeOptions(width, height));
            }

            DraweeController dc = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(requestBuilder.build())
                    .setOldController(draweeView.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            draweeView.setController(dc);
        }
    }

    /**
     * Removes the uri from Fresco's caches so that the next load of the same url fetches it again.
     */
    public static void cleanCache(String url){
        Uri uri = Uri.parse(url);
        Fresco.getImagePipeline().evictFromCache(uri);
    }

    public static void loadWithCallback(String url, SimpleDraweeView draweeView, BaseControllerListener<? super ImageInfo> listener){
        loadWithCallback(url, draweeView, -1, -1, listener);
    }

    /**
     * A null or empty url leaves the view untouched, and the listener is then never called.
     */
    public static void loadWithCallback(String url, SimpleDraweeView draweeView, int width, int height, BaseControllerListener<? super ImageInfo> listener){
        if (!TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
            if (width != -1 && height != -1) {
                requestBuilder.setResizeOptions(new ResizeOptions(width, height));
            }

            PipelineDraweeControllerBuilder dc = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(requestBuilder.build())
                    .setOldController(draweeView.getController())
                    .setAutoPlayAnimations(true);

            // A null listener simply means no load events are reported.
            if (listener != null){
                dc.setControllerListener(listener);
            }

            draweeView.setController(dc.build());
        }

    }

    /**
     * Callback pair for a bitmap download: success hands over the bitmap, and failure carries no
     * details.
     */
    public interface OnDownloadBitmapCallback {
        void onSuccess(Bitmap bitmap);
        void onFailure();
    }

    /**
     * FULL_FETCH lets the prefetch go all the way to the network if no cache holds the image. The
     * null caller context means no caller is tied to the request.
     */
    public static void preLoad(String url){
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        ImagePipeline imagePipeline = Fresco.getImagePipeline();

        ImageRequest imageRequest = requestBuilder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).build();
        imagePipeline.prefetchToBitmapCache(imageRequest, null);
    }
}
