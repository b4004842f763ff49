package com.milalia.eptt.android.dpad.messaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.bumptech.glide.k_2;
import com.bumptech.glide.m_2;

import diskcache.CacheStrategies;
import diskcache.CacheStrategy;

import functions.ValueCallback;

import imageoptions.BaseImageOptions;
import imageoptions.ImageOptions;

import kotlinx.coroutines.flow.i_2;

import flows.FlowFactory;

import app.events2.ActionDispatcher;

/**
 * Decodes Base64 images with Glide and tracks the outcome of saving them.
 */
public final class DpadImageLoader {

    public final ValueCallback saveResultCallback;
    public final ActionDispatcher saveEvents;
    public final i_2 saveState;

    public DpadImageLoader() {
        this.saveEvents = new ActionDispatcher();
        // The save state starts as DEFAULT, which the compose collector ignores until a success or
        // failure arrives.
        this.saveState = FlowFactory.stateFlow(ImageSaveState.DEFAULT);
        this.saveResultCallback = new DpadImageLoader$showSuccessOrFailCb$1(this);
    }

    /**
     * Decodes a URL-safe Base64 image into a bitmap that the target saves;
     * when saveToGallery is set, the saved uri is also posted to saveEvents.
     */
    public final void decodeAndSave(Context context, String image, boolean saveToGallery) {
        m_2 requestManager = com.bumptech.glide.b_2.b(context).c(context);
        Context appContext = requestManager.b;
        com.bumptech.glide.b_2 glide = requestManager.a;
        // Flag 8 is Base64.URL_SAFE, so the input must use the '-' and '_' characters. Malformed
        // input throws IllegalArgumentException.
        k_2 requestBuilder = new k_2(glide, requestManager, Bitmap.class, appContext).a(m_2.o).C(Base64.decode(image, 8));
        CacheStrategy cacheStrategy = CacheStrategies.DEFAULT_STRATEGY;
        // Defaults are applied only where the caller's options have not already set the disk cache
        // (bit 4) or memory-cache skipping (bit 256).
        if (!BaseImageOptions.isSet(requestBuilder.a, 4)) {
            requestBuilder = requestBuilder.a((ImageOptions) new ImageOptions().diskCacheStrategy(cacheStrategy));
        }
        if (!BaseImageOptions.isSet(requestBuilder.a, 256)) {
            // The skip-memory-cache options are created once and then shared. Locking them with
            // auto-clone makes later changes work on a copy.
            if (ImageOptions.skipMemoryCacheOptions == null) {
                ImageOptions options = (ImageOptions) new ImageOptions().skipMemoryCache(true);
                if (options.locked && !options.autoCloneEnabled) {
                    throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
                }
                options.autoCloneEnabled = true;
                options.locked = true;
                ImageOptions.skipMemoryCacheOptions = options;
            }
            requestBuilder = requestBuilder.a(ImageOptions.skipMemoryCacheOptions);
        }
        // The disk cache strategy is set again without the guard, so it overrides whatever the
        // options set.
        k_2 requestBuilder2 = (k_2) requestBuilder.d(cacheStrategy);
        DpadImageTarget target = new DpadImageTarget(context, this, saveToGallery);
        requestBuilder2.B(target, requestBuilder2);
    }
}
