/*
 * Binds an already inflated view tree: mapBindings walks the root into an eight-slot array, where
 * slots 2 to 4 come from three layouts included under slot 1 and slots 5 to 7 from the id table,
 * and the private constructor hands the typed slots to the base. Dirty state lives in mDirtyFlags
 * and cascades to the three nested bindings: invalidateAll marks this binding and each include,
 * hasPendingBindings checks up to four of them, and executeBindings clears the flag and then runs
 * each include in turn. There are no variables or observed fields, so a rebind only reaches the
 * includes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.milalia.eptt.android.R;

public final class AboutBinding extends AboutBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root and 1 the content layout, whose three includes fill slots 2,
        // 3 and 4, paired in order with the layout names and ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[]{"about_frag_card_view_config", "about_frag_card_view_device", "about_frag_card_view_legal"},
            new int[]{2, 3, 4},
            new int[]{R.layout.about_frag_card_view_config,
                R.layout.about_frag_card_view_device,
                R.layout.about_frag_card_view_legal});
        // Ids not listed here get no slot; these three take slots 5 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_frag_75, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.about_frag_3cb, 7);
    }

    public AboutBinding(View root) {
        this(root, mapBindings(null, root, 8, sIncludes, sViewsWithIds));
    }
    private AboutBinding(View root, Object[] bindings) {
        super(null, root
            , (ConfigCardBaseBinding) bindings[2], (CardBaseBinding) bindings[3], (AboutBaseBinding2) bindings[4], (LinearLayout) bindings[1] , (Toolbar) bindings[6]
            );
        // views without a field of their own are only type-checked
        AppBarLayout appBar = (AppBarLayout) bindings[5];
        ScrollView scrollView = (ScrollView) bindings[7];
        // Each include is linked back to this binding before setRootTag and invalidateAll.
        if (this.configInclude != null) {
            setContainedBinding(configInclude);
        }
        if (this.deviceInclude != null) {
            setContainedBinding(deviceInclude);
        }
        if (this.legalInclude != null) {
            setContainedBinding(legalInclude);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // With the root's tag cleared just above, this drops the tags mapBindings used to locate
        // both views, before setRootTag tags the root with this binding.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags has already run, because field initializers
        // execute after the base constructor and before this body; this call narrows the flag to
        // 0x8 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is 1 << 3, the bit just above the three local-field slots reserved by the
                // base constructor, so it cannot overlap a field bit.
                mDirtyFlags = 0x8L;
        }
        // Each include is dereferenced directly here, in hasPendingBindings and in
        // executeBindings, so all three slots must hold bindings.
        configInclude.invalidateAll();
        deviceInclude.invalidateAll();
        legalInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flag is read under the lock; the includes are checked outside it,
            // config then device then legal, and the first true ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (configInclude.hasPendingBindings()) {
            return true;
        }
        if (deviceInclude.hasPendingBindings()) {
            return true;
        }
        if (legalInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Includes are reset through executeBindingsOn after this binding's own flag is cleared.
        executeBindingsOn(configInclude);
        executeBindingsOn(deviceInclude);
        executeBindingsOn(legalInclude);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No layout variables exist: every variableId is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever requests a rebind.
        return false;
    }
}
