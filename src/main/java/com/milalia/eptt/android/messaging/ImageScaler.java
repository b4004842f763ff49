/*
 * Shrinks a bitmap until its JPEG encoding at quality 50 is at most 1.1 MiB, making up to six
 * passes that each rescale the original image by a smaller factor. A cancel flag is checked before
 * every pass and again when choosing the result. The class also exposes a view-state shared flow
 * and a scaling-state flow. When the debugLogging tunable is on, resizeImage calls dialog helpers
 * around measuring and scaling. resizeImage never resets the cancel flag, so callers must clear it
 * with setScalingCancelled(false) before the next resize.
 */
package com.milalia.eptt.android.messaging;

import app.text.Checks;

import android.graphics.Bitmap;

import kotlinx.coroutines.CoroutineScope;

import com.milalia.eptt.jcommon.Debugger;

import kotlin.Unit;

import kotlinx.coroutines.channels.BufferOverflow;

import java.io.ByteArrayOutputStream;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;


import app.messaging.NamedEvent;

import com.milalia.eptt.android.tunables.UiTunables;


public final class ImageScaler {
    public final CoroutineScope appScope;
    public final UiTunables uiTunable;
    /**
     * Has no replay and no buffer. With no collectors an emitted value is dropped; otherwise emit
     * suspends until every collector has taken it.
     */
    public final MutableSharedFlow viewStateFlow;
    /**
     * Read before each scaling pass and again by resizeImage's return. It stays set until
     * setScalingCancelled(false) is called.
     */
    public boolean scalingCancelled;

    public ImageScaler(CoroutineScope appCoroutineScope, UiTunables uiTunables) {
        Checks.checkNotNullParameter("appScope", appCoroutineScope);
        Checks.checkNotNullParameter("uiTunable", uiTunables);
        this.appScope = appCoroutineScope;
        this.uiTunable = uiTunables;
        this.viewStateFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    public static final void emitImageViewState(ImageScaler imageScaler, NamedEvent event) {
        Debugger.i("IU", "emitImageViewState viewState = " + event.name);
        ImageUtilEmitImageViewStateKt.emitImageViewState(imageScaler, event);
    }

    /**
     * Returns the byte length of the bitmap's JPEG encoding at quality 50, or -1 for a null bitmap
     * or any exception. A size of -1 is below the limit, so resizeImage then makes no scaling
     * pass.
     */
    public static int getJpegSize(Bitmap bitmap) {
        Debugger.v("IU", "getJpegSize");
        if (bitmap == null) {
            return -1;
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return byteArray.length;
        } catch (Exception e) {
            Debugger.e("IU", "getJpegSize Error getting jpeg size", e);
            return -1;
        }
    }

    public final void setScalingCancelled(boolean cancelled) {
        StringBuilder sb = new StringBuilder("imageScaling cancelScaling: ");
        sb.append(this.scalingCancelled);
        sb.append(" -> ");
        sb.append(cancelled);
        String message = sb.toString();
        Debugger.i("IU", message);
        this.scalingCancelled = cancelled;
    }

    /** Decodes the first length bytes of an image's data; mutable asks for a bitmap that can be drawn on. Null when they hold no image. */
    public final Bitmap loadBitmapFromData(byte[] data, int length, boolean mutable) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inMutable = mutable;
        return android.graphics.BitmapFactory.decodeByteArray(data, 0, length, options);
    }

