/*
 * Marker type for the reader's source, which the reader casts to PlaybackBinding.
 */
package com.milalia.eptt.jcommon;

public interface BlobSource {

}
