/*
 * Abstract base that holds one recycler view as a final field set by the constructor, with no
 * observable local fields and DEFAULT_ID fixed at 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final RecyclerView recyclerView;

    static {
        DEFAULT_ID = 0;
    }

    public RecyclerBaseBinding(Object _bindingComponent, View _root
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }

}