    /**
     * Returns null if scaling was cancelled at any point. It returns the input bitmap when no pass
     * produced a bitmap (already small enough, null input, or every pass failed). Otherwise it
     * returns the last scaled bitmap, even if that is still over the limit after six passes. The
     * input bitmap is never recycled here.
     */
    public final Bitmap resizeImage(Bitmap bitmap) {
        Bitmap scaledBitmap;
        Unit unit;
        Debugger.v("IU", "resizeImage start");
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (this.uiTunable.debugLogging) {
                ResizeImageShowSizeDialogKt.resizeImageShowSizeDialog(this);
            }
            // jpegSize stays the original size throughout. Each pass's factor is computed from it
            // and applied to the original width and height, so the passes do not compound.
            int jpegSize = getJpegSize(bitmap);
            if (this.uiTunable.debugLogging) {
                ResizeImageHideSizeDialogKt.resizeImageHideSizeDialog(this);
            }
            int sizeKb = jpegSize / 1024;
            StringBuilder sb = new StringBuilder("resizeImage loop start width=");
            sb.append(width);
            sb.append(" height=");
            sb.append(height);
            sb.append(" KBs=");
            sb.append(sizeKb);
            sb.append(" ");
            Debugger.i("IU", sb.toString());
            if (this.uiTunable.debugLogging) {
                ResizeImageScalingDialogKt.resizeImageScalingDialog(this, jpegSize);
            }
            int currentSize = jpegSize;
            int count = 0;
            scaledBitmap = null;
            // shrink until the JPEG is at most 1.1 MiB, with at most six attempts
            while (currentSize > 1153433.6d && count < 6) {
                boolean cancelled = this.scalingCancelled;
                if (cancelled || cancelled && this.uiTunable.debugLogging) {
                    break;
                }
                double offset;
                // The offset by pass is 0, 0.05, 0.1, 0.2, 0.3, 0.4, lowering the factor a bit
                // more on each retry.
                if (count < 2) {
                    offset = count * 0.05d;
                } else {
                    offset = (count - 1) * 0.1d;
                }
                // sqrt(1 - (S - 1 MiB)/S) equals sqrt(1 MiB / S), so the area shrinks by about 1
                // MiB/S. For S = 4 MiB the factor is 0.5, turning 4000x3000 into 2000x1500; the
                // next pass uses 0.45 for 1800x1350.
                double percentage = Math.sqrt(1.0d - ((double) (jpegSize - 1048576)) / jpegSize) - offset;
                double scaledWidth = width * percentage;
                double scaledHeight = height * percentage;
                int currentKb = currentSize / 1024;
                StringBuilder sb3 = new StringBuilder("resizeImage loop before");
                sb3.append(" count=");
                sb3.append(count);
                sb3.append(" width=");
                sb3.append(width);
                sb3.append(" height=");
                sb3.append(height);
                sb3.append(" KBs=");
                sb3.append(currentKb);
                sb3.append(" percentage=");
                sb3.append(percentage);
                Debugger.v("IU", sb3.toString());
                // A large image can drive the factor to zero or below. For S = 16 MiB the factor
                // is 0.25, so pass 4 gives -0.05 and is skipped, though count still rises.
                if (scaledWidth > 0.0d && scaledHeight > 0.0d) {
                    try {
                        // Recycles the previous pass's output before allocating the next, but
                        // never the input bitmap.
                        if (scaledBitmap != null && !scaledBitmap.isRecycled() && !Checks.areEqual(scaledBitmap, bitmap)) {
                            scaledBitmap.recycle();
                        }
                        // cleared first so a failed scaling does not keep the recycled bitmap
                        scaledBitmap = null;
                        // Truncation to int can give a zero dimension. createScaledBitmap then
                        // throws, the catch logs it, and scaledBitmap stays null with currentSize
                        // unchanged.
                        scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) scaledWidth, (int) scaledHeight, false);
                        currentSize = getJpegSize(scaledBitmap);
                        Integer resizedWidth = scaledBitmap != null ? Integer.valueOf(scaledBitmap.getWidth()) : null;
                        Integer resizedHeight = scaledBitmap != null ? Integer.valueOf(scaledBitmap.getHeight()) : null;
                        int resizedKb = currentSize / 1024;
                        StringBuilder sb4 = new StringBuilder("resizeImage loop after");
                        sb4.append(" count=");
                        sb4.append(count);
                        sb4.append(" resized bitmap width=");
                        sb4.append(resizedWidth);
                        sb4.append(" resized bitmap height=");
                        sb4.append(resizedHeight);
                        sb4.append(" KBs=");
                        sb4.append(resizedKb);
                        sb4.append(" ");
                        sb4.append(" percentage=");
                        sb4.append(percentage);
                        Debugger.v("IU", sb4.toString());
                    } catch (Exception e) {
                        StackTraceElement[] stackTrace = e.getStackTrace();
                        String message = "resizeImage exception=" + e + " stacktrace=" + stackTrace;
                        Debugger.e("IU", message);
                    }
                }
                count++;
            }
            if (this.uiTunable.debugLogging) {
                ResizeImageViewStateKt.resizeImageViewState(this);
            }
            int finalKb = currentSize / 1024;
            Integer finalWidth = scaledBitmap != null ? Integer.valueOf(scaledBitmap.getWidth()) : null;
            StringBuilder sb5 = new StringBuilder("resizeImage :: FIN of image size");
            sb5.append(" KBs=");
            sb5.append(finalKb);
            sb5.append(" count=");
            sb5.append(count);
            sb5.append(" resized bitmap width=");
            sb5.append(finalWidth);
            sb5.append(" resized bitmap height=");
            sb5.append(scaledBitmap != null ? Integer.valueOf(scaledBitmap.getHeight()) : null);
            sb5.append(" scalingCancelled=");
            sb5.append(this.scalingCancelled);
            Debugger.i("IU", sb5.toString());
            unit = Unit.INSTANCE;
        } else {
            scaledBitmap = null;
            unit = null;
        }
        if (unit == null) {
            Debugger.i("IU", "resizeImage null bitmap");
        }
        // Checking the cancel flag here means a cancel that arrives after the last pass still
        // yields null.
        return this.scalingCancelled ? null : scaledBitmap == null ? bitmap : scaledBitmap;
    }

    /** Whether an image is being scaled (the scaling dialog is up); false ends it. */
    public final MutableStateFlow<Boolean> scalingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * Logs the old and new values, then publishes the new one. StateFlow skips notifying
     * collectors when the value is unchanged.
     */
    public final void setImageScaling(boolean scaling) {
        Debugger.i("IU", "setImageScaling " + scalingState.getValue() + " -> " + scaling);
        scalingState.setValue(scaling);
    }
}
