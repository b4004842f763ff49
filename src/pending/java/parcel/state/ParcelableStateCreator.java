/*
 * A Parcelable creator whose kind picks what it rebuilds from a Parcel. Kind 0 gives
 * AbsSavedState.EMPTY_STATE, kind 1 a ParcelableSparseArray, and every other kind an
 * ExtendableSavedState. newArray follows the same mapping. The two createFromParcel overloads
 * differ only in the class loader they pass on: the caller's, or null, which makes Parcel use its
 * default loader.
 */
package parcel.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.stateful.ExtendableSavedState;

public final class ParcelableStateCreator implements android.os.Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableStateCreator(int value) {
        this.kind = value;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (kind) {
            case 0: {
                // The empty state must have been written with a null super state. Anything else
                // read here throws IllegalStateException instead of being dropped.
                Parcelable readParcelable = parcel.readParcelable(loader);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                // Returns the shared EMPTY_STATE instance, not a new object.
                return AbsSavedState.EMPTY_STATE;
            }
            case 1:
                return new ParcelableSparseArray(parcel, loader);
            default:
                return new ExtendableSavedState(parcel, loader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                // The array's element type must match what createFromParcel returns for the same
                // kind.
                return new AbsSavedState[size];
            case 1:
                return new ParcelableSparseArray[size];
            default:
                return new ExtendableSavedState[size];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                // readParcelable(null) falls back to the default class loader.
                Parcelable readParcelable = parcel.readParcelable(null);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
            }
            case 1:
                return new ParcelableSparseArray(parcel, null);
            default:
                return new ExtendableSavedState(parcel, null);
        }
    }
}
