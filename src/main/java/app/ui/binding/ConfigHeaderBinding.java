/*
 * Holds the configuration table's label and value views as public final fields. The constructor
 * sets them once, and callers then fill them in directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the about screen's configuration table (about_frag_card_view_config_body), written
 * from TextGridBinding and AboutFragment.
 */
public abstract class ConfigHeaderBinding extends ViewDataBinding {
    public final TextView aboutCustomerVal;
    public final TextView aboutDepartmentLabel;
    public final TextView aboutDepartmentVal;
    public final TextView aboutFullNameVal;
    public final TextView aboutServerVal;
    public final ConstraintLayout configBody;
    public final TextView aboutUsernameVal;

    /**
     * Six TextView parameters share one type, so only their position keeps them apart. Swapping
     * aboutServerVal with aboutUsernameVal, for instance, still compiles but fills the wrong cell.
     */
    public ConfigHeaderBinding(Object bindingComponent, View root, TextView aboutCustomerVal,
            TextView aboutDepartmentLabel, TextView aboutDepartmentVal, TextView aboutFullNameVal,
            TextView aboutServerVal, ConstraintLayout configBody, TextView aboutUsernameVal) {
        // The 0 is ViewDataBinding's local field count: no fields are observed.
        super(bindingComponent, root, 0);
        this.aboutCustomerVal = aboutCustomerVal;
        this.aboutDepartmentLabel = aboutDepartmentLabel;
        this.aboutDepartmentVal = aboutDepartmentVal;
        this.aboutFullNameVal = aboutFullNameVal;
        this.aboutServerVal = aboutServerVal;
        this.configBody = configBody;
        this.aboutUsernameVal = aboutUsernameVal;
    }
}
