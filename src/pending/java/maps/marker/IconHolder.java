/*
 * Wraps a RemoteLoader icon descriptor, checked with ObjectUtils.checkNotNull. MarkerProxy.setIcon
 * writes that descriptor into its transaction parcel.
 */
package maps.marker;

import app.voice.ObjectUtils;
import wrapper.RemoteLoader;

public final class IconHolder {
    public final RemoteLoader iconDescriptor;
    public IconHolder(final RemoteLoader bitmapDescriptor) {
        ObjectUtils.checkNotNull(bitmapDescriptor);
        this.iconDescriptor = bitmapDescriptor;
    }
}
