/*
 * Builds Glide bitmap requests for image views. A static option set, scaled to 480x320 with
 * fit-center and a fallback error drawable, serves Base64 images loaded straight into an
 * ImageView. loadImage builds its own option set for each call, using the width and height passed
 * in, and hands the result to an ImageTarget, which enforces a size limit when showing full
 * screen. Both paths skip the disk cache. loadImageDefault is loadImage with 480x320 and no
 * full-screen mode.
 */
package images;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.RequestBuilder;
import com.milalia.eptt.jcommon.Debugger;

import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.BaseRequestOptions;

import kotlin.Unit;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.RequestManager;

public final class ImageLoader {

    public static final RequestOptions imageOptions;

    static {
        // The override below is ICONSIZE times 15 by ICONSIZE times 10, which is 480 by 320
        // pixels.
        final int ICONSIZE = 32;

        // The decode is downsampled with FIT_CENTER and then transformed with FitCenter to fit the
        // override size.
        BaseRequestOptions a = (RequestOptions) new RequestOptions().downsample(DownsampleStrategy.FIT_CENTER);
        DownsampleStrategy sharedTransitionOptions = DownsampleStrategy.FIT_CENTER;
        a = a.transform(new FitCenter());

        RequestOptions sharedOptions = (RequestOptions) a;
        a = (RequestOptions) sharedOptions.override(ICONSIZE * 15, ICONSIZE * 10);
        // Shown when a request built with these options fails.
        a = a.error(android.R.drawable.ic_menu_report_image);
        // Built once in the static initializer and shared by every loadBase64Image call.
        imageOptions = (RequestOptions) a;
    }

    public static void loadBase64Image(final ImageView iv, final String encoded, final Context ctxt) {
        RequestManager reqManager = com.bumptech.glide.Glide.with(ctxt);

        RequestBuilder requestBuilder = (RequestBuilder) reqManager
                .asBitmap();
        // The string is decoded as URL-safe Base64 before the request is made; invalid input makes
        // Base64.decode throw IllegalArgumentException, which this method does not catch.
        byte[] imgBytes = Base64.decode(encoded, Base64.URL_SAFE);
        requestBuilder = requestBuilder.load(imgBytes);

        RequestBuilder requestBuilder1 = requestBuilder.apply(imageOptions);
        // DiskCacheStrategy.NONE keeps decoded bytes out of Glide's disk cache.
        BaseRequestOptions reqOpts = requestBuilder1.diskCacheStrategy(DiskCacheStrategy.NONE);

        RequestBuilder loadBuilder = (RequestBuilder) reqOpts;

        loadBuilder.into(iv);
    }

    /**
     * Unlike imageOptions, these options apply no downsample strategy, only FitCenter, the given
     * override size and the error drawable.
     */
    public static void loadImage(Uri imageUri, ImageView imageView,
                                 byte[] imageBytes,
                                 Context ctxt, int widthPixels, int heightPixels, boolean fullScreen) {
        try {
            int width = widthPixels;
            int height = heightPixels;

            Debugger.i("GIML", "loadImage scaledWidth=" + width + " scaledHeight=" + height);

            BaseRequestOptions baseOpts = new RequestOptions();
            DownsampleStrategy sharedTransitionOptions = DownsampleStrategy.FIT_CENTER;
            baseOpts = baseOpts.transform(new FitCenter());
            baseOpts = ((RequestOptions) baseOpts).override(width, height);
            baseOpts = ((RequestOptions) baseOpts).error(android.R.drawable.ic_menu_report_image);
            RequestOptions choiceOptions = (RequestOptions) baseOpts;

            RequestManager reqManager = com.bumptech.glide.Glide.with(ctxt);

            RequestBuilder requestBuilder = (RequestBuilder) reqManager
                    .asBitmap();

            // A non-null Uri takes priority, and imageBytes is used only when the Uri is null.
            if (imageUri != null) {
                requestBuilder = requestBuilder.load((Object) imageUri);
            } else {
                requestBuilder = requestBuilder.load((Object) imageBytes);
            }

            RequestBuilder requestBuilder1 = requestBuilder.apply(choiceOptions);
            BaseRequestOptions reqOpts = requestBuilder1.diskCacheStrategy(DiskCacheStrategy.NONE);
            // dontAnimate, together with GifOptions.DISABLE_ANIMATION below, stops both
            // cross-fades and GIF playback.
            RequestBuilder transitionBuilder = (RequestBuilder) ((RequestBuilder) reqOpts).dontAnimate();

            // The target, not the ImageView, decides what is shown and applies the full-screen
            // size check.
            ImageTarget viewTarget = new ImageTarget(fullScreen, imageView, ctxt);

            transitionBuilder = (RequestBuilder) transitionBuilder.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
            transitionBuilder.into(viewTarget);

        } catch (Exception e) {
            e.printStackTrace();
            Debugger.e("GIML", "loadImage fatal error trace=" + Unit.INSTANCE);
        }

    }

    /**
     * Uses the same 480x320 size as the static options, without full-screen checks.
     */
    public static void loadImageDefault(Uri uri, ImageView iv, byte[] imgBytes,
                                        Context ctxt) {
        int width = 480;
        int height = 320;
        boolean fullScreen = false;
        loadImage(uri, iv, imgBytes, ctxt, width, height, fullScreen);
    }
}
