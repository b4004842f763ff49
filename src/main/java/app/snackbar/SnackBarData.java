/*
 * Snapshot of snackbar inputs: an optional boxed error code, a session state, an extra string, an
 * optional reconnection-state callback and a snackbar type. The type starts at NONE and is the
 * only field that can change, through setSnackBarType. All five fields feed equals and hashCode.
 */
package app.snackbar;

import app.text.Checks;
import com.milalia.eptt.android.domain.CommonUseCase$ReconnectionEnum;
import kotlin.jvm.functions.Function0;
import app.util.HashUtil;

import com.milalia.eptt.android.util.SnackBarUtil;

public final class SnackBarData {
    public final Integer error;
    public final String extra;
    public final Function0<CommonUseCase$ReconnectionEnum> isConnected;
    public final int sessionState;
    /**
     * Not final and part of equals and hashCode, so changing it while the object sits in a
     * hash-based collection leaves it filed under its old hash.
     */
    public SnackBarUtil.SnackBarType snackBarType;

    /**
     * The type always starts as NONE; isConnected may be null.
     */
    public SnackBarData(Integer error, int sessionState, String extra, Function0<CommonUseCase$ReconnectionEnum> callback) {
        NoneSnackBarType nonesnackbartype = NoneSnackBarType.NONE;
        Checks.checkNotNullParam("extra", extra);
        Checks.checkNotNullParam("snackBarType", nonesnackbartype);
        this.error = error;
        this.sessionState = sessionState;
        this.extra = extra;
        isConnected = callback;
        snackBarType = nonesnackbartype;
    }

    public final void setSnackBarType(SnackBarUtil.SnackBarType snackbartype) {
        // Goes through the same non-null check as the constructor's NONE value; hashCode calls
        // snackBarType.hashCode directly.
        Checks.checkNotNullParam("<set-?>", snackbartype);
        snackBarType = snackbartype;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SnackBarData))
            return false;
        boolean flag;
        SnackBarData snackbardata;
        Integer integer;
        flag = false;
        snackbardata = (SnackBarData) obj;
        integer = snackbardata.error;
        if (!Checks.areEqual(error, integer))
            return false;
        if (sessionState != snackbardata.sessionState)
            return false;
        if (!Checks.areEqual(extra, snackbardata.extra))
            return false;
        if (!Checks.areEqual(isConnected, snackbardata.isConnected))
            return false;
        if (!Checks.areEqual(snackBarType, snackbardata.snackBarType))
            return false;
flag = true;        return flag;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and the total multiplied by 31, with nulls counting 0. Error
        // 1 gives 31 before HashUtil.hashInt folds in sessionState; then extra, the callback and
        // the type are added in turn.
        Integer integer = error;
        int i = (integer == null ? 0 : integer.hashCode()) * 31;
        int j = HashUtil.hashInt(sessionState, i, 31);
        int k = (extra.hashCode() + j) * 31;
        Function0<CommonUseCase$ReconnectionEnum> callback = isConnected;
        int l = (k + (callback != null ? callback.hashCode() : 0)) * 31;
        return snackBarType.hashCode() + l;
    }

    @Override
    public final String toString() {
        SnackBarUtil.SnackBarType snackbartype = snackBarType;
        return (new StringBuilder("SnackBarData(error=")).append(error).append(", sessionState=").append(sessionState).append(", extra=").append(extra).append(", isConnected=").append(isConnected).append(", snackBarType=").append(snackbartype).append(")").toString();
    }
}
