/*
 * Classifies a message receiver as remote, local or invalid.
 */
package com.milalia.eptt.android.common;

public enum MessageReceiverType {
    REMOTE,
    LOCAL,
    INVALID
}
