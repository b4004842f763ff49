/*
 * Exposes the idle title as one static instance built from the idle call string resource; the
 * constructor ignores its marker argument and passes on only the id.
 */
package app.calls.ui;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.viewmodel.CallWidgetViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Call widget title for the idle state.
 */
public final class IdleTitle extends CallWidgetViewModel.Title {
    public static final IdleTitle instance = new IdleTitle(R.string.call_idle, null);

    public IdleTitle(int stringResourceId, DefaultConstructorMarker marker) {
        super(stringResourceId);
    }
}
