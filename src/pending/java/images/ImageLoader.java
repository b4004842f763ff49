package images;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;

import cache.CachePolicy;

import com.bumptech.glide.k_2;
import com.milalia.eptt.jcommon.Debugger;

import decode.DecodeOptions;

import request.ImageRequestOptions;
import request.RequestOptionsBase;

import kotlin.Unit;

import transform.FitTransformation;
import transform.ScaleMode;
import transform.ScaleModes;

/**
 * Helpers that load images into views through Glide with fit scaling and an error image.
 */
public final class ImageLoader {

    public static final ImageRequestOptions imageOptions;

    static {
        // The static options are sized 480x320, which is 32 times 15 by 32 times 10.
        final int ICONSIZE = 32;

        RequestOptionsBase a = (ImageRequestOptions) new ImageRequestOptions().prepare();
        ScaleMode sharedTransitionOptions = ScaleModes.FIT;
        a = a.transform(new FitTransformation());

        ImageRequestOptions sharedOptions = (ImageRequestOptions) a;
        a = (ImageRequestOptions) sharedOptions.size(ICONSIZE * 15, ICONSIZE * 10);
        a = a.error();
        imageOptions = (ImageRequestOptions) a;
    }

    /**
     * The string is decoded as URL-safe Base64; an invalid string throws IllegalArgumentException
     * to the caller, because this method has no catch.
     */
    public static void loadBase64Image(final ImageView iv, final String encoded, final Context ctxt) {
        com.bumptech.glide.m_2 reqManager = com.bumptech.glide.b_2.b(ctxt).c(ctxt);

        k_2 requestBuilder = (k_2) new k_2(reqManager.a, reqManager, Bitmap.class, reqManager.b)
                .a(com.bumptech.glide.m_2.o);
        byte[] imgBytes = Base64.decode(encoded, Base64.URL_SAFE);
        requestBuilder = requestBuilder.C(imgBytes);

        k_2 requestBuilder1 = (k_2) requestBuilder.a(imageOptions);
        RequestOptionsBase reqOpts = requestBuilder1.d(CachePolicy.DEFAULT);

        k_2 loadBuilder = (k_2) reqOpts;

        loadBuilder.A(iv);
    }

    /**
     * A non-null URI takes priority over the bytes. Any exception is logged and swallowed, so on
     * failure the view stays unchanged.
     */
    public static void loadImage(Uri imageUri, ImageView imageView,
                                 byte[] imageBytes,
                                 Context ctxt, int widthPixels, int heightPixels, boolean fullScreen) {
        try {
            int width = widthPixels;
            int height = heightPixels;

            Debugger.i("GIML", "loadImage scaledWidth=" + width + " scaledHeight=" + height);

            // Options are built for each call so that each call can use its own size.
            RequestOptionsBase baseOpts = new ImageRequestOptions();
            ScaleMode sharedTransitionOptions = ScaleModes.FIT;
            baseOpts = baseOpts.transform(new FitTransformation());
            baseOpts = ((ImageRequestOptions) baseOpts).size(width, height);
            baseOpts = ((ImageRequestOptions) baseOpts).error();
            ImageRequestOptions choiceOptions = (ImageRequestOptions) baseOpts;

            com.bumptech.glide.m_2 reqManager = com.bumptech.glide.b_2.b(ctxt).c(ctxt);

            k_2 requestBuilder = (k_2) new k_2(reqManager.a, reqManager, Bitmap.class, reqManager.b)
                    .a(com.bumptech.glide.m_2.o);

            if (imageUri != null) {
                requestBuilder = requestBuilder.C((Object) imageUri);
            } else {
                requestBuilder = requestBuilder.C((Object) imageBytes);
            }

            k_2 requestBuilder1 = (k_2) requestBuilder.a(choiceOptions);
            RequestOptionsBase reqOpts = requestBuilder1.d(CachePolicy.DEFAULT);
            k_2 transitionBuilder = (k_2) ((k_2) reqOpts).e();

            ImageTarget viewTarget = new ImageTarget(fullScreen, imageView, ctxt);

            transitionBuilder = (k_2) transitionBuilder.o(DecodeOptions.OPTION, Boolean.TRUE);
            // The custom target is used in place of the view, so the full-screen size check in
            // ImageTarget applies.
            transitionBuilder.B(viewTarget, transitionBuilder);

        } catch (Exception e) {
            e.printStackTrace();
            Debugger.e("GIML", "loadImage fatal error trace=" + Unit.INSTANCE);
        }

    }

    /**
     * Loads at 480x320, not full screen.
     */
    public static void loadImageDefault(Uri uri, ImageView iv, byte[] imgBytes,
                                        Context ctxt) {
        int width = 480;
        int height = 320;
        boolean fullScreen = false;
        loadImage(uri, iv, imgBytes, ctxt, width, height, fullScreen);
    }
}
