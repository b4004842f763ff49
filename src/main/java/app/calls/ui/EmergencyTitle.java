package app.calls.ui;

import com.milalia.eptt.android.viewmodel.CallWidgetViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmergencyTitle extends CallWidgetViewModel.Title {

    /**
     * Shared singleton holding only the emergency string resource id.
     */
    public static final EmergencyTitle instance = new EmergencyTitle(2131886371, null);

    public EmergencyTitle(int stringResourceId, DefaultConstructorMarker marker) {
        super(stringResourceId);
    }
}
