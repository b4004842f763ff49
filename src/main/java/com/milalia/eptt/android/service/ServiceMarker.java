/*
 * Declares an empty interface that adds only a type, with no methods.
 */
package com.milalia.eptt.android.service;

public interface ServiceMarker {
}
