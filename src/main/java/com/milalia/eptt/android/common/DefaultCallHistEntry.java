/*
 * Call-history entry whose getType always reports type 0.
 */
package com.milalia.eptt.android.common;

public final class DefaultCallHistEntry extends BaseCallHistEntry {
    @Override
    public final int getType() {
        return 0;
    }
}
