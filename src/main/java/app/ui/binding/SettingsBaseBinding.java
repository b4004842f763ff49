/*
 * Abstract base that holds a search input, a radio group with two radio buttons, a swipe-refresh
 * layout, a recycler view and a toolbar as final fields set once by the constructor. Subclasses
 * pass the views in the constructor's parameter order. No observable local fields are reserved,
 * and DEFAULT_ID is fixed at 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SettingsBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final TextInputEditText searchInput;
    public final RadioGroup radioGroup;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;

    static {
        DEFAULT_ID = 0;
    }

    public SettingsBaseBinding(Object _bindingComponent, View _root
        , TextInputEditText searchInput, RadioGroup radioGroup, SwipeRefreshLayout refreshLayout
        , RecyclerView recyclerView, Toolbar toolbar, RadioButton radioFirst, RadioButton radioSecond
        ) {
        // 0 local fields: no observable slot.
        super(_bindingComponent, _root, 0);
        this.searchInput = searchInput;
        this.radioGroup = radioGroup;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
    }

}
