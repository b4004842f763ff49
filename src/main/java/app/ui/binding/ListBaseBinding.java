/*
 * Abstract base that holds a relative container, three images, a recycler view, a constraint
 * layout and a title text as final fields set once by the constructor, with no observable local
 * fields. Its static inflate builds the view tree through DataBindingUtil and returns the binding
 * created for that layout, typed as this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final RecyclerView recyclerView;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout listContainer;
    public final TextView titleText;

    static {
        DEFAULT_ID = 0;
    }

    public ListBaseBinding(Object _bindingComponent, View _root
        , RelativeLayout listContainer, ImageView firstImage, ImageView secondImage
        , ImageView thirdImage, RecyclerView recyclerView, ConstraintLayout contentLayout, TextView titleText
        ) {
        // 0 local fields: nothing observable is tracked.
        super(_bindingComponent, _root, 0);
        this.listContainer = listContainer;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    /**
     * Inflates the in-call screen (in_call_screen_fragment), the layout this binding's only
     * inflating caller shows.
     */
    public static ListBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to the declared return type, so a binding of another class
        // throws ClassCastException here.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.milalia.eptt.android.R.layout.in_call_screen_fragment, root, attachToRoot);
    }
}
