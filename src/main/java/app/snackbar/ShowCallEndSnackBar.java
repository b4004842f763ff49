/*
 * Snackbar event for an ended call, holding a target view, a reason text, a call title, a
 * doMessage flag and the call data. Equality compares all five fields in declaration order, and
 * the hash mixes them in the same order with a multiply-by-31 chain.
 */
package app.snackbar;

import android.view.View;
import android.widget.LinearLayout;

import app.chat.CallData;
import app.text.Checks;
import app.util.HashUtil;

import com.milalia.eptt.android.util.SnackBarUtil;

public final class ShowCallEndSnackBar extends SnackBarUtil.SnackBarEvent {
    public final String callTitle;
    public final boolean doMessage;
    public final CallData event;
    public final String reason;
    public final View view;

    /**
     * Only the call data goes through the non-null check; view, reason and callTitle are stored
     * unchecked and each adds 0 to the hash when null.
     */
    public ShowCallEndSnackBar(LinearLayout linearlayout, String s, String s1, boolean flag, CallData calldata) {
        super();
        Checks.checkNotNullParam("event", calldata);
        view = linearlayout;
        reason = s;
        callTitle = s1;
        doMessage = flag;
        event = calldata;
    }

    @Override
    public final boolean equals(Object obj) {
        ShowCallEndSnackBar showcallendsnackbar;
        if (this == obj)
            return true;
        if (!(obj instanceof ShowCallEndSnackBar))
            return false;
        showcallendsnackbar = (ShowCallEndSnackBar) obj;
        if (!Checks.areEqual(view, showcallendsnackbar.view))
            return false;
        if (!Checks.areEqual(reason, showcallendsnackbar.reason))
            return false;
        if (!Checks.areEqual(callTitle, showcallendsnackbar.callTitle))
            return false;
        if (doMessage != showcallendsnackbar.doMessage)
            return false;
        if (!Checks.areEqual(event, showcallendsnackbar.event))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int j;
        // Each nullable field adds its hash, 0 when null, and the total is multiplied by 31;
        // HashUtil.hashBoolean then folds in doMessage before the event hash is added. With a null
        // view, reason hash 4 and a null title: ((0+4)*31+0)*31 = 3844 before doMessage.
        i = (view == null ? 0 : view.hashCode()) * 31;
        j = reason == null ? 0 : reason.hashCode();
        i = (i + j) * 31;
        j = callTitle != null ? callTitle.hashCode() : 0;
        i = (i + j) * 31;
        i = HashUtil.hashBoolean(doMessage, i, 31);
        return event.hashCode() + i;
    }

    @Override
    public final String toString() {
        View view1 = view;
        String s = reason;
        String s1 = callTitle;
        boolean flag = doMessage;
        CallData calldata = event;
        return (new StringBuilder("ShowCallEndSnackBar(view=")).append(view1).append(", reason=").append(s).append(", callTitle=").append(s1).append(", doMessage=").append(flag).append(", event=").append(calldata).append(")").toString();
    }
}
