/*
 * Abstract Binder subclass implementing ImeiBinder; it adds only a zero constant.
 */
package app.aidl;

import android.os.Binder;

public abstract class ServiceInterfaceStub extends Binder implements ImeiBinder {

    public static final int sentinel = 0;
}
