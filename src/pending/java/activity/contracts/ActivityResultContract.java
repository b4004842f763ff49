/*
 * One contract class covers four activity-result flows, chosen by mode at construction: picking
 * openable content by MIME type, capturing an image into a given Uri, launching an
 * IntentSenderRequest, and opening the crop screen. createIntent builds the request from an input
 * whose type depends on the mode. prepareResult returns null in every mode, though modes other
 * than 0 and 1 call the base class first. parseResult turns the returned Intent and result code
 * into the mode's output type.
 */
package activity.contracts;

import loader.LoaderResult;

import crop.CropImageRequest;
import crop.CropResults;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.activity.m_2;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import app.resources.DynamiteLoaderBase;

import com.canhub.cropper.CropImage$ActivityResult;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;

public class ActivityResultContract extends DynamiteLoaderBase {
    // 0: get content, 1: image capture, 2: intent sender request, otherwise crop image
    public final int mode;

    public ActivityResultContract(int i) {
        this.mode = i;
    }

    @Override // app.resources.DynamiteLoaderBase
    public Intent createIntent(m_2 context, Object obj) {
        switch (this.mode) {
            case 0:
                // The input string is the MIME type passed to setType, and the OPENABLE category
                // restricts the picker to content that can be opened as a stream.
                String input = (String) obj;
                Intent type = new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType(input);
                return type;
            case 1:
                return createImageCaptureIntent(context, (Uri) obj);
            case 2:
                IntentSenderRequest input3 = (IntentSenderRequest) obj;
                Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                Intent intent2 = input3.b;
                // If the fill-in intent carries an activity options bundle, the bundle is moved
                // onto the outer intent and removed from the inner one.
                if (intent2 != null) {
                    Bundle bundleExtra = intent2.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                    if (bundleExtra != null) {
                        intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundleExtra);
                        intent2.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                        // When this fragment flag is set, the request is rebuilt with the same
                        // IntentSender and the c and d values, but null in place of the intent in
                        // b.
                        if (intent2.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            IntentSender intentSender = input3.a;
                            input3 = new IntentSenderRequest(intentSender, null, input3.c, input3.d);
                        }
                    }
                }
                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input3);
                // Logging happens only when the FragmentManager tag is enabled at verbose level.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: " + intent);
                }
                return intent;
            default:
                // Any mode other than 0, 1 and 2 lands here, so the input must be a
                // CropImageRequest, or the cast throws.
                CropImageRequest input4 = (CropImageRequest) obj;
                CropImageOptions options = input4.options;
                options.b();
                Intent intent3 = new Intent(context, CropImageActivity.class);
                // Source and options are nested in one bundle that is stored under a single extra.
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", input4.source);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent3.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                return intent3;
        }
    }

    @Override // app.resources.DynamiteLoaderBase
    public final LoaderResult prepareResult(m_2 context, Object obj) {
        switch (this.mode) {
            case 0:
                return null;
            case 1:
                return null;
            // The base class is called for its effect only; its result is dropped, and null is
            // returned.
            default:
                super.prepareResult(context, obj);
                return null;
        }
    }

    @Override // app.resources.DynamiteLoaderBase
    public final Object parseResult(Intent intent, int resultCode) {
        Object result = null;
        switch (this.mode) {
            case 0:
                // -1 is RESULT_OK. Any other code discards the intent, so the result is null;
                // otherwise it is the picked Uri, which may itself be null.
                if (resultCode != -1) {
                    intent = null;
                }
                return intent != null ? intent.getData() : result;
            case 1:
                // Only success is reported as a Boolean; the picture itself is at the Uri that was
                // given to createIntent.
                return resultCode == -1;
            case 2:
                return new ActivityResult(intent, resultCode);
            default:
                Parcelable parcelableExtra;
                // A missing intent, a missing or wrongly typed extra, or result code 0 (canceled)
                // all yield CropResults.CANCELLED.
                if (intent != null) {
                    parcelableExtra = intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                } else {
                    parcelableExtra = null;
                }
                if (parcelableExtra instanceof CropImage$ActivityResult) {
                    result = (CropImage$ActivityResult) parcelableExtra;
                }
                return result == null || resultCode == 0 ? CropResults.CANCELLED : result;
        }
    }

    /**
     * Mode 1 of createIntent calls this method, and the target Uri goes in the "output" extra.
     */
    public Intent createImageCaptureIntent(m_2 context, Uri input) {
        Intent putExtra = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", input);
        return putExtra;
    }
}
