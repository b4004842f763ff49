/*
 * Binder stub that passes its interface descriptor and a fixed code to InfoWindowAdapterBinder and
 * keeps the given adapter in a final field.
 */
package app.map.bridge;

import app.map.InfoWindowAdapterBinder;

public final class InfoWindowAdapterStub extends InfoWindowAdapterBinder {
    public final InfoWindowAdapter adapter;

    public InfoWindowAdapterStub(InfoWindowAdapter adapter) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 3);
        this.adapter = adapter;
    }


}
