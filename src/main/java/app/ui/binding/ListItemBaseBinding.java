/*
 * Abstract base that holds a container layout and a recycler view as final fields set once by the
 * constructor, with no observable local fields. The static inflate creates the view tree through
 * DataBindingUtil and returns the binding made for that layout as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.milalia.eptt.android.R;

public abstract class ListItemBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final RecyclerView recyclerView;
    public final ConstraintLayout container;

    static {
        DEFAULT_ID = 0;
    }

    public ListItemBaseBinding(Object _bindingComponent, View _root
        , ConstraintLayout container, RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates the D-pad channel list (dpad_channel_list_fragment), the layout this binding is
     * mapped to.
     */
    public static ListItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this return type, so a binding of another class throws
        // ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.dpad_channel_list_fragment, root, attachToRoot);
    }
}
