package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list and its container; the 0 means no includes.
 */
public abstract class ListItemBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final RecyclerView recyclerView;
    public final ConstraintLayout container;

    static {
        // Always 0.
        DEFAULT_ID = 0;
    }

    public ListItemBaseBinding(Object _bindingComponent, View _root
        , ConstraintLayout container, RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.recyclerView = recyclerView;
    }

}
