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

/**
 * Main screen binding; callers must supply all eighteen views.
 */
public final class MainLayoutBinding extends MainScreenBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131296376, 1);
        viewIdToIndex.put(2131297286, 2);
        viewIdToIndex.put(2131297363, 3);
        viewIdToIndex.put(2131296781, 4);
        viewIdToIndex.put(2131297229, 5);
        viewIdToIndex.put(2131297053, 6);
        viewIdToIndex.put(2131297347, 7);
        viewIdToIndex.put(2131297340, 8);
        viewIdToIndex.put(2131296584, 9);
        viewIdToIndex.put(2131296612, 10);
        viewIdToIndex.put(2131296707, 11);
        viewIdToIndex.put(2131296913, 12);
        viewIdToIndex.put(2131296443, 13);
        viewIdToIndex.put(2131296687, 14);
        viewIdToIndex.put(2131297050, 15);
        viewIdToIndex.put(2131296843, 16);
        viewIdToIndex.put(2131296729, 17);
        viewIdToIndex.put(2131296576, 18);
        viewIdToIndex.put(2131296708, 19);
        viewIdToIndex.put(2131296403, 20);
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
        // Forwards every view positionally; the order must match MainScreenBinding's constructor.
        super(bindingComponent, root, appBar, divider, coordinator, searchInput, groupTop, groupBottom, imageOne, imageTwo, imageThree, constraintContainer, groupEmpty, listPrimary, listSecondary, swipeRefresh, toolbar, titleView, subtitleView, footerView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
