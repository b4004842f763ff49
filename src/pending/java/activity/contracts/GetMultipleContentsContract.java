/*
 * Parses the result of a multi-item content pick into a list of distinct Uris. prepareResult is
 * final and always returns null. parseResult gathers the single data Uri and every clip item's
 * Uri.
 */
package activity.contracts;

import loader.LoaderResult;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.m_2;

import app.resources.DynamiteLoaderBase;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.EmptyList;

public abstract class GetMultipleContentsContract extends DynamiteLoaderBase {
    @Override
    public final LoaderResult prepareResult(m_2 context, Object obj) {
        return null;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // Any code other than RESULT_OK is handled as if no intent came back, which gives the
        // empty list.
        if (!(resultCode == -1)) {
            intent = null;
        }
        if (intent != null) {
            // The LinkedHashSet drops duplicates and keeps order, with the data Uri first and then
            // clip items. For example, data A and clip items [A, B] give [A, B].
            Set<Uri> uris = new LinkedHashSet<>();
            Uri data = intent.getData();
            if (data != null) {
                uris.add(data);
            }
            ClipData clipData = intent.getClipData();
            if (clipData == null && uris.isEmpty()) {
                return EmptyList.a;
            }
            if (clipData != null) {
                int itemCount = clipData.getItemCount();
                for (int index = 0; index < itemCount; index++) {
                    Uri uri = clipData.getItemAt(index).getUri();
                    // Clip items without a Uri are skipped.
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            }
            return new ArrayList(uris);
        }
        return EmptyList.a;
    }
}
