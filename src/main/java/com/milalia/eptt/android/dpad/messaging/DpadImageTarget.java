/*
 * Receives the bitmap that DpadImageLoader decodes, saves it to the gallery and reports the
 * outcome through the loader's saveResultCallback. A failed load reports false. When saveToGallery
 * was requested and the save returned a uri, a ShareImageIntent carrying that uri is dispatched on
 * the loader's saveEvents.
 */
package com.milalia.eptt.android.dpad.messaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.messaging.ImageSaver;

import com.milalia.eptt.jcommon.Debugger;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.Unit;

public final class DpadImageTarget extends CustomTarget<Bitmap> {

    public final Context context;
    public final DpadImageLoader loader;
    public final boolean saveToGallery;

    public DpadImageTarget(Context context, DpadImageLoader imageLoader, boolean saveToGallery) {
        super();
        this.context = context;
        this.loader = imageLoader;
        this.saveToGallery = saveToGallery;
    }

    /**
     * The target keeps no reference to the bitmap, so a cleared load needs no cleanup.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        loader.saveResultCallback.invoke(Boolean.FALSE);
    }

    @Override
    public final void onResourceReady(Bitmap groupChatImage, Transition<? super Bitmap> transition) {
        Debugger.i("TAG", "onResourceReady : image ready to save");
        DpadImageLoader imageLoader = loader;
        Function1<Boolean, Unit> callback = imageLoader.saveResultCallback;
        // The callback is handed to ImageSaver rather than invoked here. When the returned uri is
        // null, no share event is sent.
        Uri saveBitmapToGallery = ImageSaver.saveBitmapToGallery(context, groupChatImage, callback);
        if (saveBitmapToGallery != null) {
            if (saveToGallery) {
                DpadImageLoader imageLoader2 = loader;
                ShareImageIntent event = new ShareImageIntent(saveBitmapToGallery);
                imageLoader2.saveEvents.dispatch(event);
            }
        }
    }
}
