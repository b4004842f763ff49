/*
 * Holds two image buttons, a progress bar, a recycler view and two text views as final fields, set
 * once by a subclass through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonsRecyclerBaseBinding extends ViewDataBinding {
    /**
     * Zero observable fields, matching the 0 passed to the superclass constructor.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final ImageButton firstButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ImageButton secondButton;
    public final TextView subtitleView;
    public final TextView titleView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ButtonsRecyclerBaseBinding(Object obj, View view, ImageButton imageButton, ImageButton imageButton2, ProgressBar progressBar2, RecyclerView recyclerView2, TextView textView, TextView textView2) {
        // Passing 0 local fields means no observable-field listeners are registered for this
        // binding.
        super(obj, view, 0);
        this.firstButton = imageButton;
        this.secondButton = imageButton2;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
        // The first TextView argument becomes titleView and the second becomes subtitleView, so
        // argument order decides which field refers to which view.
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
