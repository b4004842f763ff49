package com.milalia.eptt.core.platform;

/**
 * Marks the platform object handed to SDK requests; it declares no members.
 */
public interface PlatformMarker {
}
