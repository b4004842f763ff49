/*
 * Binds a layout of a linear root and one text view from a two-slot array, extending
 * OverlayBinding by passing null, the root and 0 to its constructor. The constructor type-checks
 * the text slot, clears the root's layout tag, tags the root and marks itself dirty; it keeps one
 * dirty bit and has no variables or observed fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.milalia.eptt.android.R;

public final class TextCardBinding extends OverlayBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conversation_item_header_3e7, 1);
    }

    public TextCardBinding(View root) {
        // Two slots: 0 is the root and 1 the single listed id; there are no includes.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }
    private TextCardBinding(View root, Object[] bindings) {
        super(null, root, 0
            );
        // the text view has no field of its own and is only type-checked
        TextView textView = (TextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        // invalidateAll runs last so the binding starts out dirty once every view is in place.
        setRootTag(root);
        // mDirtyFlags holds all ones from its initializer after the base constructor; this call
        // narrows it to 0x1.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
