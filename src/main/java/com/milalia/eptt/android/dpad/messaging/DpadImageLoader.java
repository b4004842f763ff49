package com.milalia.eptt.android.dpad.messaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.events2.ActionDispatcher;

/**
 * Decodes Base64 images with Glide and tracks the outcome of saving them.
 */
public final class DpadImageLoader {

    public final Function1<Boolean, Unit> saveResultCallback;
    public final ActionDispatcher saveEvents;
    public final MutableStateFlow<ImageSaveState> saveState;

    public DpadImageLoader() {
        this.saveEvents = new ActionDispatcher();
        // The save state starts as DEFAULT, which the compose collector ignores until a success or
        // failure arrives.
        this.saveState = StateFlowKt.MutableStateFlow(ImageSaveState.DEFAULT);
        this.saveResultCallback = new SaveResultCallback(this);
    }

    /**
     * Decodes a URL-safe Base64 image into a bitmap that the target saves;
     * when saveToGallery is set, the saved uri is also posted to saveEvents.
     */
    public final void decodeAndSave(Context context, String image, boolean saveToGallery) {
        // Flag 8 is Base64.URL_SAFE, so the input must use the '-' and '_' characters. Malformed
        // input throws IllegalArgumentException. Loaded from bytes, the bitmap is kept in neither
        // the disk nor the memory cache.
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(Base64.decode(image, 8))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        DpadImageTarget target = new DpadImageTarget(context, this, saveToGallery);
        request.into(target);
    }
}
