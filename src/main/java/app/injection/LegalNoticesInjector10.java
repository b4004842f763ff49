/*
 * Members injector for LegalNoticesFragment. inject casts its argument to that type, so any other
 * object raises ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesInjector10 implements BufferScope {
    @Override
    public void inject(Object instance) {
        LegalNoticesFragment target = (LegalNoticesFragment) instance;
        throw null;
    }
}
