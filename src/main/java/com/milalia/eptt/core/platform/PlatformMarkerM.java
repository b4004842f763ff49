/*
 * Empty interface with no methods or constants, usable only as a type tag.
 */
package com.milalia.eptt.core.platform;

public interface PlatformMarkerM {
}
