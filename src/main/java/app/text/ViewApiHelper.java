/*
 * Static wrappers over WindowInsets rounded-corner queries and ContentInfo.Builder setup. Callers
 * create a builder from clip data and a source, then set flags, a link URI and extras on that same
 * builder.
 */
package app.text;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class ViewApiHelper {
    public static RoundedCorner getRoundedCornerTop(WindowInsets windowInsets) {
        // Queries the top-left corner. The platform returns null when no rounded corner is
        // reported at that position.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner getRoundedCornerTopRight(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static android.view.ContentInfo.Builder createContentInfoBuilder(ClipData clipData,
                                                                           int source) {
        return new android.view.ContentInfo.Builder(clipData, source);
    }

    public static void setContentInfoFlags(android.view.ContentInfo.Builder builder, int flags) {
        // Each setter changes the builder in place, and the builder returned by the call is not
        // used.
        builder.setFlags(flags);
    }


    public static void setContentInfoLinkUri(android.view.ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }


    public static void setContentInfoExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
