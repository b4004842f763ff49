/*
 * Concrete binding for a scrolling settings form. The public constructor maps the root and
 * twenty-three id-bearing views into a twenty-four-slot array. The private constructor passes
 * twenty-one of them by position to AbstractSettingsBinding, then tags the root and marks the
 * binding dirty. There are no variables, so setVariable rejects every id and executeBindings only
 * clears the flag.
 */
package app.ui.binding;

import com.milalia.eptt.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public final class SettingsFormBinding extends AbstractSettingsBinding {

    // View id -> slot in the bindings array
    public static final SparseIntArray viewIdToIndex;
    static {
        // Slot numbers follow the listed order of the ids, not the field numbers; for example,
        // input_edit1 is slot 23 and input_edit_6 is slot 13.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.option_radio_group, 1);
        viewIdToIndex.put(R.id.n_option_radio_2, 2);
        viewIdToIndex.put(R.id.n_option_radio_3, 3);
        viewIdToIndex.put(R.id.n_option_radio_4, 4);
        viewIdToIndex.put(R.id.n_option_radio_1, 5);
        viewIdToIndex.put(R.id.save, 6);
        viewIdToIndex.put(R.id.app_bar, 7);
        viewIdToIndex.put(R.id.toolbar, 8);
        viewIdToIndex.put(R.id.divider, 9);
        viewIdToIndex.put(R.id.spinner, 10);
        viewIdToIndex.put(R.id.settings_toggle, 11);
        viewIdToIndex.put(R.id.input_layout6, 12);
        viewIdToIndex.put(R.id.input_edit_6, 13);
        viewIdToIndex.put(R.id.input_layout2, 14);
        viewIdToIndex.put(R.id.input_edit2, 15);
        viewIdToIndex.put(R.id.input_layout3, 16);
        viewIdToIndex.put(R.id.input_edit3, 17);
        viewIdToIndex.put(R.id.input_layout4, 18);
        viewIdToIndex.put(R.id.input_edit4, 19);
        viewIdToIndex.put(R.id.input_layout5, 20);
        viewIdToIndex.put(R.id.input_edit5, 21);
        viewIdToIndex.put(R.id.input_layout1, 22);
        viewIdToIndex.put(R.id.input_edit1, 23);
    }

    /**
     * -1 reads as dirty until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public SettingsFormBinding(View root) {
        // 24 slots: the root plus 23 ids.
        this(root, mapBindings(null, root, 24, null, viewIdToIndex ));
    }

    /**
     * Inputs map to slots by number: edit 1 is slot 23, edit 2 is 15, edit 3 is 17, edit 4 is 19,
     * edit 5 is 21 and edit 6 is 13. Each layout sits one slot below its edit, so layout 2 is slot
     * 14.
     */
    private SettingsFormBinding(View root, Object[] bindings) {
        // optionRadio1 takes slot 5 (n_option_radio_1), and radios 2 to 4 take slots 2 to 4. Names do
        // not follow slot order.
        super(null, root, (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        ((ScrollView) bindings[0]).setTag(null);
        // Stores this binding on the scroll root so it can be retrieved from that view.
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so clearing the flag is the whole pass.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because this binding has no variables or observed fields.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The form has no layout variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
