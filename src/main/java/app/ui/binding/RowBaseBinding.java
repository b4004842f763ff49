/*
 * Abstract binding with no view fields that passes the local field count chosen by its subclass
 * straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RowBaseBinding extends ViewDataBinding {

    public RowBaseBinding(
        @Nullable Object bindingComponent,
        @NonNull View root,
        int localFieldCount
        ) {
        // RowBinding passes 0 here.
        super(bindingComponent, root, localFieldCount);
    }
}
