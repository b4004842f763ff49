/*
 * Abstract binding that exposes a coordinator root, a list and one text view of a layout; a
 * subclass supplies all three, and no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    /**
     * Set in the static block, so callers read it at runtime rather than inlining 0.
     */
    public static final int DEFAULT_VALUE;

    public final CoordinatorLayout coordinatorRoot;
    public final RecyclerView recyclerList;
    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractRecyclerBinding(Object _bindingComponent, View _root, CoordinatorLayout coordinatorRoot, RecyclerView recyclerList
            , TextView textView) {
        // Zero local fields: nothing in this layout is observed for changes.
        super(_bindingComponent, _root, 0);
        this.coordinatorRoot = coordinatorRoot;
        this.recyclerList = recyclerList;
        this.textView = textView;
    }

}
