/*
 * Pairs thirteen view ids with slot numbers and passes ten caller-supplied views, plus the root
 * view, to ToolbarListBaseBinding. dirtyFlags ties the binding methods together: invalidateAll
 * sets it to 1 and asks for a rebind, executeBindings clears it, and hasPendingBindings is true
 * only while it is nonzero. The constructor leaves the flag at 0, so a fresh instance reports
 * nothing pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.milalia.eptt.android.R;

public final class ToolbarRadioBinding extends ToolbarListBaseBinding {
    /**
     * Thirteen ids take slots 1 to 13 in the order they are put; for example, R.id.toolbar_98 is
     * slot 12.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because the constructor does not set it.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ptt_button_setting_fragment_2f5, 1);
        sViewsWithIds.put(R.id.ptt_button_setting_fragment_195, 2);
        sViewsWithIds.put(R.id.appCompatRadioButton4, 3);
        sViewsWithIds.put(R.id.appCompatRadioButton5, 4);
        sViewsWithIds.put(R.id.second_radio, 5);
        sViewsWithIds.put(R.id.first_radio, 6);
        sViewsWithIds.put(R.id.appCompatRadioButton3, 7);
        sViewsWithIds.put(R.id.ptt_button_setting_fragment_41a, 8);
        sViewsWithIds.put(R.id.textView_415, 9);
        sViewsWithIds.put(R.id.recyclerView_31f, 10);
        sViewsWithIds.put(R.id.about_frag_75, 11);
        sViewsWithIds.put(R.id.toolbar_98, 12);
        sViewsWithIds.put(R.id.linearProgressIndicator, 13);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Requested after the flag is set, so the pending state is in place before any rebind is
        // scheduled.
        requestRebind();
    }

    public ToolbarRadioBinding(Object obj, View view, Toolbar toolbar, AppCompatRadioButton appCompatRadioButton, AppCompatRadioButton appCompatRadioButton2, AppCompatRadioButton appCompatRadioButton3, AppCompatRadioButton appCompatRadioButton4, AppCompatRadioButton appCompatRadioButton5, RecyclerView recyclerView, LinearProgressIndicator linearProgressIndicator, NestedScrollView nestedScrollView, TextView textView) {
        // The five radio buttons share a type, so their argument order alone decides firstRadio
        // through fifthRadio in the base.
        super(obj, view, toolbar, appCompatRadioButton, appCompatRadioButton2, appCompatRadioButton3, appCompatRadioButton4, appCompatRadioButton5, recyclerView, linearProgressIndicator, nestedScrollView, textView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }
}
