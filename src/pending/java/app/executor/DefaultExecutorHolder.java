/*
 * Exposes one shared PermissionIconRegistry constant, created once when this interface is first
 * initialized.
 */
package app.executor;

import app.permission.PermissionIconRegistry;

public interface DefaultExecutorHolder {
    PermissionIconRegistry DEFAULT_EXECUTOR = new PermissionIconRegistry(7);
}
