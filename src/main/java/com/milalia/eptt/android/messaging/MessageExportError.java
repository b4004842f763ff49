package com.milalia.eptt.android.messaging;

/**
 * Why a message export failed: the messages could not be loaded, or not written out.
 */
public enum MessageExportError {
    LOADING_ERROR,
    EXPORT_ERROR
}
