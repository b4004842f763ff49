/*
 * Hardware-button service that can be given a Context, started with a name and stopped.
 */
package com.milalia.eptt.android.common;

import android.content.Context;

public interface ContextualService extends HardwareButtons {
    public void start(final String name);

    public void stop();

    public void setContext(Context context);
}
