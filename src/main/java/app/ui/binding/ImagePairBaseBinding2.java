/*
 * Keeps a pair of ImageViews in final fields that a subclass fills once through the constructor;
 * no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBaseBinding2 extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView firstImage;
    public final ImageView secondImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ImagePairBaseBinding2(Object obj, View view, ImageView imageView, ImageView imageView2) {
        // 0 is the local field count, the same value as LOCAL_FIELD_COUNT.
        super(obj, view, 0);
        this.firstImage = imageView;
        this.secondImage = imageView2;
    }
}
