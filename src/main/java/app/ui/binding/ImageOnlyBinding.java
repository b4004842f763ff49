/*
 * Abstract holder for a single image view. The constructor stores it and passes 0, so no local
 * fields are observed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ImageView image;

    public ImageOnlyBinding(Object bindingComponent, View root
            , ImageView image) {
        super(bindingComponent, root, 0);
        this.image = image;
    }

}
