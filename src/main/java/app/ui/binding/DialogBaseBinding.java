/*
 * Holds the views of the export panel layout as final fields and inflates that layout through
 * DataBindingUtil, which builds the concrete binding class for it. The constructor receives every
 * view once, so callers read the buttons, the progress bar and the date and status texts straight
 * from the fields with no lookup by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the D-pad export panel (dpad_export_fragment), with the views ButtonPanelBinding and
 * DpadExportFragment read.
 */
public abstract class DialogBaseBinding extends ViewDataBinding {
    public final Button btnDismissExport;
    public final Button btnExport;
    public final Button btnExportNow;
    public final ProgressBar exportProgressBar;
    public final TextView txtEndDate;
    public final TextView txtEndDateText;
    public final TextView txtExportStatus;
    public final TextView txtExportText;
    public final TextView txtStartDate;
    public final TextView txtStartDateText;

    public DialogBaseBinding(Object bindingComponent, View root, Button btnDismissExport,
            Button btnExport, Button btnExportNow, ProgressBar exportProgressBar, TextView txtEndDate,
            TextView txtEndDateText, TextView txtExportStatus, TextView txtExportText,
            TextView txtStartDate, TextView txtStartDateText) {
        // The 0 tells ViewDataBinding that this binding observes no variables, so no view is
        // refreshed from bound data.
        super(bindingComponent, root, 0);
        this.btnDismissExport = btnDismissExport;
        this.btnExport = btnExport;
        this.btnExportNow = btnExportNow;
        this.exportProgressBar = exportProgressBar;
        this.txtEndDate = txtEndDate;
        this.txtEndDateText = txtEndDateText;
        this.txtExportStatus = txtExportStatus;
        this.txtExportText = txtExportText;
        this.txtStartDate = txtStartDate;
        this.txtStartDateText = txtStartDateText;
    }

    public static DialogBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated layout uses root only for its layout parameters,
        // and the caller must add it to a parent itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.milalia.eptt.android.R.layout.dpad_export_fragment, root, attachToRoot);
    }
}
