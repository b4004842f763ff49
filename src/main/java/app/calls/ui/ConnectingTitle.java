/*
 * Defines the call widget title built from the channel standby string, exposed as one static
 * instance; the constructor ignores its marker argument.
 */
package app.calls.ui;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.viewmodel.CallWidgetViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConnectingTitle extends CallWidgetViewModel.Title {

    public static final ConnectingTitle instance = new ConnectingTitle(R.string.channel_standby, null);

    public ConnectingTitle(int stringResourceId, DefaultConstructorMarker marker) {
        super(stringResourceId);
    }
}
