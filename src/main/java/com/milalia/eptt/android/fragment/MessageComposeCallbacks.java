/*
 * One object serves the message compose fragment as both its swipe-to-refresh listener and the
 * receiver of image-crop results, forwarding each event to the fragment it was built with. A
 * successful crop replaces the pending image in the attachment list, while a failed one shows a
 * toast.
 */
package com.milalia.eptt.android.fragment;

import com.canhub.cropper.CropImageView.CropResult;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import app.util.DebugLog;

import app.voice.LogHelper;

import kotlin.Unit;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwnerKt;

import app.text.Intrinsics;
import com.milalia.eptt.android.R;

import com.milalia.eptt.jcommon.Debugger;

public final class MessageComposeCallbacks implements OnRefreshListener, ActivityResultCallback {
    public final MessageComposeFragment fragment;

    public MessageComposeCallbacks(MessageComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        // The result is cast without a check, so any other type throws ClassCastException.
        CropResult result = (CropResult) o;
        MessageComposeFragment fragment = this.fragment;
        if (result.getError() == null) {
            Uri uriCrop = fragment.getPendingImageUri();
            // handled stays null only when there is no pending image URI, and that is what
            // triggers the warning below. An index of -1 still sets it, so a pending URI missing
            // from the list is skipped without a warning.
            Unit handled = null;
            if (uriCrop != null) {
                int index = fragment.getImagesAdapter().uris.indexOf(uriCrop);
                StringBuilder builder = new StringBuilder(LogHelper.concatIntSuffix("cropped image i=", index, " uriDst="));
                Uri destinationUri = result.getUriContent();
                Debugger.s("MCF",
                        builder.append(destinationUri).append(" uriSrc=").append(result.getOriginalUri()).append(" sampleSize=").append(result.getSampleSize()).toString());
                // The source is removed and the crop is appended, so order changes. For example,
                // with uris [a, b, c] and pending b, index 1 is removed to give [a, c], and
                // cropped d then makes [a, c, d].
                if (index != -1 && destinationUri != null) {
                    fragment.getImagesAdapter().removeAt(index);
                    Group imageAttachmentView = fragment.imageAttachmentView;
                    Intrinsics.setViewVisible(imageAttachmentView, true);
                    fragment.getImagesAdapter().uris.add(destinationUri);
                    fragment.setSendIcon(true);
                }
                handled = Unit.INSTANCE;
            }
            if (handled == null) {
                Debugger.w("MCF", "error cropping image uriSrc null");
            }
        } else {
            fragment.showToast(R.string.failed_to_crop_image);
            Debugger.i("MCF", "error cropping image e=" + result.getError());
        }
    }

    @Override
    public final void onRefresh() {
        MessageComposeFragment fragment = this.fragment;
        Debugger.i("MCF", "onRefresh");
        fragment.loadMoreMessages(false);
    }
}
