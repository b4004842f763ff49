/*
 * Glide target that puts a loaded bitmap into an ImageView. In full-screen mode it first
 * classifies the bitmap by orientation and rejects any bitmap larger than that orientation's
 * limit, showing a toast and an error icon instead. Outside full-screen mode any size is shown. A
 * cleared load empties the view, and a failed load shows the error icon.
 */
package images;

import app.voice.LogHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.milalia.eptt.android.images.ImageOrientation;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.NoWhenBranchMatchedException;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.milalia.eptt.android.R;

public final class ImageTarget extends CustomTarget {
    public final boolean fullScreen;
    public final ImageView imageView;
    public final Context context;

    public ImageTarget(
            boolean fullScreen,
            ImageView imageView,
            Context context
    ) {
        super();
        this.fullScreen = fullScreen;
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Clearing the bitmap stops the view from holding one that Glide may reuse.
        imageView.setImageBitmap(null);
    }

    @Override
    public void onResourceReady(Object o, Transition transition) {
        Bitmap bitmap = (Bitmap)o;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Logs the full-screen flag and the bitmap's dimensions.
        LogHelper.appendAndLog(new StringBuilder("onResourceReady fullScreen=").append(fullScreen)
                .append(" width=").append(width).append(" height="), height, "GIML");

        if (fullScreen) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            Debugger.i("SCALINGUTIL", "canDisplayImageFullScreen width=" + w + " height=" + h);

            // Only a strictly wider bitmap counts as LANDSCAPE, so a square one is PORTRAIT.
            ImageOrientation imageOrientation = w > h ? ImageOrientation.LANDSCAPE : ImageOrientation.PORTRAIT;

            boolean show;
            // Ordinal 0 allows up to 4000x3000 and ordinal 1 up to 3000x4000; for example, a
            // 3500x3500 bitmap fails under both, since one side exceeds 3000.
            switch (imageOrientation.ordinal()) {
                case 0:
                    show = w <= 4000 && h <= 3000;
                    break;
                case 1:
                    show = w <= 3000 && h <= 4000;
                    break;
                default:
                    // Any other ordinal throws rather than falling back to a default limit.
                    throw new NoWhenBranchMatchedException();
            }

            // An oversized bitmap is never set on the view; the user sees the image_too_large
            // toast and the error icon.
            if (!show) {
                String message = context.getString(R.string.image_too_large);
                FragmentActivityExtKt.showToast(0, context, message);
                imageView.setImageResource(R.drawable.ic_image_error);
            } else {
                imageView.setImageBitmap(bitmap);
            }
        } else {
            // Non-full-screen requests skip the size check entirely.
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        imageView.setImageResource(R.drawable.ic_image_error);
    }
}
