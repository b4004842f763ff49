/*
 * Binder stub that answers transactions for the fused location provider callback descriptor and
 * passes decoded results to a ResultCallback. Code 1 reads one optional parcelable, requires that
 * the parcel was fully read, and delivers a value from it through CallUtils.deliverResult. Code 2
 * is accepted with no action, and any other code returns false.
 */
package app.location;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzl;

import app.ipc.MarkerStubBase;
import functional.ResultCallback;
import util.CallUtils;

public final class FusedLocationCallbackStub extends MarkerStubBase implements LocationCallback {

    public final ResultCallback callback;

    public FusedLocationCallbackStub(ResultCallback callback) {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);

        this.callback = callback;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {

        switch (i) {
            case 1:
                Parcelable.Creator<zzl> creator = zzl.CREATOR;
                int marker = ParcelHelper.marker;
                // A leading int of 0 marks a null result; any other value means the parcelable
                // follows.
                zzl result = (zzl) (parcel.readInt() == 0 ? null : creator.createFromParcel(parcel));
                int dataAvail = parcel.dataAvail();
                // Leftover bytes mean the layout did not match, so the transaction fails with the
                // unread size instead of delivering.
                if (dataAvail > 0) {
                    throw new BadParcelableException((new StringBuilder(String.valueOf(dataAvail).length() + 45).append("Parcel data not fully consumed, unread size: ").append(dataAvail).toString()));
                }
                CallUtils.deliverResult(result.a, null, callback);
                return true;
            case 2:
                return true;
            default:
                return false;
        }
    }
}
