/*
 * Empty marker type; the HTTP code casts its instances to WakeLockReleaser.
 */
package com.milalia.eptt.jcommon;

public interface NetworkServiceHandle {
}
