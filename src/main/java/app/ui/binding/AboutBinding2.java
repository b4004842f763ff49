/*
 * Binds a card layout that includes two sub-layouts. The static block records where the includes
 * sit, the constructor lets mapBindings find every view and nested binding, casts them into the
 * base fields, links the children to this binding and marks everything dirty. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding's own dirty flag first and then
 * forward to both nested bindings, so pending work in either child counts as pending here. No
 * variables or observable fields are handled.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.milalia.eptt.android.R;

public final class AboutBinding2 extends AboutBaseBinding2 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static  {
        // The bindings array has four slots; setIncludes says both included layouts sit inside the
        // view at slot 1 and that their bindings land in slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1
            , new String[] {"about_frag_card_view_legal_header", "about_frag_card_view_legal_body"}
            , new int[] {2, 3}
            , new int[] {R.layout.about_frag_card_view_legal_header, R.layout.about_frag_card_view_legal_body});
    }

    public AboutBinding2(@androidx.annotation.NonNull View root) {
        // mapBindings fills the four slots from the root using sIncludes and no id table; the
        // component is null.
        this(null, root, mapBindings(null, root, 4, sIncludes, null));
    }
    private AboutBinding2(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AbstractSixTextBinding) bindings[3]
            , (CardView) bindings[0]
            , (AbstractPlainBinding) bindings[2]
            );
        // attach the included bindings to this one
        ViewDataBinding header = this.legalHeader;
        if (header != null) {
            // setContainedBinding makes this binding the child's container, so the child's rebind
            // requests go through this binding.
            setContainedBinding(header);
        }
        // Clears the tag the layout used to mark this view for mapBindings; the LinearLayout at
        // slot 1 is treated the same way below.
        this.cardView.setTag(null);
        ViewDataBinding body = this.legalBody;
        if (body != null) {
            setContainedBinding(body);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from that
        // view.
        setRootTag(root);
        // Runs after the field initializers, so the all-ones starting value of mDirtyFlags is
        // replaced here by 0x4, and both children are invalidated too.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set; any nonzero value is enough for hasPendingBindings to report
                // true.
                mDirtyFlags = 0x4L;
        }
        // Each child is invalidated, so executeBindings has fresh work to forward to both.
        legalBody.invalidateAll();
        legalHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are polled outside the lock; the first one with pending work ends the check
        // early.
        if (legalBody.hasPendingBindings()) {
            return true;
        }
        if (legalHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so an invalidateAll that arrives during their pass
            // sets the flag again for the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings; the body is run before the header.
        executeBindingsOn(legalBody);
        executeBindingsOn(legalHeader);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so no field change ever asks for a rebind.
        return false;
    }
}
