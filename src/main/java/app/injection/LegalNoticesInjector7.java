/*
 * BufferScope members injector for LegalNoticesFragment; the leading cast in inject rejects any
 * other argument type with ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesInjector7 implements BufferScope {
    @Override
    public final void inject(Object obj) {
        LegalNoticesFragment instance = (LegalNoticesFragment) obj;
        throw null;
    }
}
