/*
 * Call history entry subclass that always reports type 1 and cannot be extended.
 */
package com.milalia.eptt.android.common;

public final class DefaultChannel extends BaseCallHistEntry
{
    @Override
    public final int getType()
    {
        return 1;
    }
}
