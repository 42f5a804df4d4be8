/*
 * Fresco-backed ImageLoader that loads a Uri into a DraweeView, with optional downscaling, and
 * creates the Drawee views it binds into. The two-argument bindImage passes 0 for both sizes,
 * which means no resizing.
 */
package com.galdevo.dreamschat.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galdevo.dreamschat.imagepicker.util.ScaleTypeFillCenterInside;

public class FrescoImageLoader implements ImageLoader {

    /**
     * Fresco is started at most once, however many loaders are created; it is given the Context
     * passed in.
     */
    public FrescoImageLoader(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }

    @Override
    public void bindImage(ImageView imageView, Uri imageUri, int width, int height) {
        // Any view that is not a DraweeView, such as a plain ImageView, is skipped silently and
        // shows no image.
        if (!(imageView instanceof DraweeView)) return;
        DraweeView draweeView = (DraweeView) imageView;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(imageUri);
        // Resizing applies only when both sizes are positive: 200 by 200 asks Fresco to decode at
        // about that size, while 0 by 0 or 200 by 0 decodes at full size.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(request)
                .build();
        draweeView.setController(controller);
    }

    @Override
    public void bindImage(ImageView imageView, Uri imageUri) {
        bindImage(imageView, imageUri, 0, 0);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }

    @Override
    public ImageView createFakeImageView(Context context) {
        SimpleDraweeView draweeView = new SimpleDraweeView(context);
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        // This view differs from createImageView only in using the fill-center-inside scale type
        // for its image.
        hierarchy.setActualImageScaleType(ScaleTypeFillCenterInside.INSTANCE);
        return draweeView;
    }
}
