/*
 * Binder stub for the camera-idle descriptor; the constructor's MapFragment is stored in a
 * CameraIdleListener field, so MapFragment must implement that interface.
 */
package app.map.bridge;

import app.map.CameraIdleListenerBinder;
import com.milalia.eptt.android.fragment.MapFragment;

public final class OnCameraIdleStub extends CameraIdleListenerBinder {
    public final CameraIdleListener listener;


    public OnCameraIdleStub(MapFragment listener) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 3);
        this.listener = listener;
    }
}
