/*
 * Defines the emergency call widget title, exposed as one static instance built from the emergency
 * call title string; the constructor ignores its marker argument.
 */
package app.calls.ui;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.viewmodel.CallWidgetViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmergencyTitle extends CallWidgetViewModel.Title {

    public static final EmergencyTitle instance = new EmergencyTitle(R.string.call_title_emergency, null);

    public EmergencyTitle(int stringResourceId, DefaultConstructorMarker marker) {
        super(stringResourceId);
    }
}
