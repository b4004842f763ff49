/*
 * Members injector for LegalNoticesFragment behind BufferScope. inject casts its argument to that
 * fragment, so other object types raise ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjector5 implements BufferScope {
    public LegalNoticesFragmentInjector5() {
    }

    @Override
    public final void inject(Object arg) {
        LegalNoticesFragment fragment = (LegalNoticesFragment) arg;
        throw null;
    }
}
