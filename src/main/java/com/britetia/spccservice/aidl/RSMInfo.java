/*
 * A mutable record of knob details that is sent across Binder as a Parcelable. writeToParcel and
 * readFromParcel use the same field order and encoding: one string, two booleans as single bytes,
 * then three ints. CREATOR rebuilds an instance through the private Parcel constructor. Changing
 * the order or the type of any field on one side only corrupts every field read after it.
 */
package com.britetia.spccservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public final class RSMInfo implements Parcelable {


    public String KNOB_ID;
    public boolean isStopAvailable;
    public boolean isPositionIndicatorAvailable;
    public int knobType;
    public int selectedKnobPositon;
    public int totalAvailablePositions;


    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(final Parcel in) {
        KNOB_ID = in.readString();
        // Booleans are stored as bytes 1 or 0, and any nonzero byte reads back as true.
        isStopAvailable = in.readByte() != 0;
        isPositionIndicatorAvailable = in.readByte() != 0;
        knobType = in.readInt();
        selectedKnobPositon = in.readInt();
        totalAvailablePositions = in.readInt();
    }

    public void writeToParcel(final Parcel out) {
        out.writeString(KNOB_ID);
        out.writeByte((byte) (isStopAvailable ? 1 : 0));
        out.writeByte((byte) (isPositionIndicatorAvailable ? 1 : 0));
        out.writeInt(knobType);
        out.writeInt(selectedKnobPositon);
        out.writeInt(totalAvailablePositions);
    }


    public RSMInfo(String KNOB_ID, boolean isStopAvailable, boolean isPositionIndicatorAvailable,int knobType,int selectedKnobPositon,int totalAvailablePositions) {
        this.KNOB_ID = KNOB_ID;
        this.isStopAvailable = isStopAvailable;
        this.isPositionIndicatorAvailable = isPositionIndicatorAvailable;
        this.knobType = knobType;
        this.selectedKnobPositon = selectedKnobPositon;
        this.totalAvailablePositions = totalAvailablePositions;
    }


    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        writeToParcel(dest);
    }

    private RSMInfo(final Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances on the receiving side. newArray
     * gives a typed array of nulls.
     */
    public static final Creator<RSMInfo> CREATOR = new Creator<RSMInfo>() {
        public RSMInfo createFromParcel(Parcel source) {
            return new RSMInfo(source);
        }

        public RSMInfo[] newArray(int size) {
            return new RSMInfo[size];
        }
    };
}
