/*
 * Holds two image buttons, a ConstraintLayout, three ImageViews, two progress bars and two text
 * labels as final fields, each set once by a subclass through the constructor. Fields are named by
 * position, so the order of the constructor arguments decides which view becomes first, second or
 * third.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressButtonsBaseBinding extends ViewDataBinding {
    /**
     * Zero observable fields, the same count given to the superclass below.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final ImageButton firstButton;
    public final AppCompatTextView firstLabel;
    public final ImageView firstImage;
    public final ProgressBar firstProgress;
    public final ImageButton secondButton;
    public final AppCompatTextView secondLabel;
    public final ImageView secondImage;
    public final ProgressBar secondProgress;
    public final ConstraintLayout rootLayout;
    public final ImageView thirdImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ProgressButtonsBaseBinding(Object obj, View view, ImageButton imageButton, ImageButton imageButton2, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ProgressBar progressBar, ProgressBar progressBar2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, 0);
        this.firstButton = imageButton;
        this.secondButton = imageButton2;
        this.rootLayout = constraintLayout;
        // The three ImageView arguments fill firstImage, secondImage and thirdImage, in that
        // order.
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        // The progress bars and labels follow the same rule: the earlier argument becomes the
        // first field.
        this.firstProgress = progressBar;
        this.secondProgress = progressBar2;
        this.firstLabel = appCompatTextView;
        this.secondLabel = appCompatTextView2;
    }
}
