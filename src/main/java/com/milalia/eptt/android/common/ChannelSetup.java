/*
 * Abstract ChannelInfo2 base whose subclasses set themselves up from an Android Context.
 */
package com.milalia.eptt.android.common;

import android.content.Context;

public abstract class ChannelSetup implements ChannelInfo2
{
    public abstract void init(Context context);
}
