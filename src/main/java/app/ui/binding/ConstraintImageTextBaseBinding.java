/*
 * Holds a ConstraintLayout, two ImageViews and an AppCompatTextView as final fields, assigned once
 * by a subclass through the constructor and then read directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintImageTextBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final AppCompatTextView labelView;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ConstraintLayout rootLayout;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ConstraintImageTextBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, AppCompatTextView appCompatTextView) {
        // Passes 0 local fields, matching LOCAL_FIELD_COUNT, so no observable field is tracked.
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        // The first ImageView argument becomes firstImage and the second becomes secondImage.
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.labelView = appCompatTextView;
    }
}
