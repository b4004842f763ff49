package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with four groups, six text views and two included layouts.
 */
public abstract class DetailBaseBinding2 extends ViewDataBinding {

    public static final int ZERO;
    static {
        ZERO = 0;
    }

    public final Group firstGroup;
    public final Group secondGroup;
    public final Group thirdGroup;
    public final Group fourthGroup;
    /**
     * An included layout's binding, not a view; it holds the views of its own layout.
     */
    public final ItemBaseBinding sentImageTextView;
    /**
     * Also an included binding; note the names do not match the included layouts they are linked
     * to.
     */
    public final InfoBaseBinding sentImageView;
    public final TextView firstTextView;
    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    public final TextView fifthTextView;

    public final TextView sixthTextView;

    public DetailBaseBinding2(Object bindingComponent, View root, Group firstGroup, ItemBaseBinding sentImageTextView, Group secondGroup, Group thirdGroup, InfoBaseBinding sentImageView, Group fourthGroup, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView, TextView sixthTextView) {
        // Two local fields are reserved, one for each included binding.
        super(bindingComponent, root, 2);
        this.firstGroup = firstGroup;
        this.sentImageTextView = sentImageTextView;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.sentImageView = sentImageView;
        this.fourthGroup = fourthGroup;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
    }

}
