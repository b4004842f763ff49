/*
 * Defines a call widget title for alerts, exposed as one static instance built from the widget
 * alert string resource.
 */
package app.calls.ui;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.viewmodel.CallWidgetViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AlertTitle extends CallWidgetViewModel.Title {

    public static final AlertTitle instance = new AlertTitle(R.string.widget_alert, null);

    /**
     * The marker argument is ignored; only the resource id reaches the base title.
     */
    public AlertTitle(int stringResourceId, DefaultConstructorMarker marker) {
        super(stringResourceId);
    }
}
