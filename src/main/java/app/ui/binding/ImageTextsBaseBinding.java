/*
 * Holds an ImageView and three TextViews as final fields, set once through the constructor, which
 * takes the root view first and the extra object last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextsBaseBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView titleView;

    public ImageTextsBaseBinding(View view, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, Object obj) {
        super(obj, view, 0);
        this.imageView = imageView2;
        // Text arguments map in order: the first to titleView, the second to subtitleView and the
        // third to detailView.
        this.titleView = textView;
        this.subtitleView = textView2;
        this.detailView = textView3;
    }
}
