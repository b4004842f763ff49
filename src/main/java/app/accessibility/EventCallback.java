package app.accessibility;

/**
 * The maps renderer callback as {@code AppEventHandler} names it. The handler's
 * {@code onMapsSdkInitialized} is static and reaches the maps SDK as a method reference
 * ({@code MapFragmentHelper}), so this type declares no method of its own.
 */
public interface EventCallback {
}
