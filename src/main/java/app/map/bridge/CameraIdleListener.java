/*
 * One no-argument callback, held by OnCameraIdleStub in its listener field.
 */
package app.map.bridge;

public interface CameraIdleListener {

    void onCameraIdle();

}
