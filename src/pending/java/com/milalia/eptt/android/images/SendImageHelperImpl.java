/*
 * Runs image work off the calling thread: each method switches to Dispatchers.IO through
 * DebugLog.withContext and runs a block under the caller's continuation. The block receives this
 * helper, whose mutable fields lastIndex, imageBytes and bitmap persist across calls. processImage
 * handles one Uri and processMultipleImages handles a list, and each returns whatever withContext
 * gives back.
 */
package com.milalia.eptt.android.images;

import app.text.NullChecks;

import app.util.DebugLog;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

import kotlinx.coroutines.Dispatchers;
import execution.ContinuationHandle;
import dispatch.CoroutineDispatchers;
import imaging.ImageCallback;
import com.milalia.eptt.android.messaging.ImageScaler;

public final class SendImageHelperImpl implements ImageCallback {
    public final Context context;
    public final ImageScaler imageUtil;
    public final CoroutineDispatchers dispatcher;
    public int lastIndex;

    public byte[] imageBytes;
    public Bitmap bitmap;

    public SendImageHelperImpl(final Context cxt, final CoroutineDispatchers dispatcher, final ImageScaler imageUtil) {
        NullChecks.checkParameter("cxt", cxt);
        NullChecks.checkParameter("dispatcher", dispatcher);
        NullChecks.checkParameter("imageUtil", imageUtil);
        this.context = cxt;
        this.dispatcher = dispatcher;
        this.imageUtil = imageUtil;
        // lastIndex starts at -1, below any valid list index.
        this.lastIndex = -1;
    }

    public final Object processImage(final Uri uri, final ContinuationHandle continuation) {
        CoroutineDispatchers coroutineDispatchers = this.dispatcher;
        coroutineDispatchers.getClass();
        // Passing this into the block lets it read and update the helper's fields while on the IO
        // thread pool.
        return DebugLog.withContext(Dispatchers.getIO(), new SendImageHelperImpl$processImage$2(this, uri, null), continuation);
    }

    public final Object processMultipleImages(final ArrayList arrayList, final ContinuationHandle continuation) {
        CoroutineDispatchers coroutineDispatchers = this.dispatcher;
        coroutineDispatchers.getClass();
        // The list and this helper go to the block together, so work on many images shares the
        // same helper fields.
        return DebugLog.withContext(Dispatchers.getIO(), new SendImageHelperImpl$processMultipleImages$2(arrayList, this, null), continuation);
    }
}
