/*
 * Empty base type shared by the permission events, such as busy, dismissed and result.
 */
package app.network;

public abstract class PermissionEvent {
}
