/*
 * Concrete binding for the main screen whose eighteen views arrive already resolved through the
 * constructor and are forwarded unchanged to MainScreenBinding. viewIdToIndex records twenty ids
 * at indices 1 to 20 and reserves 0 for the root, but this class's constructor does not call
 * mapBindings. With no variables or observable fields, the dirty flag is the whole state, guarded
 * by the instance lock. invalidateAll sets it to 2 and requests a rebind, executeBindings resets
 * it to 0, and hasPendingBindings reports any nonzero value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.milalia.eptt.android.R;

public final class MainLayoutBinding extends MainScreenBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.appBar, 1);
        viewIdToIndex.put(R.id.toolbar, 2);
        viewIdToIndex.put(R.id.footerView, 3);
        viewIdToIndex.put(R.id.constraintContainer, 4);
        viewIdToIndex.put(R.id.swipeRefresh, 5);
        viewIdToIndex.put(R.id.listSecondary, 6);
        viewIdToIndex.put(R.id.subtitleView_443, 7);
        viewIdToIndex.put(R.id.titleView_43c, 8);
        viewIdToIndex.put(R.id.groupTop, 9);
        viewIdToIndex.put(R.id.fragment_message_compose_164, 10);
        viewIdToIndex.put(R.id.imageOne, 11);
        viewIdToIndex.put(R.id.groupEmpty, 12);
        viewIdToIndex.put(R.id.fragment_message_compose_bb, 13);
        viewIdToIndex.put(R.id.groupBottom, 14);
        viewIdToIndex.put(R.id.listPrimary, 15);
        viewIdToIndex.put(R.id.fragment_message_compose_24b, 16);
        viewIdToIndex.put(R.id.imageThree, 17);
        viewIdToIndex.put(R.id.searchInput_140, 18);
        viewIdToIndex.put(R.id.imageTwo, 19);
        viewIdToIndex.put(R.id.divider, 20);
    }

    /**
     * Starts at 0, unlike the -1 of the lookup bindings, so it reads clean until invalidateAll.
     */
    public long dirtyFlags;

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, so after this call hasPendingBindings returns
            // true until executeBindings runs.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public MainLayoutBinding(Object bindingComponent, View root, AppBarLayout appBar,
            View divider, CoordinatorLayout coordinator, TextInputEditText searchInput,
            Group groupTop, Group groupBottom, ImageView imageOne, ImageView imageTwo,
            ImageView imageThree, ConstraintLayout constraintContainer, Group groupEmpty,
            RecyclerView listPrimary, RecyclerView listSecondary, SwipeRefreshLayout swipeRefresh,
            Toolbar toolbar, TextView titleView, TextView subtitleView, TextView footerView) {
        // Arguments go through in the same order they were received. Swapping two of the same
        // type, such as two of the three images, would not be caught by the compiler.
        super(bindingComponent, root, appBar, divider, coordinator, searchInput, groupTop, groupBottom, imageOne, imageTwo, imageThree, constraintContainer, groupEmpty, listPrimary, listSecondary, swipeRefresh, toolbar, titleView, subtitleView, footerView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no bindable variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no change triggers a rebind.
        return false;
    }
}
